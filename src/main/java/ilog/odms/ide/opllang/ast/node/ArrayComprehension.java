/*
 * Holds an array comprehension as tree children in fixed slots, plus the Scope recorded for it.
 * Both constructors fill the expression and qualifiers slots. The first also fills the filter slot
 * and the second the nested-comprehension slot, so a new instance has one of these but not both.
 * accept0 hands the children to the visitor, and toString appends the scope dump after the base
 * text.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * 
 * <get> getArrayComprehension()</get>
 * 
 */
public class ArrayComprehension extends OplNode {

	/**
	 * Slot indexes into the child list used by insertChild and getChildAt; slot 1 is filled only
	 * by the first constructor and slot 2 only by the second.
	 */
	private static final int expression = 0;
	private static final int filter = 1;
	private static final int arrayComprehension = 2;
	private static final int qualifiers = 3;

	private Scope scope;

	public ArrayComprehension(IToken leftIToken, IToken rightIToken, Expression expression, Expression filter, QualifierList qualifiers) {
		super(leftIToken, rightIToken);
		insertChild(ArrayComprehension.expression, expression);
		insertChild(ArrayComprehension.filter, filter);
		insertChild(ArrayComprehension.qualifiers, qualifiers);
	}

	public ArrayComprehension(IToken leftIToken, IToken rightIToken, Expression expression, ArrayComprehension arrayComprehension, QualifierList qualifiers) {
		super(leftIToken, rightIToken);
		insertChild(ArrayComprehension.expression, expression);
		insertChild(ArrayComprehension.arrayComprehension, arrayComprehension);
		insertChild(ArrayComprehension.qualifiers, qualifiers);
	}

	public Expression getExpression() {
		return (Expression) getChildAt(expression);
	}

	public Expression getFilter() {
		return (Expression) getChildAt(filter);
	}

	public ArrayComprehension getArrayComprehension() {
		return (ArrayComprehension) getChildAt(arrayComprehension);
	}

	public QualifierList getQualifiers() {
		return (QualifierList) getChildAt(qualifiers);
	}

	@Override
	protected int getNodeType0() {
		return ARRAY_COMPREHENSION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getExpression());
			// The nested comprehension is visited before the filter even though its slot number is
			// higher; code that depends on visit order sees expression, nested comprehension,
			// filter, qualifiers.
			acceptChild(visitor, getArrayComprehension());
			acceptChild(visitor, getFilter());
			acceptChild(visitor, getQualifiers());
		}
		visitor.endVisit(this);
	}

	/**
	 * Stores the scope given by the caller; until it is called, getScope returns null and toString
	 * prints only the separator after the base text.
	 */
	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n----------------------------\n");
		if (scope != null) {
			buff.append(scope.toString());
		}
		return buff.toString();
	}

}
