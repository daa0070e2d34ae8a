/*
 * Syntax-tree node for a conditional constraint with three children: the condition expression at
 * slot zero, the constraint for the true branch at slot one and the one for the false branch at
 * slot two.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

public class IfThenElseConstraint extends Constraint {
	private static final int condition = 0;

	private static final int ifTrue = 1;
	private static final int ifFalse = 2;

	public IfThenElseConstraint(IToken leftIToken, IToken rightIToken,
			Expression condition, Constraint ifTrue, Constraint ifFalse) {
		super(leftIToken, rightIToken);

		this.insertChild(IfThenElseConstraint.condition, condition);
		this.insertChild(IfThenElseConstraint.ifTrue, ifTrue);
		this.insertChild(IfThenElseConstraint.ifFalse, ifFalse);
	}

	public Expression getCondition() {
		return (Expression) this.getChildAt(condition);
	}

	public Constraint getIfTrue() {
		return (Constraint) this.getChildAt(ifTrue);
	}

	public Constraint getIfFalse() {
		return (Constraint) this.getChildAt(ifFalse);
	}

	@Override
	protected int getNodeType0() {
		return IF_THEN_ELSE_CONSTRAINT;
	}

	/**
	 * When visit returns true, the visitor receives the condition, then the true branch, then the
	 * false branch. Both branches are visited whatever the condition is.
	 */
	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getCondition());
			acceptChild(visitor, getIfTrue());
			acceptChild(visitor, getIfFalse());
		}
		visitor.endVisit(this);
	}

}
