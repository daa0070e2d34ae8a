/*
 * Leaf literal node holding a true or false value that is set once at construction. It has no
 * children, so a visit only calls visit and endVisit.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class BooleanLiteral extends LiteralExpression {
	private final boolean value;

	public BooleanLiteral(IToken leftIToken, IToken rightIToken, boolean value) {
		super(leftIToken, rightIToken);

		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

	@Override
	protected int getNodeType0() {
		return BOOLEAN_LITERAL;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		visitor.visit(this);
		visitor.endVisit(this);
	}

}
