/*
 * Abstract base for literal nodes that stores the literal's source text once, at construction, so
 * that subclasses can parse it or return it.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public abstract class LiteralExpression extends Primary {

	private final String stringValue;

	@SuppressWarnings("unused")
	public LiteralExpression(
			IToken leftIToken,
			IToken rightIToken) {

		// Uses the left token's toString as the literal text; IntegerLiteral's keyword constructor
		// takes this path.
		this(leftIToken,leftIToken,leftIToken.toString());
	}

	public LiteralExpression(
			IToken leftIToken, 
			IToken rightIToken,
			String value) {

		super(leftIToken, leftIToken);
		this.stringValue = value;
	}

	public LiteralExpression (Location start, Location end, String value) {

		super(start, end);
		this.stringValue = value;

	}

	public String getStringValue(){

		return this.stringValue;

	}

}
