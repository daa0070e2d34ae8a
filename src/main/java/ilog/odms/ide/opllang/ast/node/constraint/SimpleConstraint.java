/*
 * Wraps one boolean expression as a constraint: the expression sits in child slot 0, getExpression
 * reads it back, and a visit descends into it only when the visitor allows.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * A constraint made of one boolean expression, terminated by a semicolon.
 */
public class SimpleConstraint extends Constraint {
	private static final int expression = 0;

	public SimpleConstraint(IToken leftIToken, IToken rightIToken, Expression expression) {
		super(leftIToken, rightIToken);

		this.insertChild(SimpleConstraint.expression, expression);
	}

	public Expression getExpression() {
		return (Expression) this.getChildAt(expression);
	}

	/**
	 * Constant true for every instance, matching the grammar rule that ends this form with ';'.
	 */
	@Override
	public boolean needSemiColon() {
		return true;
	}

	@Override
	protected int getNodeType0() {
		return SIMPLE_CONSTRAINT;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getExpression());
		}
		visitor.endVisit(this);
	}

}
