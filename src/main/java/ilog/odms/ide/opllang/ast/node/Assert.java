/*
 * Wraps a single constraint held in child slot 0. When the visitor's visit returns true, it passes
 * that constraint to the visitor before calling endVisit.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.Constraint;

import lpg.runtime.IToken;

public class Assert extends OplNode {

	private static final int constraint = 0;

	public Assert(IToken leftIToken, IToken rightIToken, Constraint constraint) {
		super(leftIToken, rightIToken);
		insertChild(Assert.constraint, constraint);
	}

	public Constraint getConstraint() {
		return (Constraint) getChildAt(constraint);
	}

	@Override
	protected int getNodeType0() {
		return ASSERT;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// handle children
			acceptChild(visitor, getConstraint());
		}
		visitor.endVisit(this);
	}

}
