/*
 * Function call node that keeps its callee in one of two child slots: a SimpleName in slot 0 or a
 * general Primary in slot 1. The argument list goes in slot 2. Each constructor fills only one of
 * the two callee slots, and the visitor walks name, then primary, then arguments.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class FunctionCall extends Primary{

	private static final int name=0;
	private static final int primary=1;
	private static final int expressions=2;

	public FunctionCall(IToken leftIToken,
			IToken rightIToken,
			Primary name,
			ExpressionList args) {

		super(leftIToken,rightIToken);
		this.insertChild(primary,name);
		this.insertChild(expressions,args);
	}

	public FunctionCall(IToken leftIToken,
			IToken rightIToken,
			SimpleName name,
			ExpressionList args) {

		super(leftIToken,rightIToken);
		this.insertChild(FunctionCall.name,name);
		this.insertChild(expressions,args);
	}

	public ExpressionList getExpressions(){
		return (ExpressionList)this.getChildAt(expressions);
	}

	/**
	 * Reads slot 0, which is filled only by the constructor that takes a SimpleName.
	 */
	public SimpleName getName(){
		return (SimpleName)this.getChildAt(FunctionCall.name);
	}

	public Primary getPrimary(){
		return (Primary)this.getChildAt(primary);
	}

	protected int getNodeType0(){

		return FUNCTION_CALL;

	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// Both callee accessors are passed in a fixed order, name before primary, but the
			// constructor in use set only one of them.
			acceptChild(visitor, this.getName());
			acceptChild(visitor, this.getPrimary());
			acceptChild(visitor, this.getExpressions());
		}
		visitor.endVisit(this);
	}


}
