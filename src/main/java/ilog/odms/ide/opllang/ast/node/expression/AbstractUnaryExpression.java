/*
 * Abstract base for expressions built around one operand expression, which each subclass exposes
 * through getExpression.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import lpg.runtime.IToken;

public abstract class AbstractUnaryExpression extends Expression {

	public AbstractUnaryExpression(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

	public abstract Expression getExpression();

}
