/*
 * Syntax-tree node for an infix expression, kept as three children in source order: the left
 * operand at slot zero, the operator node at slot one and the right operand at slot two. The
 * operator is a node with its own token span rather than a bare enum value. Visitors meet the
 * children in the same order.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class BinaryExpression extends Expression {
	private static final int lhs = 0;
	private static final int operator = 1;
	private static final int rhs = 2;

	public BinaryExpression(IToken leftIToken, IToken rightIToken,
			Expression lhs, BinaryOperator operator, Expression rhs) {
		super(leftIToken, rightIToken);

		this.insertChild(BinaryExpression.lhs, lhs);
		this.insertChild(BinaryExpression.operator, operator);
		this.insertChild(BinaryExpression.rhs, rhs);
	}

	public Expression getLeftExpression() {
		return (Expression) this.getChildAt(lhs);
	}

	public BinaryOperator getBinaryOperator() {
		return (BinaryOperator) this.getChildAt(operator);
	}

	public Expression getRightExpression() {
		return (Expression) this.getChildAt(rhs);
	}

	/**
	 * Appends a separator and the operator symbol to the inherited text. For a less-or-equal
	 * comparison the text ends with "BinaryExpression   [<=]".
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n----------------------------\n");
		buff.append("BinaryExpression   [").append(
				getBinaryOperator().toString()).append("]");
		return buff.toString();
	}

	@Override
	protected int getNodeType0() {
		return BINARY_EXPRESSION;
	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getLeftExpression());
			acceptChild(visitor, getBinaryOperator());
			acceptChild(visitor, getRightExpression());
		}
		visitor.endVisit(this);
	}

}
