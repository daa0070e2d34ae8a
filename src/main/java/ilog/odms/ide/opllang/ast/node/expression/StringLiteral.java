/*
 * String literal node whose value is the stored literal text, returned without any parsing.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public class StringLiteral extends LiteralExpression {

	public StringLiteral(
			Location start,
			Location end,
			String value){

		super(start, end, value);

	}

	public StringLiteral(
			IToken leftIToken, 
			IToken rightIToken,
			String value) {

		super(leftIToken, rightIToken, value);

	}

	/**
	 * Returns the text exactly as it was given to the constructor, unlike the numeric literals,
	 * which parse theirs.
	 */
	public String getValue(){

		return super.getStringValue();

	}

	protected int getNodeType0(){

		return STRING_LITERAL;

	}	

	protected void accept0(ASTVisitor visitor){
		visitor.visit(this);
		visitor.endVisit(this);
	}
}
