/*
 * Syntax-tree node for a member access, with the prefix primary at child slot zero and the
 * member's simple name at slot one. It can be built from tokens with typed children or from two
 * locations with untyped nodes. In the second case getPrefix and getSimpleName cast their results,
 * so the nodes given are expected to be a Primary and a SimpleName. Visitors see the prefix before
 * the name.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class FieldAccess extends Primary {
	private static final int prefix = 0;
	private static final int name = 1;

	public FieldAccess(IToken leftIToken, IToken rightIToken, Primary prefix,
			SimpleName name) {
		super(leftIToken, rightIToken);

		this.insertChild(FieldAccess.prefix, prefix);
		this.insertChild(FieldAccess.name, name);
	}

	public FieldAccess(Location startLoc, Location endLoc, OplNode prefix,
			OplNode name) {
		super(startLoc, endLoc);

		this.insertChild(FieldAccess.prefix, prefix);
		this.insertChild(FieldAccess.name, name);
	}

	public Primary getPrefix() {
		return (Primary) this.getChildAt(prefix);
	}

	public SimpleName getSimpleName() {
		return (SimpleName) this.getChildAt(name);
	}

	@Override
	protected int getNodeType0() {
		return FIELD_ACCESS;
	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getPrefix());
			acceptChild(visitor, getSimpleName());
		}
		visitor.endVisit(this);
	}

}
