/*
 * Aggregate node fixed to the all operator. It is built from the operator token alone, which
 * serves as both ends of the operator node's span. The second constructor also stores a range
 * expression in child slot three and sets a star flag; the first constructor leaves the flag
 * false.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class AllExpression extends AggregateExpression {

	public boolean isWithStar() {
		return withStar;
	}

	private final boolean withStar;

	public AllExpression(IToken leftIToken, IToken rightIToken,
			IToken operatorToken, QualifierList qualifiers, Expression expression) {
		super(leftIToken, rightIToken, new AggregateOperator(operatorToken,
				operatorToken, AggregateOperator.Operator.all), qualifiers, expression);

		withStar = false;
	}

	public AllExpression(IToken leftIToken, IToken rightIToken,
			IToken operatorToken, Expression rangeExpression,
			boolean withStar, QualifierList qualifiers, Expression expression) {
		super(leftIToken, rightIToken, new AggregateOperator(operatorToken,
				operatorToken, AggregateOperator.Operator.all),
				qualifiers, expression);
		super.insertChild(rangeExpressionPosition, rangeExpression);
		this.withStar = withStar;
	}

	/**
	 * This slot comes after the parent's slots zero to two.
	 */
	private static final int rangeExpressionPosition = 3;

	public Expression getRangeExpression() {
		return (Expression) this.getChildAt(rangeExpressionPosition);
	}

	@Override
	protected int getNodeType0() {
		return ALL_EXPRESSION;
	}

	/**
	 * Unlike the parent, this visit handles the range expression between the operator and the
	 * qualifiers.
	 */
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getAggregateOperator());
			acceptChild(visitor, getRangeExpression());
			acceptChild(visitor, getQualifiers());
			acceptChild(visitor, getExpression());
		}
		visitor.endVisit(this);
	}

}
