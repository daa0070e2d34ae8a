/*
 * Childless constraint node that reports a semicolon is needed after it; its visit calls visit and
 * then endVisit, with nothing to descend into.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class EmptyConstraint extends Constraint {

	public EmptyConstraint(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

	@Override
	public boolean needSemiColon() {
		return true;
	}

	@Override
	protected int getNodeType0() {
		return EMPTY_CONSTRAINT;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		visitor.visit(this);
		visitor.endVisit(this);
	}

}
