/*
 * Parenthesised expression node that wraps one expression in child slot 0 and reports that inner
 * expression's type as its own.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class ParenthesisExpression extends Expression{

	private static final int expression=0;

	public ParenthesisExpression(IToken leftIToken,
			IToken rightIToken,
			Expression rhs) {

		super(leftIToken,rightIToken);
		this.insertChild(expression,rhs);
	}

	public Expression getExpression(){
		return (Expression)this.getChildAt(expression);

	}

	@Override
	public OplType getOplType() {

		// Delegates to the wrapped child, so (a + b) has whatever OplType a + b has. The child
		// must be non-null here.
		return this.getExpression().getOplType();
	}

	@Override
	public String toString() {
		
		return super.toString();
	}

	protected int getNodeType0(){
		return PARENTHESIS_EXPRESSION;

	}


	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			this.acceptChild(visitor,this.getExpression());
		}
		visitor.endVisit(this);
	}


}
