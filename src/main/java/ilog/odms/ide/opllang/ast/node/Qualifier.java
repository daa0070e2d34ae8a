package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * This class implements AST Node for Qualifier
 *
 */
public class Qualifier extends OplNode {
	/**
	 * Slot numbers for children. A Qualifier uses either slot 0 alone or slots 1 to 3, depending
	 * on the constructor used.
	 */
	private final static int simpleQualifier = 0;
	private final static int simpleQualifierElements = 1;
	private final static int expression = 2;
	private final static int filter = 3;

	private final boolean isOrdered;

	public boolean isOrdered() {
		return isOrdered;
	}

	/**
	 * 
	 * @param leftIToken
	 * @param rightIToken
	 * @param simpleQualifierElements
	 * @param expression
	 * @param filter
	 * @param isOrdered
	 */
	public Qualifier(IToken leftIToken, IToken rightIToken,
			SimpleQualifierElementList simpleQualifierElements,
			Expression expression, Expression filter, boolean isOrdered) {
		super(leftIToken, rightIToken);
		this.isOrdered = isOrdered;
		// A null filter leaves slot 3 empty.
		insertChild(Qualifier.simpleQualifierElements, simpleQualifierElements);
		insertChild(Qualifier.expression, expression);
		insertChild(Qualifier.filter, filter);
	}

	/**
	 * 
	 * @param leftIToken
	 * @param rightIToken
	 * @param simpleQualifier
	 */
	public Qualifier(IToken leftIToken, IToken rightIToken, SimpleQualifier simpleQualifier) {
		super(leftIToken, rightIToken);
		// Only slot 0 is filled here, so the element list, expression and filter getters return
		// null.
		this.isOrdered = false;
		insertChild(Qualifier.simpleQualifier, simpleQualifier);
	}

	
	/**
	 * Return the simple qualifier childElement.
	 * @return
	 * simpleQualifier
	 */
	public SimpleQualifier getSimpleQualifier() {
		return (SimpleQualifier)getChildAt(simpleQualifier);
	}
	
	/**
	 * Return the expression childElement.
	 * @return
	 * expression
	 */
	public Expression getExpression() {
		return (Expression)getChildAt(expression);
	}
	
	public Expression getFilter() {
		return (Expression)getChildAt(filter);
	}

	/**
	 * Return the simple qualifier element list childElement.
	 * @return
	 * simpleQualifierElements
	 */
	public SimpleQualifierElementList getSimpleQualifierElements() {
		return (SimpleQualifierElementList)getChildAt(simpleQualifierElements);
	}
	
	/**
	 * return the node type
	 * @return QUALIFIER
	 */
	protected int getNodeType0() {
		return OplNode.QUALIFIER;
	}

	/**
	 * Visit the node.
	 */
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// visit children in normal left to right reading order
			acceptChild(visitor, getSimpleQualifier());
			acceptChild(visitor, getSimpleQualifierElements());
			acceptChild(visitor, getExpression());
			acceptChild(visitor, getFilter());
		}
		visitor.endVisit(this);
	}
}
