/*
 * Syntax-tree node for a block that groups a list of constraints, kept as the single child at slot
 * zero. A visitor reaches that list only when its visit call returns true, and endVisit runs in
 * either case.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class BooleanBlock extends Constraint {
	private static final int contraints = 0;

	public BooleanBlock(IToken leftIToken, IToken rightIToken,
 ConstraintList constraints) {
		super(leftIToken, rightIToken);

		this.insertChild(contraints, constraints);

	}

	public ConstraintList getConstraints() {
		return (ConstraintList) this.getChildAt(contraints);
	}

	@Override
	protected int getNodeType0() {
		return BOOLEAN_BLOCK;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getConstraints());
		}
		visitor.endVisit(this);
	}

}
