/*
 * Integer literal node that holds either numeric literal text or one of the Predefined keywords.
 * The text-based constructors leave predefined null, and the keyword constructor sets it. toString
 * uses that field to decide whether to print the keyword or to parse the text.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public class IntegerLiteral extends LiteralExpression{

	/**
	 * Null for numeric literals, and non-null only when the node was built through the Predefined
	 * constructor.
	 */
	private final Predefined predefined;

	public enum Predefined {
		maxint("maxint"),
		infinity("infinity");

		private String value;

		private Predefined(String value) {
			this.value = value;
		}
	}

	public IntegerLiteral(
			Location start,
			Location end,
			String value){

		super(start,end, value);
		this.predefined=null;

	}

	public IntegerLiteral(
			IToken leftIToken, 
			IToken rightIToken,
			String value) {

		super(leftIToken, rightIToken,value);
		this.predefined=null;
	}

	public IntegerLiteral(
			IToken leftIToken, 
			IToken rightIToken,
			Predefined predefined) {

		// Delegates to the private constructor, which builds the LiteralExpression part from the
		// tokens alone rather than from a given string.
		this(leftIToken,rightIToken,predefined,Integer.MIN_VALUE);
	}

	private IntegerLiteral(
			IToken leftIToken, 
			IToken rightIToken,
			Predefined predefined,
			int value) {

		super(leftIToken, rightIToken);
		this.predefined=predefined;
	}


	/**
	 * Parses the stored text on each call, and toString checks getPredefined before it reaches
	 * this method.
	 */
	public int getValue(){
		return Integer.parseInt(this.getStringValue());

	}

	public Predefined getPredefined(){

		return this.predefined;
	}

	protected int getNodeType0(){

		return INTEGER_LITERAL;

	}	

	protected void accept0(ASTVisitor visitor){
		visitor.visit(this);
		visitor.endVisit(this);
	}

	@Override
	public String toString() {

		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n");
		// A keyword literal prints its enum constant name, for example Value:infinity; otherwise
		// the text is parsed, so "42" gives Value:42.
		buff.append("Value:").append(this.getPredefined()!=null?this.getPredefined():this.getValue());
		return buff.toString();
	}


}
