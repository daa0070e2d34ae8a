/*
 * Linear function definition with no offset that uses only the qualifier, piece and last-slope
 * slots of LinearFunctionDefinition. The visitor walks qualifiers, pieces and last slope in that
 * order, skipping qualifiers when they are null.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class StepwiseFunctionDefinition extends LinearFunctionDefinition{

	public StepwiseFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			QualifierList qualifiers,
			PieceList pieces,
			Expression lastSlope) {

		super(leftIToken,rightIToken,qualifiers,pieces,lastSlope);
	}

	public StepwiseFunctionDefinition(IToken leftIToken,
			IToken rightIToken,
			PieceList pieces,
			Expression lastSlope) {

		this(leftIToken,rightIToken,null,pieces,lastSlope);

	}

	protected int getNodeType0(){

		return STEPWISE_FUNCTION_DEFINITION;

	}

	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);

		if(visitChildren) {
			// The null check is needed because the shorter constructor passes null qualifiers;
			// pieces and last slope are visited without a check and must be set.
			if(this.getQualifiers()!=null)
				this.getQualifiers().accept(visitor);
			this.getPieces().accept(visitor);
			this.getLastSlope().accept(visitor);
		}
		visitor.endVisit(this);

	}


}
