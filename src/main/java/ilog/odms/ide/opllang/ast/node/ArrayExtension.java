/*
 * Represents one array extension that holds either a flat expression list in slot 0 or a list of
 * nested extensions in slot 1. Each constructor fills just one slot, which lets extensions nest
 * level by level. accept0 offers the visitor both slots, the expression list first.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;

import lpg.runtime.IToken;

/**
 * 
 * <get> getExpressions()</get> <br>
 * <get> getArrayExtensionList()</get> <br>
 * 
 */
public class ArrayExtension extends OplNode {

	private static final int expressions = 0;
	private static final int arrayExtensionList = 1;

	public ArrayExtension(IToken leftIToken, IToken rightIToken, ExpressionList expressions) {
		super(leftIToken, rightIToken);
		insertChild(ArrayExtension.expressions, expressions);
	}

	/**
	 * Nested form: only slot 1 is filled, and slot 0 is left untouched.
	 */
	public ArrayExtension(IToken leftIToken, IToken rightIToken, ArrayExtensionList arrayExtensionList) {
		super(leftIToken, rightIToken);
		insertChild(ArrayExtension.arrayExtensionList, arrayExtensionList);
	}

	public ExpressionList getExpressions() {
		return (ExpressionList) getChildAt(expressions);
	}

	public ArrayExtensionList getArrayExtensionList() {
		return (ArrayExtensionList) getChildAt(arrayExtensionList);
	}

	@Override
	protected int getNodeType0() {
		return ARRAY_EXTENSION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, getExpressions());
			acceptChild(visitor, getArrayExtensionList());
		}
		visitor.endVisit(this);
	}

}
