/*
 * Syntax-tree node for indexing into an array. The array is either a name at child slot zero or a
 * primary at slot one, and the index list sits at slot two. Each token constructor fills one of
 * the two array slots, while the location-based constructor always uses the primary slot and takes
 * untyped nodes. getArrayNode hides this split by preferring the name slot, and visitors see the
 * array before the indices.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class ArraySlotExpression extends Primary {
	private static final int name = 0;

	private static final int primary = 1;

	private static final int expressions = 2;

	/**
	 * Both token constructors use this, so they set the span the same way before adding children.
	 */
	private ArraySlotExpression(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ArraySlotExpression(IToken leftIToken, IToken rightIToken, Name array,
			ExpressionList expressions) {
		this(leftIToken, rightIToken);

		this.insertChild(ArraySlotExpression.name, array);
		this.insertChild(ArraySlotExpression.expressions, expressions);
	}

	public ArraySlotExpression(IToken leftIToken, IToken rightIToken, Primary primary,
			ExpressionList expressions) {
		this(leftIToken, rightIToken);

		this.insertChild(ArraySlotExpression.primary, primary);
		this.insertChild(ArraySlotExpression.expressions, expressions);
	}

	/**
	 * getArrayNode and getExpressionList cast these children, so array is expected to be an
	 * Expression and index an ExpressionList.
	 */
	public ArraySlotExpression(Location startLoc, Location endLoc,
			OplNode array, OplNode index) {
		super(startLoc, endLoc);

		this.insertChild(ArraySlotExpression.primary, array);
		this.insertChild(ArraySlotExpression.expressions, index);
	}

	public Expression getArrayNode() {
		// the array is held either as a name or as a primary
		return getChildAt(ArraySlotExpression.name) != null ? (Expression) getChildAt(ArraySlotExpression.name)
				: (Expression) getChildAt(ArraySlotExpression.primary);
	}

	public Name getName() {
		return (Name) this.getChildAt(ArraySlotExpression.name);
	}

	public Primary getPrimary() {
		return (Primary) this.getChildAt(ArraySlotExpression.primary);
	}

	public ExpressionList getExpressionList() {
		return (ExpressionList) this.getChildAt(ArraySlotExpression.expressions);
	}

	@Override
	protected int getNodeType0() {
		return ARRAY_SLOT_EXPRESSION;
	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getArrayNode());
			acceptChild(visitor, getExpressionList());
		}
		visitor.endVisit(this);
	}

}
