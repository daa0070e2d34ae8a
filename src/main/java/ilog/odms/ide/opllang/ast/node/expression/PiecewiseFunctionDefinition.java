/*
 * Linear function definition that adds an Offset child in slot 3, after the qualifiers, pieces and
 * last slope stored by LinearFunctionDefinition. The visitor walks qualifiers, pieces, last slope
 * and then offset. It skips qualifiers and offset when they are null.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class PiecewiseFunctionDefinition extends LinearFunctionDefinition{

	/**
	 * Slot 3 follows the base class's slots 0 to 2 and must not reuse any of those indexes.
	 */
	private static final int offset=3;

	public PiecewiseFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			QualifierList qualifiers,
			PieceList pieces,
			Expression lastSlope,
			Offset offset) {

		super(leftIToken,rightIToken,qualifiers,pieces,lastSlope);

		this.insertChild(PiecewiseFunctionDefinition.offset,offset);

	}

	public PiecewiseFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			PieceList pieces,
			Expression lastSlope,
			Offset offset) {

		// Passes null qualifiers, which is why accept0 checks for null before visiting them.
		this(leftIToken,rightIToken,null,pieces,lastSlope,offset);

	}

	public Offset getOffset(){
		return (Offset)this.getChildAt(PiecewiseFunctionDefinition.offset);
	}

	protected int getNodeType0(){
		return PIECEWISE_FUNCTION_DEFINITION;

	}

	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);

		if(visitChildren) {
			if(this.getQualifiers()!=null)
				this.getQualifiers().accept(visitor);
			this.getPieces().accept(visitor);
			this.getLastSlope().accept(visitor);
			// Pieces and last slope are visited without a check and must be set, while the offset
			// is visited only when present.
			if(this.getOffset()!=null){
				this.getOffset().accept(visitor);
			}
		}
		visitor.endVisit(this);

	}



}
