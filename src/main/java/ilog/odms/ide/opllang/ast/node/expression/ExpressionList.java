/*
 * Ordered list node whose children are expressions appended by add. getExpression reads a child by
 * position and size counts the children, so indices run from zero up to size minus one. A visit
 * passes each child to the visitor in that order.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class ExpressionList extends OplNode {

	public ExpressionList(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

	public void add(Expression expression) {
		this.addChild(expression);
	}

	@Override
	protected int getNodeType0() {
		return EXPRESSION_LIST;
	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			for (OplNode child : this.getChildren()) {
				acceptChild(visitor, child);
			}
		}
		visitor.endVisit(this);
	}

	public Expression getExpression(int idx) {
		return (Expression) this.getChildAt(idx);
	}

	public int size() {
		return this.getChildren().size();
	}

}
