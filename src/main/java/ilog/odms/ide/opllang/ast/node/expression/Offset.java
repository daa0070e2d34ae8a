/*
 * Node with two expression children, x in slot 0 and y in slot 1, that PiecewiseFunctionDefinition
 * holds in its slot 3 and visits after its last slope when present.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class Offset extends OplNode{

	private static final int x=0;
	private static final int y=1;

	public Offset(IToken leftIToken,
			IToken rightIToken,
			Expression x,
			Expression y) {

		super(leftIToken,rightIToken);
		this.insertChild(Offset.x,x);
		this.insertChild(Offset.y,y);

	}

	public Expression getX(){
		return (Expression)this.getChildAt(Offset.x);
	}

	public Expression getY(){
		return (Expression)this.getChildAt(Offset.y);
	}

	protected int getNodeType0(){

		return OFFSET;

	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// Both children are visited through accept directly, x before y, so neither may be
			// null once the visitor descends.
			this.getX().accept(visitor);
			this.getY().accept(visitor);
		}
		visitor.endVisit(this);

	}




}
