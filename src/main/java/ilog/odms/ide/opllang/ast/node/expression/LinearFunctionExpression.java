/*
 * Unary expression that applies a linear function definition to an operand, with the definition in
 * child slot 0 and the operand in slot 1. getExpression overrides the AbstractUnaryExpression
 * accessor to read slot 1, and the visitor walks the definition before the operand.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class LinearFunctionExpression extends AbstractUnaryExpression {

	private static final int linearFunctionDefinition=0;
	private static final int expression=1;

	public LinearFunctionExpression(IToken leftIToken,
			IToken rightIToken,
			LinearFunctionDefinition functionDefinition,
			Expression expression) {

		super(leftIToken,rightIToken);
		this.insertChild(linearFunctionDefinition,functionDefinition);
		this.insertChild(LinearFunctionExpression.expression,expression);
	}

	public LinearFunctionDefinition getFunctionDefinition(){
		return (LinearFunctionDefinition)this.getChildAt(linearFunctionDefinition);
	}

	@Override
	public Expression getExpression(){
		return (Expression)this.getChildAt(expression);
	}

	protected int getNodeType0(){
		return PIECEWISE_EXPRESSION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// Calls accept directly rather than acceptChild, so both children must be non-null
			// once the visitor descends.
			this.getFunctionDefinition().accept(visitor);
			this.getExpression().accept(visitor);
		}
		visitor.endVisit(this);

	}

}
