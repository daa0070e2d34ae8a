/*
 * Syntax-tree node for an aggregate such as sum or min over qualifiers. The operator sits at child
 * slot zero, the qualifier list at slot one and the aggregated expression at slot two. A scope is
 * stored separately through setScope; visitors do not walk it, and toString shows it only once it
 * is set. A visit goes operator, qualifiers, then expression.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class AggregateExpression extends AbstractUnaryExpression {
	private static final int operator = 0;
	private static final int qualifiers = 1;
	private static final int expression = 2;
	private Scope scope;

	public AggregateExpression(IToken leftIToken, IToken rightIToken,
			AggregateOperator operator, QualifierList qualifiers, Expression expression) {
		super(leftIToken, rightIToken);
		
		this.insertChild(AggregateExpression.operator, operator);
		this.insertChild(AggregateExpression.qualifiers, qualifiers);
		this.insertChild(AggregateExpression.expression, expression);
	}

	public AggregateOperator getAggregateOperator() {
		return (AggregateOperator) this.getChildAt(operator);
	}

	public QualifierList getQualifiers() {
		return (QualifierList) this.getChildAt(qualifiers);
	}
	
	@Override
	public Expression getExpression() {
		return (Expression) this.getChildAt(expression);
	}

	/**
	 * Builds the inherited text, a separator line, the operator name in brackets and then the
	 * scope text if there is one. For a sum with no scope the text ends with "AggregateExpression
	 * [sum]" followed by a newline.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n----------------------------\n");
		buff.append("AggregateExpression   [").append(getAggregateOperator()
				.toString()).append("]\n");
		if (scope != null) {
			buff.append(scope.toString());
		}
		return buff.toString();
	}

	protected int getNodeType0() {
		return AGGREGATE_EXPRESSION;
	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getAggregateOperator());
			acceptChild(visitor, getQualifiers());
			acceptChild(visitor, getExpression());
		}
		visitor.endVisit(this);

	}

	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

}
