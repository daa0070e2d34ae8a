/*
 * Syntax-tree node that attaches a label to a constraint. The label is either a simple name or an
 * array slot, and the labelled constraint always sits in child slot two. Each constructor fills
 * only one of the two label slots, so one of getSimpleName and getArraySlot has nothing stored.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class ConstraintWithLabel extends Constraint {

	/**
	 * Slot zero is used by the simple-name constructor and slot one by the array-slot constructor.
	 */
	private static final int simpleName = 0;

	private static final int arraySlot = 1;
	private static final int constraint = 2;

	public ConstraintWithLabel(IToken leftIToken, IToken rightIToken,
			SimpleName simpleName, Constraint constraint) {
		super(leftIToken, rightIToken);

		this.insertChild(ConstraintWithLabel.simpleName, simpleName);
		this.insertChild(ConstraintWithLabel.constraint, constraint);
	}

	public ConstraintWithLabel(IToken leftIToken, IToken rightIToken,
			ArraySlotExpression arraySlot, Constraint constraint) {
		super(leftIToken, rightIToken);

		this.insertChild(ConstraintWithLabel.arraySlot, arraySlot);
		this.insertChild(ConstraintWithLabel.constraint, constraint);
	}

	public SimpleName getSimpleName() {
		return (SimpleName) this.getChildAt(simpleName);
	}

	public ArraySlotExpression getArraySlot() {
		return (ArraySlotExpression) this.getChildAt(arraySlot);
	}

	public Constraint getConstraint() {
		return (Constraint) this.getChildAt(constraint);
	}

	@Override
	protected int getNodeType0() {
		return CONSTRAINT_WITH_LABEL;
	}

	/**
	 * Children go to the visitor as the label first and the constraint second.
	 */
	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getSimpleName());
			acceptChild(visitor, getArraySlot());
			acceptChild(visitor, getConstraint());
		}
		visitor.endVisit(this);
	}

}
