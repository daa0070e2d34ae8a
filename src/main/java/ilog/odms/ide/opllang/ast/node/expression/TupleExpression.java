/*
 * Models a tuple literal in the OPL syntax tree as a primary expression with one child, the list
 * of component expressions, held in child slot 0. When traversed, the visitor sees the tuple first
 * and goes into that list only when its visit returns true.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class TupleExpression extends Primary {

    /**
     * Child index of the expression list
     */
    private static final int expressions = 0;
    
    /**
     * Create a new tuple expression
     * @param leftIToken
     * @param rightIToken
     * @param expressions
     */
    public TupleExpression(IToken leftIToken, IToken rightIToken, ExpressionList expressions) {
        super(leftIToken, rightIToken);
        // The list goes into the slot named by the constant, which getExpressions reads back with
        // a cast.
        insertChild(TupleExpression.expressions, expressions);
    }

    public ExpressionList getExpressions() {
        return (ExpressionList) getChildAt(expressions);
    }
    
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected int getNodeType0() {
        return TUPLE_EXPRESSION;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected void accept0(ASTVisitor visitor) {
        final boolean visitChildren = visitor.visit(this); 
        if (visitChildren) {
            acceptChild(visitor, getExpressions());
        }
        visitor.endVisit(this); 
    }

}
