package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Completion mechanism for name already declared.
 */
public class ASTPredefinedCompletion extends ASTCompletion {
	
	public ASTPredefinedCompletion(char separator, ASTParser parser) {
		super(separator, parser);
	}
	
	@Override
	public List<Proposal> computeProposals(String document, int cursorOffset) {
		List<Proposal> proposals = new ArrayList<Proposal>();
		String word = this.findPreviousWord(document, cursorOffset);
		
		if(word == null)
			return proposals; //Invalid word or invalid string
		
		// The word ends at the cursor, so it starts at cursorOffset minus its length: cursor 15
		// with "su" gives 13. The scope is looked up at that start.
		int wordOffset = (cursorOffset - word.length()); //offset of the previous word
		
		// The document is reparsed first so that the scope reflects the current text.
		parseDocument(document);
		OplNode ASTTree = this.getASTParser().getAST();
		
		// When the innermost scope is empty, the loop climbs to the nearest ancestor that has
		// elements. It stops at the root even if the root is empty.
		if(ASTTree != null){

			//FIXME it would be interesting to change the signature of the methode getScope(ASTParser, Int)
			//in order to take the previous word as input parameter
			Scope currentScope = ASTUtils.getScope(this.getASTParser().getAST(), wordOffset);
			
			/* While the current scope has no elements AND its parent is not null,
			 * move up to the parent scope.
			 */
			while( (currentScope != null) && (currentScope.getElements().length == 0) && (currentScope.getParent() != null))
				currentScope =  currentScope.getParent();
			
			if( currentScope != null){
				String[] matches = match(word, currentScope.getElements());
				OplNode candidate = null;
				for (String match : matches) {
					// Matches come from this scope's own elements, so each one is looked up in the
					// same scope.
					candidate = currentScope.lookup(match);
					// By default only nodes with a negative id are proposed, and subclasses may
					// widen this.
					if(this.isValidCandidate(candidate)){
						String description = candidate.getOplType().printDetails();
						proposals.add(new ASTCompletion.Proposal(match, description, ASTCompletion.Proposal.BASE_RELEVANCE, wordOffset, match.length(), word.length(), null));//TODO the display description ??
					}
				}
				// Proposals are sorted only when a scope was found; every other path returns an
				// empty list.
				Collections.sort(proposals, new ASTCompletion.ProposalComparator());
				return proposals;
			}			
		}
		
		return proposals;		
	}
	
	//FIXME is it only for builtins elements ? (should be defined in subclass)
	protected boolean isValidCandidate(OplNode candidate) {
		//FIXME see how the Declaration, TupleDeclaration and AlgebraicData are managed.
		if(candidate.getNodeId() < 0)
			return true;			
		else
			return false;
	}
}
