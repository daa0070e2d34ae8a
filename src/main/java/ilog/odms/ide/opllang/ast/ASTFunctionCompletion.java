package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionSignature;
import ilog.odms.ide.opllang.ast.checker.function.FunctionTable;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A code complete class for functions.
 *
 */
public class ASTFunctionCompletion extends ASTCompletion {
	/**
	 * Start for invalid functions.
	 */
	private final static String FUNCTION_INVALID_PREFIX = "operator";
	/**
	 * Signature format string
	 */
	private final static String FUNCTION_SIGNATURE_FORMAT_STR = "%s(%s)";
	/**
	 * Global function?
	 */
	private boolean globalFunction = false;

	/**
	 * Constructor.
	 * @param separator The separator for auto completion.
	 * @param parser The parser instance.
	 * @param globalFunction Global function?
	 */
	public ASTFunctionCompletion(final char separator, final ASTParser parser, final boolean globalFunction) {
		super(separator, parser);
		this.globalFunction = globalFunction;
	}

	@Override
	public List<Proposal> computeProposals(final String document, final int cursorOffset) {
		// No word before the cursor gives an empty list and no reparse.
		List<Proposal> proposals = new ArrayList<Proposal>();
		final String word = findPreviousWord(document, cursorOffset);
		if (word != null) {
			// The function table is read from the parser after this call, so proposals follow the
			// current document text.
			parseDocument(document);
			// The word offset is where the typed prefix starts: cursor 20 after "ma" gives 18.
			proposals = getFunctionProposals(getASTParser(), word, cursorOffset, cursorOffset - word.length(), globalFunction);
		}

		return proposals;
	}

	/**
	 * Get the function proposals corresponding to the suffix.
	 * @param astParser The parser.
	 * @param suffix The suffix.
	 * @param cursorOffset The cursor position.
	 * @param wordOffset The word offset.
	 * @param globalFunction Global functions ?
	 * @return The list of function proposals.
	 */
    public static List<Proposal> getFunctionProposals(final ASTParser astParser, final String suffix, final int cursorOffset, final int wordOffset, final boolean globalFunction) {
        final List<Proposal> proposals = new ArrayList<Proposal>();
		final FunctionTable theFunctions = astParser.getResolverContext().getFunctionTable();
		final int separatorPos = cursorOffset - suffix.length();
		final int replacementLength = suffix.length();
		// Each list holds all definitions sharing a name, and every entry is filtered on its own.
		final Iterable<List<FunctionDefinition>> functionDefs = theFunctions.getFunctions().values();		
		final OplNode.ZoneContext zone = astParser.getResolverContext().getZoneContext();
		for (final List<FunctionDefinition> defList : functionDefs) {
			for (final FunctionDefinition def : defList) {
				final String functionName = def.getName();
				// Filter.
				if (!functionName.startsWith(FUNCTION_INVALID_PREFIX) 
				 && globalFunction==def.isGlobal() 
				 && match(suffix, functionName)) {
					final FunctionSignature sig = def.getSignature();
					// Availability is checked against the parser's current zone context, and
					// ignored signatures are never offered.
					if (def.isAvailable(zone,sig) && !sig.isIgnored()) {
						// A name "foo" with signature text "int x" shows as "foo(int x)".
						final String displayName = String.format(Locale.getDefault(), FUNCTION_SIGNATURE_FORMAT_STR, functionName, sig.toString());
						proposals.add(new Proposal(displayName, def.getReturnType().getName(), Proposal.BASE_RELEVANCE, separatorPos, displayName.length(), replacementLength, formatJavaDoc(sig.getJavaDoc())));
					}
				}
			}
		}
		return proposals;
	}
}
