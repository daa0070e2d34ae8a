/*
 * Floating-point literal node that keeps its source text in LiteralExpression and turns it into a
 * float only when getValue is called.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public class FloatLiteral extends LiteralExpression{

	public FloatLiteral(
			Location start,
			Location end,
			String value){

		super(start,end,value);

	}

	public FloatLiteral(
			IToken leftIToken,
			IToken rightIToken,
			String value) {

		super(leftIToken, rightIToken,value);
	}

	protected int getNodeType0(){

		return FLOAT_LITERAL;

	}	
	
	/**
	 * The stored text is parsed on every call, so text that Float.parseFloat rejects throws
	 * NumberFormatException here.
	 */
	public float getValue(){
		return Float.parseFloat(this.getStringValue());

	}

	protected void accept0(ASTVisitor visitor){
		visitor.visit(this);
		visitor.endVisit(this);
	}



}
