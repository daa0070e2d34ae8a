/*
 * Represents a prefix operator applied to one operand. The constructor puts the UnaryOperator node
 * in child slot 0 and the operand in slot 1, and the getters read those slots back with casts.
 * accept0 visits the operator before the operand, but only when the visitor's visit returns true.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class UnaryExpression extends AbstractUnaryExpression {

    /**
     * Child indexes
     */
    private static final int operator = 0;
    private static final int rhs = 1;
   
    public UnaryExpression(IToken leftIToken, IToken rightIToken, UnaryOperator operator, Expression rhs) {
        super(leftIToken, rightIToken);
        insertChild(UnaryExpression.operator, operator);
	    insertChild(UnaryExpression.rhs, rhs);
    }

    /**
     * @return the expression
     */
    @Override
    public Expression getExpression() {
        return (Expression) getChildAt(rhs);
    }
    
	/**
	 * @return the operator
	 */
	public UnaryOperator getOperator() {
		return (UnaryOperator) getChildAt(operator);
	}
	
	 @Override
	public String toString() {
		// Appends a separator and the operator's symbol to the inherited description, for example
		// "UnaryExpression   [!]" for a not operator.
		final StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n----------------------------\n");
		buff.append("UnaryExpression   [").append(getOperator().toString()).append("]");
		return buff.toString();
	}
	
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected int getNodeType0() {
        return UNARY_EXPRESSION;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected void accept0(ASTVisitor visitor) {
        final boolean visitChildren = visitor.visit(this); 
        if (visitChildren) {
            // The operator is visited before the operand, in the same order as their child slots.
            acceptChild(visitor, getOperator());
            acceptChild(visitor, getExpression());
        }
        visitor.endVisit(this); 
    }

}
