/*
 * Abstract base for name expressions, built either from token bounds or from explicit start and
 * end locations.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public abstract class Name extends Expression{

	public Name(IToken leftIToken,
			IToken rightIToken) {

		super(leftIToken,rightIToken);
	}

	public Name (Location start, Location end) {

		super(start, end);

	}

}
