/*
 * Supplies the shared machinery for code completion: a separator and an ASTParser fixed at
 * construction, scanners for the word before a cursor and for a matching open bracket,
 * case-insensitive prefix matching, and type-based relevance scores. Proposal carries one
 * suggestion, and ProposalComparator orders proposals by descending relevance, then by name
 * ignoring case. The base computeProposals returns the shared empty list, so subclasses override
 * it. The subclasses use the declaration lookups, which read the tree from the same parser that
 * parseDocument fills.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.VariableDeclarationWithType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ASTCompletion
{
	/**
	 * Proposals are ordered by name ignoring case. Two proposals are equal when their name and
	 * description match case-sensitively, whatever their relevance, position or lengths.
	 */
	public static class Proposal implements Comparable<Proposal>
	{
		/**
		 * relevanceToType starts at BASE_RELEVANCE and adds at most one bonus, giving 0, 50 or
		 * 100; NO_RELEVANCE is the default of the two-argument constructor.
		 */
		static final int NO_RELEVANCE = -1;
		static final int BASE_RELEVANCE = 0;
		static final int EXACT_TYPE_RELEVANCE = 100;
		static final int COMPATIBLE_TYPE_RELEVANCE = 50;
		/**
		 * Count of already typed characters the proposal stands for; _position is the offset where
		 * the completed text starts, and _length is the length of the proposal text.
		 */
		private int replacementLength;
		private String _name;
		private String _javaDoc;
		private String _desc;
		private int _relevance;
		private int _position;
		private int _length;
		
		public int get_replacementLength()
		{
			return replacementLength;
		}
		
		public void set_replacementLength(int replacementLength) 
		{
			this.replacementLength = replacementLength;
		}

		public String get_name()
		{
			return _name;
		}
		
		public void set_name(String _name)
		{
			this._name = _name;
		}
		
		public String get_javaDoc()
		{
			return _javaDoc;
		}
		
		public void set_javaDoc(String _javaDoc)
		{
			this._javaDoc = _javaDoc;
		}
		
		public String get_desc()
		{
			return _desc;
		}
		
		public void set_desc(String _desc)
		{
			this._desc = _desc;
		}
		
		public int get_relevance()
		{
			return _relevance;
		}
		
		public void set_relevance(int _relevance)
		{
			this._relevance = _relevance;
		}

		public int get_position()
		{
			return _position;
		}
		
		public void set_position(int _position)
		{
			this._position = _position;
		}
		
		public int get_length()
		{
			return _length;
		}
		
		public void set_length(int _length)
		{
			this._length = _length;
		}

		/**
		 * Missing arguments default to position, length and replacement length 0 and no doc.
		 */
		public Proposal(String name, String desc)
		{
			this(name, desc, NO_RELEVANCE);
		}

		public Proposal(String name, String desc, int relevance)
		{
			this(name, desc, relevance, 0, 0, null);
		}
		
		public Proposal(String name, String desc, int relevance, int position, int length, String javaDoc)
		{
			this(name, desc, relevance, position, length, 0, javaDoc);
		}
		
		public Proposal(String name, String desc, int relevance, int position, int length, int replacementLength, String javaDoc) 
		{
			this.set_name(name);
			this.set_desc(desc);
			this.set_relevance(relevance);
			this.set_position(position);
			this.set_length(length);
			this.set_replacementLength(replacementLength);
			this.set_javaDoc(javaDoc);
		}

		public int compareTo(Proposal p)
		{
			return get_name().compareToIgnoreCase(p.get_name());
		}
		
		@Override
		public boolean equals(Object object)
		{
			if(object == this)
				return true;
			
			if(object == null || !(object instanceof Proposal))
				return false;
			
			Proposal newProposal = (Proposal)object;
			// The other proposal's name and description must be non-null here.
			if(newProposal.get_name().equals(this.get_name()) && newProposal.get_desc().equals(this.get_desc()))
				return true;
			
			return false;
		}
	}
	
	/**
	 * Higher relevance sorts first: 100 against 50 gives -50, which places the 100 proposal
	 * earlier. Equal relevance falls back to the name order.
	 */
	static class ProposalComparator implements Comparator<Proposal>
	{
		public int compare(Proposal prop1, Proposal prop2) 
		{
			int diff;
			diff = prop2.get_relevance() - prop1.get_relevance();
			
			if(diff != 0)
				return diff;
			else
				return prop1.compareTo(prop2);
		}
	} 

	protected static final char LPAREN = '(';
	protected static final char RPAREN = ')';
	protected static final char LBRACKET = '[';
	protected static final char RBRACKET = ']';
	protected static final char DOT = '.';
	protected static final char COMMA = ',';
	protected static final char SPACE = ' ';
	protected static final char NEW_LINE = '\n';
	protected static final char RETURN_LINE = '\r';
	protected static final int NOT_FOUND = -1;
	protected static final String EMPTY_WORD = "";
	
	protected static final String NON_DOCUMENTED_CONSTRUCTOR = "@ilog.undocumented.constructor";

	private final char _separator;
	private final ASTParser _parser;
	
	public ASTCompletion(char separator, ASTParser parser)
	{
		this._separator = separator;
		this._parser = parser;
	}
	
	
	/**
	 * Always returns the shared NO_PROPOSALS instance.
	 */
	public List<Proposal> computeProposals(String document, int cursorOffset)
	{
		return NO_PROPOSALS;
	}
	


	
	static List<Proposal> NO_PROPOSALS = new ArrayList<Proposal>();

	public static boolean isNullOrEmpty(String stringToTest)
	{
		if (stringToTest == null || stringToTest.length() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Callers pass the declared type as ltype and the candidate's type as rtype. Either being null
	 * scores 0; otherwise a perfect match scores 100, a compatible type 50, and any other type 0.
	 */
	protected static int relevanceToType(OplType ltype, OplType rtype)
	{
		int relevance = Proposal.BASE_RELEVANCE;

		if(ltype == null)
			return relevance;

		if(rtype == null) 
			return relevance;


		if (ltype.isPerfectMatch(rtype))
			relevance += Proposal.EXACT_TYPE_RELEVANCE;
		else if(ltype.isCompatibleWith(rtype))
			relevance += Proposal.COMPATIBLE_TYPE_RELEVANCE;

		return relevance;
	}
	
	
	/**
	 * When set, findPreviousWord returns the empty word for a '[' just before the cursor instead
	 * of null.
	 */
	private boolean _handlesBracket;
	
	protected boolean is_handlesBracket()
	{
		return _handlesBracket;
	}
	
	protected void set_handlesBracket(boolean _handlesBracket)
	{
		this._handlesBracket = _handlesBracket;
	}
	
	protected char getSeparator()
	{
		return _separator;
	}
	
	protected ASTParser getASTParser()
	{
		return _parser;
	}

	/**
	 * Skips the whitespace before offset, then takes the non-whitespace run before it. For "a foo
	 * " and offset 7, end becomes 5 and start 2, giving "foo". Offset 0 gives EMPTY_WORD, and
	 * whitespace-only text before the offset gives an empty string.
	 */
	protected String findPreviousToken(String document, int offset)
	{
		int pos = offset-1;
		int end = pos;
		if(pos <= -1)
		{
			return EMPTY_WORD;
		}

		char c = document.charAt(pos);
		// skip white spaces before the word
		while (pos > -1 && Character.isWhitespace(c))
		{
			pos--;
			if (pos > -1)
				c = document.charAt(pos);
		}
		// the cursor is after the last character of the word
		end = pos + 1;
		// go back to the first white space before the word
		while (pos > -1 && !Character.isWhitespace(c))
		{
			pos--;
			if (pos > -1)
				c = document.charAt(pos);
		}
		int start = pos+1;
		// no valid word to complete
		if (start <= -1 || end < start )
		{
			return null;
		}
		return document.substring(start, end);
	}
	
	/**
	 * Returns the run of identifier characters and separators that ends at offset; with '.' as
	 * separator, "x=a.bc" and offset 6 give "a.bc". Whitespace before the cursor, or a '[' when
	 * brackets are handled, gives EMPTY_WORD. Any other non-identifier character, the separator
	 * included, gives null.
	 */
	protected String findPreviousWord(String document, int offset)
	{
		int pos = offset-1;
		if(pos <= -1 || pos >= document.length())
		{
			return EMPTY_WORD;
		}
		char c = document.charAt(pos);
		// no word when the cursor follows a white space
		if (Character.isWhitespace(c))
		{
			return EMPTY_WORD;
		}
		// No completion when a keyword has finished by a '['
		else if (c == LBRACKET && is_handlesBracket())
		{
			return EMPTY_WORD;
		}
		else
		{
			if (!Character.isUnicodeIdentifierPart(c))
			{
				return null;
			}
		}
		// go back over identifier characters and separators
		while (pos > -1)
		{
			c = document.charAt(pos);
			if (Character.isUnicodeIdentifierPart(c) || c == getSeparator())
			{
				pos--;
			}
			else
			{
				break;
			}
		}
		int start = pos+1;
		int end = offset;
		// no valid word to complete
		if (start <= -1 || end <= start)
		{
			return null;
		}
		return document.substring(start, end);
	}
	
	/**
	 * Keeps, in their original order, each keyword that starts with word ignoring case; an empty
	 * word keeps them all.
	 */
	protected String[] match(String word, String[] keywords)
	{
		ArrayList<String> matches = new ArrayList<String>();
		for(int idx=0; idx < keywords.length; idx++)
		{
			if (match(word, keywords[idx]))
			{
				matches.add(keywords[idx]);
			}
		}
		return matches.toArray(new String[matches.size()]);
	}

	protected static boolean match(String word, String keyword)
	{
		// A word longer than the keyword fails, so "Su" matches "sum" but "summary" does not.
		if(keyword.regionMatches(true, 0, word, 0, word.length()))
			return true;

		return false;
	}
	
	/** Returns the position of the open char matching the closing char at startPos, or -1 when there is none */
	protected static int findOpenChar(int startPos, String document, char openChar, char closeChar)
	{
		// nested starts at 1 for the closing char at startPos; each closeChar met further left
		// adds one and each openChar removes one. In "f(a(b))" starting from 6, position 5 gives
		// 2, position 3 gives 1 and position 1 gives 0, so 1 is returned.
		int nested = 1;
		boolean done = false;
		int endPos = 0;
		while (!done)
		{
			int currentPos = startPos - 1;
			// finds next open or closing char
			boolean found = false;
			while (currentPos >= 0 && !found)
			{
				char currentChar = document.charAt(currentPos);
				if (currentChar != openChar && currentChar != closeChar)
					currentPos--;
				else
					found = true;
			}
			startPos = currentPos;
			// no matching open char
			if (currentPos < 0)
			{
				startPos = -1;
				done = true;
			}
			else
			{
				if (document.charAt(startPos) == closeChar)
					nested++;
				else
					nested--;
				if (nested == 0)
					done = true;
			}
		}
		return startPos;
	}
	
	/**
	 * Null gives null. A node that is already a VariableDeclarationWithType is returned as is,
	 * because the loop tests declNode before climbing.
	 */
	protected OplNode findDeclarationNode(OplNode currentNode)
	{
		OplNode declNode = currentNode;
		if (declNode != null)
		{
			// walks up the parents to find the surrounding variable declaration
			OplNode parentNode = currentNode.getParent();
			// Stops at a VariableDeclarationWithType, at the root, or below a compilation unit
			// parent. When no declaration is met, the last node reached is returned, so callers must
			// still test its type.
			while (parentNode != null && parentNode.getNodeType() != OplNode.COMPILATION_UNIT && !(declNode instanceof VariableDeclarationWithType))
			{
				declNode = parentNode;
				parentNode = parentNode.getParent();
			}
		}
		return declNode;
	}
	
	/**
	 * Follows the first child whose inclusive offset range holds offset. It returns the first
	 * VariableDeclarationWithType on that path, or else the deepest containing node, and null when
	 * no child holds offset.
	 */
	protected OplNode findDeclarationNodeFromOffset(OplNode currentNode, int offset)
	{
		if(currentNode != null)
		{
			for(OplNode current : currentNode.getChildren())
			{
				if (current.getStartLocation().getOffset() <= offset && offset <= current.getEndLocation().getOffset())
				{
					if (current instanceof VariableDeclarationWithType)
						return current;
					OplNode possible = findDeclarationNodeFromOffset(current, offset);
					return possible != null ? possible : current;
				}
			}
		}
		return null;
	}

	/**
	 * Climbs from the node when one is given, or else searches down from the AST root by offset;
	 * only a VariableDeclarationWithType yields a type, and any other result gives null.
	 */
	protected OplType findDeclarationType(OplNode currentNode, int wordOffset) 
	{
		OplType declType = null;
		OplNode declNode = null;
		if (currentNode != null)
		{
			declNode = findDeclarationNode(currentNode);
		}
		else
		{
			declNode = findDeclarationNodeFromOffset(getASTParser().getAST(), wordOffset);
		}
		if (declNode != null && declNode instanceof VariableDeclarationWithType)
		{
			VariableDeclarationWithType vNode = (VariableDeclarationWithType)declNode;
			declType = vNode.getType().getOplType();
		}
		return declType;
	}

	protected void parseDocument(String documentText) 
	{
		getASTParser().setSource((documentText.toCharArray()));
		getASTParser().parse();
	}
	
	protected static String formatJavaDoc(String javaDoc)
	{
		if(javaDoc == null)
			return null;

		String result = javaDoc.replace("/**", "");
		result = result.replace("*/", "");
		result = result.replace(" *", "");
		result = result.replace("@ilog.undocumented.jsFile", "");
		result = result.replace(NON_DOCUMENTED_CONSTRUCTOR, "");
		result = result.trim();
		return result;
	}

	protected void log(String message) 
	{
		System.out.println("***************** " + message + " **************\n");
	}

}
