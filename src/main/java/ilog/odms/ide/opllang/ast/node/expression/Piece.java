/*
 * One segment of a linear function definition, with a slope expression in child slot 0 and a break
 * expression in slot 1. Pieces are gathered into a PieceList.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class Piece extends OplNode{

	private static final int slope=0;
	/**
	 * Named bbreak because break is a reserved word in Java.
	 */
	private static final int bbreak=1;

	public Piece(IToken leftIToken,
			IToken rightIToken,
			Expression slope,
			Expression b) {

		super(leftIToken,rightIToken);
		this.insertChild(Piece.slope,slope);
		this.insertChild(Piece.bbreak,b);


	}

	public Expression getSlope(){
		return (Expression)this.getChildAt(Piece.slope);
	}

	public Expression getBreak(){
		return (Expression)this.getChildAt(Piece.bbreak);
	}

	protected int getNodeType0(){
		return PIECE;

	}

	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// The slope is visited before the break, both through accept, so both children must be
			// set.
			this.getSlope().accept(visitor);
			this.getBreak().accept(visitor);
		}
		visitor.endVisit(this);

	}

}
