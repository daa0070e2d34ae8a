/*
 * A leaf node that holds one unary operator. The enum pairs each operator with its source text,
 * and toString and getName both return that text, so a minus operator prints as "-". The visitor
 * is notified once, with no children to go into.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class UnaryOperator extends OplNode {

    /**
     * List of available operator
     */
	public static enum Operator {
		minus("-"),
		not("!");
		
		private String value;

		Operator(final String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}
	}

	/**
	 * This is set once in the constructor. If it is null, toString and getName throw
	 * NullPointerException when they dereference it.
	 */
	private final Operator operator;
   
    /**
     * @param leftIToken
     * @param rightIToken
     * @param operator
     */
    public UnaryOperator(final IToken leftIToken, final IToken rightIToken, final Operator operator) {
        super(leftIToken, rightIToken);
	    this.operator = operator;
    }

    
	/**
	 * @return the operator
	 */
	public Operator getOperator() {
		return this.operator;
	}
	
	@Override
	public String toString() {
		return this.operator.toString();
	}
	
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected int getNodeType0() {
        return UNARY_OPERATOR;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected void accept0(ASTVisitor visitor) {
        // The result of visit is not used because this node has no children.
        visitor.visit(this); 
        visitor.endVisit(this); 
    }
    
    public String getName() {
    	return this.operator.toString();
    }
 }
