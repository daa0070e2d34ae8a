package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.function.ClassDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FonctionSignatureManager;
import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A code complete class for the "new" keyword.
 *
 */
public class ASTNewCompletion extends ASTCompletion {
	/**
	 * Constructor signature format.
	 */
	private final static String CONSTRUCTOR_SIGNATURE_FORMAT_STR = "%s(%s)";
	/**
	 * 'new' keyword.
	 */
	private final static String NEW_KEYWORD = "new";

	/**
	 * Constructor.
	 * @param separator The separator for code completion.
	 * @param parser The parser instance.
	 */
	public ASTNewCompletion(final char separator, final ASTParser parser) {
		super(separator, parser);
	}

	@Override
	public List<Proposal> computeProposals(final String document, final int cursorOffset) {
		// Proposals are offered only when the word before the cursor is preceded by exactly "new";
		// otherwise the list is empty.
		List<Proposal> proposals = new ArrayList<Proposal>();
		final String word = findPreviousWord(document, cursorOffset);
		if (word != null) {
			final String token = findPreviousToken(document, (cursorOffset - word.length()));
			// compareTo returning 0 means an exact, case-sensitive match.
			if (!isNullOrEmpty(token) && (token.compareTo(NEW_KEYWORD) == 0)) {
				proposals = getClassProposals(word, cursorOffset, cursorOffset - word.length());
				// Class proposals are sorted with ProposalComparator before being returned.
				Collections.sort(proposals, new ProposalComparator());
			}
		}

		return proposals;
	}

	/**
	 * Returns the list of classe(s) proposal corresponding to suffix.
	 *
	 * @param suffix The suffix.
	 * @param cursorOffset The cursor position.
	 * @param wordOffset The word offset.
	 * @return The list of class proposals.
	 */
	private List<Proposal> getClassProposals(final String suffix, final int cursorOffset, final int wordOffset) {
		final List<Proposal> proposals = new ArrayList<Proposal>();
		// This requires a parse with type checking, because getClassTable returns null while the
		// parser has no resolver.
		final Iterable<ClassDefinition> theClasses = getASTParser().getClassTable().values();
		final int separatorPos = cursorOffset - suffix.length();
		final int replacementLength = suffix.length();
		for (final ClassDefinition classDef : theClasses) {
			final String className = classDef.getName();
			// Only classes whose first constructor has a non-ignored signature under the null key
			// are offered.
			if (isValidClass(classDef) && match(suffix, className)) {
				final FunctionDefinition functionDef = getConstructor(classDef);
				final FunctionSignature sig = getValidSignature(functionDef);				 
				final String signatureStr = (sig != null) ? sig.toString() : "";
				// Without a constructor the type column shows "class".
				final String returnType = (functionDef != null) ? functionDef.getReturnType().getName() : getDescription();
				final String displayName = String.format(Locale.getDefault(), CONSTRUCTOR_SIGNATURE_FORMAT_STR, className, signatureStr);
				// Javadoc.
				final String javaDoc = (sig != null) ? sig.getJavaDoc() : "";
				// Only the class name's length is passed here, not the length of the displayed
				// signature.
				proposals.add(new Proposal(displayName, returnType, Proposal.BASE_RELEVANCE, separatorPos, className.length(), replacementLength, formatJavaDoc(javaDoc)));
			}
		}

		return proposals;
	}

	/**
	 * Returns true if this is a valid class with correct constructor.
	 * @param classDef The class definition.
	 * @return true if this is a valid class with correct constructor, false 
	 * otherwise.
	 */
	private boolean isValidClass(final ClassDefinition classDef) {
		boolean bIsValid = false;
		final FunctionSignature sig = getValidSignature(getConstructor(classDef));
		if (sig != null && !sig.isIgnored()) {
			bIsValid = true;
		}
		return bIsValid;
	}

	/**
	 * Returns the constructor corresponding to this class.
	 *
	 * @param classDef
	 *            The class definition.
	 * @return The constructor definition, or null if no constructor was found.
	 */
	private FunctionDefinition getConstructor(final ClassDefinition classDef) {
		// With several constructors, the one returned depends on the iteration order of the
		// methods map.
		FunctionDefinition functionDef = null;
		final Iterable<FunctionDefinition> methodDefs = classDef.getMethods().values();
		for (final FunctionDefinition def : methodDefs) {
			if (def.isConstructor()) {
				functionDef = def;
				break;
			}
		}

		return functionDef;
	}

	/**
	 * Returns the first signature that is not ignored in the set of allowed
	 * signatures corresponding to functionDef.
	 *
	 * @param functionDef The function definition.
	 * @return The first valid signature, or null if not found.
	 */
	private FunctionSignature getValidSignature(final FunctionDefinition functionDef) {
		FunctionSignature signature = null;
		if (functionDef != null) {
			// Only signatures stored under the null key are consulted, and a missing entry gives
			// null.
			final FonctionSignatureManager.ZoneContextSignatures signatures = functionDef.getSignatures().get(null);			
			if (signatures != null) {
				for (final FunctionSignature sig : signatures.getAllowedSignatures()) {
					if (!sig.isIgnored()) {
						signature = sig;
						break;
					}
				}
			}
		}

		return signature;
	}

	/**
	 * Returns the description of this completion type.
	 *
	 * @return The description.
	 */
	private String getDescription() {
		return "class";
	}
}
