/*
 * Syntax-tree node for a quantified constraint, with a qualifier list in child slot zero and the
 * body constraint in slot one. Besides its children it carries a Scope, which a later step stores
 * through setScope; getScope returns null until then. A visit walks the qualifiers before the
 * body.
 */
package ilog.odms.ide.opllang.ast.node.constraint;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class ForAllConstraint extends Constraint {
	private static final int qualifiers = 0;
	private static final int constraint = 1;
	/**
	 * The constructor does not set this. It is not part of the child list, so visitors do not
	 * traverse it.
	 */
	private Scope scope;

	public ForAllConstraint(IToken leftIToken, IToken rightIToken,
			QualifierList qualifiers, Constraint constraint) {
		super(leftIToken, rightIToken);

		this.insertChild(ForAllConstraint.qualifiers, qualifiers);
		this.insertChild(ForAllConstraint.constraint, constraint);
	}

	public Constraint getConstraint() {
		return (Constraint) this.getChildAt(constraint);
	}

	public QualifierList getQualifiers() {
		return (QualifierList) this.getChildAt(qualifiers);
	}

	@Override
	protected int getNodeType0() {
		return FOR_ALL_CONSTRAINT;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getQualifiers());
			acceptChild(visitor, getConstraint());
		}
		visitor.endVisit(this);
	}

	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

	@Override
	public String toString() {

		// Prints only the scope, or "null" before setScope is called.
		return String.valueOf(scope);
	}

}
