/*
 * Completes a partially typed name from the declarations visible at the cursor. It reparses the
 * whole document and takes the scope at the word's start, or the root scope when none is found. It
 * collects matching names from that scope and every enclosing scope, and scores each against the
 * type of the surrounding variable declaration. A candidate must have a positive id and end before
 * the word, and the list is sorted by relevance, then by name.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ASTElementCompletion extends ASTCompletion
{
	public ASTElementCompletion(char separator, ASTParser parser)
	{
		super(separator, parser);
	}
	
	@Override
	public List<Proposal> computeProposals(String document, int cursorOffset) 
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
		String word = findPreviousWord(document, cursorOffset);
		// Null means the character before the cursor is neither whitespace nor an identifier
		// character. An empty word still proceeds and matches every name in scope.
		if (word != null)
		{
            int wordOffset = cursorOffset - word.length();
			parseDocument(document);
			OplNode ASTTree = getASTParser().getAST();
            if (ASTTree != null)
            {
            	OplNode currentNode = ASTUtils.findNode(ASTTree, wordOffset);
            	Scope currentScope = ASTUtils.getScope(ASTTree, wordOffset);
            	if (currentScope == null)
            		currentScope = ASTTree.getScope();
            	OplType declType = currentNode == null ? null : findDeclarationType(currentNode, wordOffset);
                if (currentScope != null)
                {
                	// looks at declarations of the current scope, then of each enclosing scope
                	proposals = getProposals(word, wordOffset, currentScope, declType);
                	Scope enclosingScope = currentScope;
                	while (enclosingScope.getParent() != null)
                	{
                		enclosingScope = enclosingScope.getParent();
                    	proposals.addAll(getProposals(word, wordOffset, enclosingScope, declType));
                	}
					Collections.sort(proposals, new ProposalComparator());
                }
            }
		}
		return proposals;
	}

	protected List<Proposal> getProposals(String word, int wordOffset, Scope currentScope, OplType declType)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
		String[] matches  = match(word, currentScope.getElements());
        for (String match : matches)
        {
        	OplNode candidate = currentScope.lookup(match);
        	if (isValidCandidate(candidate, wordOffset))
        	{
                int relevance = relevanceToType(declType, candidate.getOplType());
            	String description = candidate.getOplType().printDetails();
            	// Insertion starts at the word's start and replaces the length of the typed word.
            	proposals.add(new Proposal(match, description, relevance, wordOffset, match.length(), word.length(), null));
        	}
        }
        return proposals;
	}
	
	protected boolean isValidCandidate(OplNode candidate, int wordOffset)
	{
		// we accept only nodes with a positive id that end before the word
		if (candidate.getEndLocation().getOffset() < wordOffset && candidate.getNodeId() > 0)
		{
			return true;
		}
		return false;
	}

}
