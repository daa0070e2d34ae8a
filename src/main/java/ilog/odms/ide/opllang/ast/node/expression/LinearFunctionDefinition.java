/*
 * Abstract base for function definitions built from a qualifier list, a list of pieces and a last
 * slope, held in child slots 0, 1 and 2. Subclasses supply the node type and the visit order.
 * PiecewiseFunctionDefinition adds an offset in slot 3, after these slots.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public abstract class LinearFunctionDefinition extends Expression{

	private static final int qualifiers=0;
	private static final int pieces=1;
	private static final int lastSlope=2;

	public LinearFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			PieceList pieces,
			Expression lastSlope,
			Offset offset) {

		// Delegates with null qualifiers, so slot 0 holds nothing for a node built this way.
		this(leftIToken,rightIToken,null,pieces,lastSlope);

	}

	public LinearFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			QualifierList qualifiers,
			PieceList pieces,
			Expression lastSlope) {

		super(leftIToken,rightIToken);
		this.insertChild(LinearFunctionDefinition.qualifiers,qualifiers);
		this.insertChild(LinearFunctionDefinition.pieces,pieces);
		this.insertChild(LinearFunctionDefinition.lastSlope,lastSlope);
	}

	public QualifierList getQualifiers(){
		return (QualifierList)this.getChildAt(LinearFunctionDefinition.qualifiers);
	}

	public PieceList getPieces(){
		return (PieceList)this.getChildAt(LinearFunctionDefinition.pieces);
	}

	public Expression getLastSlope(){
		return (Expression)this.getChildAt(LinearFunctionDefinition.lastSlope);
	}

}
