/*
 * Abstract base for constraint nodes; it only hands the token span to the node base.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public abstract class Constraint extends OplNode {

	public Constraint(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

}
