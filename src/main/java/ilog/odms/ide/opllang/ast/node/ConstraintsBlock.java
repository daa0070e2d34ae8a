/*
 * Keeps one constraint list as its only child plus a final flag set at construction. Visiting
 * reaches the list only, because the flag is plain state on the node rather than a child.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;

import lpg.runtime.IToken;

/**
 * A block of constraints, optionally introduced by the "subject to" keyword
 * (see {@link #isSubjectTo()}).
 */
public class ConstraintsBlock extends OplNode {

	/**
	 * Fixed at construction and has no setter, so a block's kind cannot change afterwards.
	 */
	private final boolean isSubjectTo;

	private static final int contraints = 0;

	public ConstraintsBlock(IToken leftIToken, IToken rightIToken, ConstraintList constraints, boolean isSubjectTo) {
		super(leftIToken, rightIToken);
		insertChild(ConstraintsBlock.contraints, constraints);
		this.isSubjectTo = isSubjectTo;
	}

	public ConstraintList getConstraints() {
		return (ConstraintList) getChildAt(contraints);
	}

	public boolean isSubjectTo() {
		return isSubjectTo;
	}

	@Override
	protected int getNodeType0() {
		return CONSTRAINTS_BLOCK;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// handle children
			acceptChild(visitor, getConstraints());
		}
		visitor.endVisit(this);
	}

}
