/*
 * Syntax-tree node holding an ordered sequence of constraints, which add appends one at a time. On
 * a visit it hands each child to the visitor in insertion order unless visit returns false, and
 * then calls endVisit.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class ConstraintList extends OplNode {

	public ConstraintList(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

	public void add(Constraint constraint) {
		this.addChild(constraint);
	}

	@Override
	protected int getNodeType0() {
		return CONSTRAINT_LIST;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			for (OplNode child : this.getChildren()) {
				acceptChild(visitor, child);
			}
		}
		visitor.endVisit(this);
	}
}
