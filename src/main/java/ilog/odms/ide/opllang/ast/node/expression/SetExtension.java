/*
 * Set node whose elements are an ExpressionList held in child slot 0 and visited as a single
 * child.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class SetExtension extends Primary{

	private static final int expressions=0;

	public SetExtension(IToken leftIToken,
			IToken rightIToken,
			ExpressionList expressions) {

		super(leftIToken,rightIToken);
		this.insertChild(SetExtension.expressions,expressions);

	}

	public ExpressionList getExpressions(){
		return (ExpressionList)this.getChildAt(SetExtension.expressions);
	}

	protected int getNodeType0(){
		
		return SET_EXTENSION;

	}

	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// The list node itself walks the elements, so this method passes only the one child.
			this.acceptChild(visitor, this.getExpressions());
		}
		visitor.endVisit(this);

	}

}
