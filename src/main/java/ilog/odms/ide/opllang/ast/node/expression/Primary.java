/*
 * Abstract base for primary expressions such as literals, function calls and set forms, built from
 * tokens or locations.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.Location;

import lpg.runtime.IToken;

public abstract class Primary extends Expression {

	protected Primary(IToken leftIToken,
			IToken rightIToken) {

		super(leftIToken,rightIToken);
	}

	public Primary (Location startLoc, Location endLoc) {

		super(startLoc, endLoc);
	}

}
