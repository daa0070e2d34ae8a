/*
 * Ordered container of Piece nodes: add appends each piece as a child, and the visitor walks the
 * children in that order.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class PieceList extends OplNode {

	public PieceList(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);

	}

	/**
	 * Pieces stay in the order add was called, and that is the order in which accept0 visits them.
	 */
	public void add(Piece piece){

		this.addChild(piece);
	}

	protected int getNodeType0(){

		return PIECE_LIST;

	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			for(OplNode child: this.getChildren())
				acceptChild(visitor, child);
		}
		visitor.endVisit(this);

	}	


}
