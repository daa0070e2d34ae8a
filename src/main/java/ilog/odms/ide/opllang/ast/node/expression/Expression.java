/*
 * Abstract base for expression nodes, which can be built either from a token span or from a pair
 * of source locations.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public abstract class Expression extends OplNode {

	public Expression(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public Expression(Location start, Location end) {
		super(start, end);
	}

}
