/*
 * Syntax-tree node that binds a constraint to a target, which is either a plain name or an array
 * slot; the constraint is kept in child slot two. Each constructor fills the constraint slot and
 * only one of the two target slots, so one of getName and getArraySlot has nothing stored.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.Name;

import lpg.runtime.IToken;

public class ConstraintAssignment extends Constraint {
	/**
	 * Child slot indices: slot zero holds a name target and slot one an array-slot target, and no
	 * constructor here fills both.
	 */
	private static final int name = 0;

	private static final int arraySlot = 1;
	private static final int constraint = 2;

	public ConstraintAssignment(IToken leftIToken, IToken rightIToken,
			Name name, Constraint constraint) {
		super(leftIToken, rightIToken);

		this.insertChild(ConstraintAssignment.name, name);
		this.insertChild(ConstraintAssignment.constraint, constraint);
	}

	public ConstraintAssignment(IToken leftIToken, IToken rightIToken,
			ArraySlotExpression arraySlot, Constraint constraint) {
		super(leftIToken, rightIToken);

		this.insertChild(ConstraintAssignment.arraySlot, arraySlot);
		this.insertChild(ConstraintAssignment.constraint, constraint);
	}

	@Override
	protected int getNodeType0() {
		return CONSTRAINT_ASSIGNMENT;
	}

	public Name getName() {
		return (Name) this.getChildAt(name);
	}

	public ArraySlotExpression getArraySlot() {
		return (ArraySlotExpression) this.getChildAt(arraySlot);
	}

	public Constraint getConstraint() {
		return (Constraint) this.getChildAt(constraint);
	}

	/**
	 * The target is visited before the constraint, so the visitor sees the left side first;
	 * endVisit runs even when visit returns false.
	 */
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getName());
			acceptChild(visitor, getArraySlot());
			acceptChild(visitor, getConstraint());
		}
		visitor.endVisit(this);
	}

}
