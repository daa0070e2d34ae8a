/*
 * Completes the member name typed after a separator. computeProposals takes the expression before
 * the cursor, including balanced parenthesis and bracket groups and any whitespace before
 * separators, and splits it at the last separator into a receiver prefix and a partial suffix.
 * Inside a JavaScript block the prefix is parsed as JavaScript and resolved in the scope found at
 * the word's start; elsewhere the parser reads it as a model expression. A tuple type offers its
 * fields, scored against the enclosing declaration's type. A class type offers the class table's
 * methods and properties, which are built as colon-separated strings and then split back into
 * Proposals.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.JavascriptASTVisitor;
import ilog.odms.ide.opllang.ast.checker.function.ClassDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FonctionSignatureManager;
import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionSignature;
import ilog.odms.ide.opllang.ast.checker.function.PropertyDefinition;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplClassType;
import ilog.odms.ide.opllang.ast.checker.types.OplTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.JavascriptBlock;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public class ASTDotCompletion extends ASTCompletion {
	
	/**
	 * Members whose names start with INVALID_PREFIX are never offered; DELIMS is the regex that
	 * splits candidates on ':'.
	 */
	private final static String INVALID_PREFIX = "_";
	private final static String DELIM = ":";
	private final static String DELIMS = "[:]";
	/**
	 * A JavaScript prefix equal to this, whose type is neither a tuple nor a class, yields
	 * function proposals.
	 */
	private final String OPL_PREFIX = "Opl";
	
	/**
	 * These are the candidate layouts and the indices of the tokens that splitting them produces.
	 */
	private final String METHOD_SIGNATURE_FORMAT_STR = "%s(%s):%s:%s";
	private final String PROPERTY_SIGNATURE_FORMAT_STR = "%s:%s:%s";
	private final int TOKEN_DISPLAY_NAME = 0;
	private final int TOKEN_TYPE = 1;
	private final int TOKEN_JAVA_DOC = 2;

	public ASTDotCompletion(char separator, ASTParser parser) 
	{
		super(separator, parser);
	}
	
	
	/**
	 * With '.' as separator, a word "a.b.na" ending at cursor 30 gives prefix "a.b", suffix "na"
	 * and wordOffset 24. A word without a separator yields an empty list. The document is not
	 * reparsed here, so the lookups use the parser's current AST.
	 */
	@Override
	public List<Proposal> computeProposals(String document, int cursorOffset)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();

		String word = findPreviousWord(document, cursorOffset);
		if (isValid(word))
		{
			int separatorIndex = word.lastIndexOf(getSeparator()); 
			if(separatorIndex != NOT_FOUND)
			{
				String prefix = word.substring(0, separatorIndex);
				String suffix = word.substring(prefix.length() + 1);
				int wordOffset = cursorOffset - word.length();
				if (isWithinAnJavascriptBlock(wordOffset))
				{
					proposals = getJavascriptProposals(cursorOffset, prefix, wordOffset, suffix);
				}
				else
				{
                	proposals = getModelProposals(cursorOffset, prefix, wordOffset, suffix);
				}
				Collections.sort(proposals, new ProposalComparator());
			}
		}
		return proposals;
	}

	/**
	 * Unlike the base version, this never returns null. On ')' or ']' it jumps to the matching
	 * open char and pos-- steps past it, so "f(x).na" is kept whole. An unmatched closer gives -1
	 * and then -2, so start is -1 and the result is EMPTY_WORD.
	 */
	protected String findPreviousWord(String document, int offset)
	{
		boolean done = false;
		int start;
		int end;
		
		int pos = offset-1;
		if(pos <= -1 || pos >= document.length())
		{
			return EMPTY_WORD;
		}
		char c = document.charAt(pos);
		// check whether the cursor is not after an identifier
		if (!Character.isUnicodeIdentifierPart(c) && c != getSeparator())
		{
			return EMPTY_WORD;
		}

		while (pos > -1 && !done)
		{
			c = document.charAt(pos);
			switch (c)
			{
				case RPAREN :
					// next char to process is the open paren
					pos = findOpenChar(pos, document, '(', ')');
					break;
				case RBRACKET :
					// finds next open bracket
					pos = findOpenChar(pos, document, '[', ']');
					 break;
				default :
					if (c == getSeparator())
					{
						// skip new lines, return lines and spaces before the separator
						char c2 = pos > 0 ? document.charAt(pos-1) : 0;
						while (c2 == '\n' || c2 == '\r' || c2 == ' ')
						{
							pos--;
							c2 = pos > 0 ? document.charAt(pos-1) : 0;
						}
					}
					else 
					{
						if (!Character.isUnicodeIdentifierPart(c))
						{
							done = true;
						}
					}
					break;
			}
			// When the scan stops, pos stays on the stopping character, so start excludes it.
			if(!done)
				pos--;
		}
		start = pos+1;
		end = offset;
		// no valid word to complete
		if (start <= -1 || end <= start)
		{
			return EMPTY_WORD;
		}
		return document.substring(start, end);
	}

	/**
	 * A null node, or any type other than a tuple or a class, gives an empty list.
	 */
	private List<Proposal> getModelProposals(int cursorOffset, String prefix, int wordOffset, String suffix)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
        OplNode node = getASTParser().parseExpression(prefix, wordOffset);
        if(node != null)
        {
    		OplType type = node.getOplType();
    		if( type instanceof OplTupleType)
    		{
    			proposals = getTupleProposals(type, suffix, cursorOffset, wordOffset);
    		}
    		else if (node.getOplType() instanceof OplClassType)
    		{
    			proposals = getClassProposals(type.getName(), suffix, cursorOffset, wordOffset);
    		}
        }
        return proposals;
	}

	/**
	 * Pushes the scope found at wordOffset, or a fresh one when there is none, and the finally
	 * block pops it so the resolver context stays balanced. Only statements with exactly one child
	 * count. A later matching statement's proposals replace the earlier ones, and then the members
	 * of its OPL class are appended.
	 */
	private List<Proposal> getJavascriptProposals(int cursorOffset, String prefix, int wordOffset, String suffix)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
		JavaScriptUnit javascriptAST = JavascriptParser.parse(prefix.toCharArray());
		if(javascriptAST != null)
		{
			Scope newScope = ASTUtils.getScope(getASTParser().getAST(), wordOffset);
			int delta = 0;
			try
			{
				if(newScope == null)
				{
					getASTParser().getResolverContext().pushScope();
				}
				else
				{
					getASTParser().getResolverContext().pushScope(newScope);
				}
				JavascriptASTVisitor defaultVisitor = new JavascriptASTVisitor(getASTParser().getResolverContext(), javascriptAST, "", delta, 0);
                javascriptAST.accept(defaultVisitor);
                OplNode[] childs = defaultVisitor.getNodes();
                if(childs != null)
                {
                    for (OplNode child : childs)
                    {
                    	if (child instanceof JavascriptStatement)
                    	{
                    		JavascriptStatement statement = (JavascriptStatement)child;
                    		if (statement.hasChildren() && statement.getNbChildren() == 1 )
                    		{
                    			OplType type = statement.getChild(0).getOplType();
                        		if( type instanceof OplTupleType)
                        		{
                        			proposals = getTupleProposals(type, suffix, cursorOffset, wordOffset);
                        		}
                        		else if (type instanceof OplClassType)
                        		{
                        			proposals = getClassProposals(type.getName(), suffix, cursorOffset, wordOffset);
                        		}
                        		else if (prefix.equals(OPL_PREFIX))
                        		{
                        			proposals = ASTFunctionCompletion.getFunctionProposals(getASTParser(), suffix, cursorOffset, wordOffset, false);
                        		}
                        		
                        		String oplClass = type.getOplClass();
                        		if (!isNullOrEmpty(oplClass))
                        			proposals.addAll(getClassProposals(oplClass, suffix, cursorOffset, wordOffset));
                    		}
                    	}
                    }
                }
			}
			finally 
			{
				getASTParser().getResolverContext().popScope();
			}
		}
		return proposals;
	}

	/**
	 * Proposals start after the separator and replace the typed suffix: cursor 30 and suffix "na"
	 * give position 28 and replacement length 2. Relevance compares each field's type with the
	 * type of the enclosing declaration.
	 */
	private List<Proposal> getTupleProposals(OplType oplType, String suffix, int cursorOffset, int wordOffset)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
		int separatorPos = cursorOffset - suffix.length();
		int replacementLength = suffix.length();
		OplTupleType tupleType = (OplTupleType) oplType;
		Scope scope = tupleType.getScope();
		// node at the word offset, used to find the surrounding variable declaration
		OplNode currentNode = ASTUtils.findNode(getASTParser().getAST(), wordOffset);
		OplType declType = findDeclarationType(currentNode, wordOffset);
		String[] elements = scope.getElements();
		String[] matches  = match(suffix, elements);
		for (String match : matches)
		{
			OplNode candidate = scope.lookup(match);
			int relevance = relevanceToType(declType,candidate.getOplType());
			String type = candidate.getOplType().getName();
			proposals.add(new Proposal(match, type, relevance, separatorPos, match.length(), replacementLength, null));
		}
		return proposals;
	}

	/**
	 * Class members get BASE_RELEVANCE with no type scoring, and for methods the display length
	 * covers the parenthesized signature.
	 */
	private List<Proposal> getClassProposals(String className, String suffix, int cursorOffset, int wordOffset)
	{
		List<Proposal> proposals = new ArrayList<Proposal>();
		ClassDefinition classDef = getASTParser().getClassTable().get(className);
		int separatorPos = cursorOffset - suffix.length();
		int replacementLength = suffix.length();
		List<String> candidates = getMethods(classDef);
		candidates.addAll(getProperties(classDef));
		// Candidates look like "name(sig):type:doc" or "name:type:doc" and are matched from their
		// start, so the suffix is tested against the name. Splitting on the first two ':' yields
		// name, type and doc, which keeps its own colons; an empty doc gives null.
		String[] matches = match(suffix, candidates.toArray(new String[candidates.size()]));
		for (String match : matches)
		{
			// If a signature prints as empty, a method size returning int with doc "Count." splits
			// into "size()", "int" and "Count.".
			String[] tokens = match.split(DELIMS, TOKEN_JAVA_DOC + 1);
			proposals.add(new Proposal(tokens[TOKEN_DISPLAY_NAME], 
										tokens[TOKEN_TYPE], 
										Proposal.BASE_RELEVANCE, separatorPos, 
										tokens[TOKEN_DISPLAY_NAME].length(), 
										replacementLength, 
										tokens[TOKEN_JAVA_DOC].length() > 0 ? tokens[TOKEN_JAVA_DOC] : null));	
		}
		return proposals;
	}
	
	/**
	 * Skips constructors and names starting with '_', and reads the signatures stored under the
	 * null key. It emits one candidate for each allowed signature that is not ignored, so an
	 * overloaded method appears once per signature.
	 */
	private List<String> getMethods(ClassDefinition classDef)
	{
		List<String> candidates = new ArrayList<String>();
		Iterable<FunctionDefinition> methodDefs = classDef.getMethods().values();
		for (FunctionDefinition def : methodDefs)
		{
			if(!def.isConstructor() && !def.getName().startsWith(INVALID_PREFIX))
			{
				FonctionSignatureManager.ZoneContextSignatures signatures = def.getSignatures().get(null);
				if(signatures != null)
				{
					for (FunctionSignature sig : signatures.getAllowedSignatures())
					{
						if (!sig.isIgnored())
						{
							String methodCandidate = String.format(Locale.getDefault(), METHOD_SIGNATURE_FORMAT_STR, 
									def.getName(), 
									sig.toString(), 
									def.getReturnType().getName(), 
									Objects.toString(formatJavaDoc(sig.getJavaDoc()), ""));
							candidates.add(methodCandidate);
						}
					}
				}
			}
		}
		return candidates;
	}

	/**
	 * Produces one candidate for each property that is not ignored and does not start with '_'.
	 */
	private List<String> getProperties(ClassDefinition classDef)
	{
		ArrayList<String> candidates = new ArrayList<String>();
		Iterable<PropertyDefinition> propertyDefs = classDef.getProperties().values();
		for (PropertyDefinition def : propertyDefs)
		{
			if(def.getName().startsWith(INVALID_PREFIX) || def.isIgnored())
				continue;
			String propertyCandidate = String.format(PROPERTY_SIGNATURE_FORMAT_STR, 
					def.getName(), 
					def.getReturnType().getName(),
					Objects.toString(formatJavaDoc(def.getJavaDoc()), ""));
			candidates.add(propertyCandidate);
		}
		return candidates;
	}
	
	/**
	 * Called with the word's start offset. It returns true when any ancestor of the node found
	 * there is a JavascriptBlock; the node itself is not tested.
	 */
	private boolean isWithinAnJavascriptBlock(int cursorOffset)
	{
        OplNode existingNode = ASTUtils.findNode(getASTParser().getAST(), cursorOffset);
        while (existingNode != null && existingNode.getParent()!= null)
        {
        	if(existingNode.getParent() instanceof JavascriptBlock)
        	{
        		return true;
        	}
        	existingNode = existingNode.getParent();
        }
        return false;
	}
	
	/**
	 * Requires a Java identifier start, followed by identifier parts or the punctuation, spaces
	 * and line breaks that findPreviousWord can keep inside bracket groups and before separators.
	 * A null or empty word is invalid.
	 */
	private static boolean isValid(String prefix)
	{
		boolean bIsValid = true;
		if (isNullOrEmpty(prefix) || !Character.isJavaIdentifierStart(prefix.charAt(0)))
		{
			bIsValid = false;
		}

		for (int i = 1; i < prefix.length() && bIsValid; i++)
		{
			char c = prefix.charAt(i);
			if (!Character.isJavaIdentifierPart(c) && (c != DOT) && (c != COMMA) && (c != RBRACKET) && (c != LBRACKET) && (c != LPAREN) && (c != RPAREN) && (c != SPACE) && (c != NEW_LINE) && (c != RETURN_LINE))
			{
				bIsValid = false;
			}
		}
		return bIsValid; 
	}
}
