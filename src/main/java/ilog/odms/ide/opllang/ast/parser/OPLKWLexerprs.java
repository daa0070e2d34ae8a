package ilog.odms.ide.opllang.ast.parser;

import java.util.Arrays;
import java.util.List;

import lpg.runtime.ParseTable;

/**
 * Keyword automaton of OPLKWLexer: a trie over the keywords, built once from their spellings. Rule k
 * recognises KEYWORDS[k], the keyword whose parser kind is OPLKWLexer's keywordKind[k].
 * <p>
 * States are START_STATE (the empty prefix) and up, one per proper prefix of a keyword. tAction
 * gives the state of the longer prefix, ERROR_ACTION + k when the character ends keyword k and no
 * longer keyword starts with it (take the character and reduce k), k on Char_EOF in the state of
 * keyword k (reduce k), and ERROR_ACTION otherwise. Only tAction and the constants are used; the
 * other tables of ParseTable are empty.
 */
public class OPLKWLexerprs implements ParseTable, OPLKWLexersym {
	public final static int START_STATE = 61, NUM_RULES = 60, ACCEPT_ACTION = 277, ERROR_ACTION = 278,
			NUM_STATES = ACCEPT_ACTION - START_STATE, NUM_SYMBOLS = numTokenKinds;

	static final String[] KEYWORDS = { "", "float", "int", "tuple", "struct", "string", "setof", "ordered",
			"reversed", "sorted", "key", "range", "boolean", "constraint", "dvar", "dexpr", "in", "with",
			"maximize", "minimize", "include", "using", "CP", "CPLEX", "maxint", "infinity", "subject", "to",
			"constraints", "mod", "div", "inter", "diff", "symdiff", "union", "not", "true", "false", "all", "min",
			"max", "and", "or", "sum", "prod", "forall", "assert", "if", "else", "piecewise", "stepwise",
			"pwlFunction", "stepFunction", "interval", "optional", "size", "intensity", "types", "sequence",
			"cumulFunction", "stateFunction" };

	/** Action of state s on kind t at (s - START_STATE) * NUM_SYMBOLS + t; 0 means error. */
	private static final char[] ACTION = new char[NUM_STATES * NUM_SYMBOLS];

	private static int slot(int state, int kind) {
		return (state - START_STATE) * NUM_SYMBOLS + kind;
	}

	static {
		List<String> kinds = Arrays.asList(orderedTerminalSymbols);
		int states = START_STATE;
		for (int k = 1; k <= NUM_RULES; k++) {
			int state = START_STATE;
			for (int i = 0; i < KEYWORDS[k].length(); i++) {
				int index = slot(state, kinds.indexOf(KEYWORDS[k].substring(i, i + 1))), act = ACTION[index];
				if (i == KEYWORDS[k].length() - 1) {
					if (act == 0)
						ACTION[index] = (char) (ERROR_ACTION + k);
					else
						ACTION[slot(act, Char_EOF)] = (char) k;
				} else {
					if (act == 0 || act > ERROR_ACTION) {
						// A keyword ending here (a shift-reduce) becomes a state that reduces it on EOF.
						ACTION[index] = (char) ++states;
						if (act > ERROR_ACTION)
							ACTION[slot(states, Char_EOF)] = (char) (act - ERROR_ACTION);
					}
					state = ACTION[index];
				}
			}
		}
	}

	public final int tAction(int state, int kind) {
		int act = state < START_STATE || state >= ACCEPT_ACTION || kind < 0 || kind >= NUM_SYMBOLS ? 0
				: ACTION[slot(state, kind)];
		return act == 0 ? ERROR_ACTION : act;
	}

	public final int baseCheck(int index) { return 0; }
	public final int rhs(int index) { return 0; }
	public final int baseAction(int index) { return 0; }
	public final int lhs(int index) { return 0; }
	public final int termCheck(int index) { return 0; }
	public final int termAction(int index) { return 0; }
	public final int asb(int index) { return 0; }
	public final int asr(int index) { return 0; }
	public final int nasb(int index) { return 0; }
	public final int nasr(int index) { return 0; }
	public final int terminalIndex(int index) { return index; }
	public final int nonterminalIndex(int index) { return 0; }
	public final int scopePrefix(int index) { return 0; }
	public final int scopeSuffix(int index) { return 0; }
	public final int scopeLhs(int index) { return 0; }
	public final int scopeLa(int index) { return 0; }
	public final int scopeStateSet(int index) { return 0; }
	public final int scopeRhs(int index) { return 0; }
	public final int scopeState(int index) { return 0; }
	public final int inSymb(int index) { return 0; }
	public final String name(int index) { return index < NUM_SYMBOLS ? orderedTerminalSymbols[index] : ""; }
	public final int originalState(int state) { return state; }
	public final int asi(int state) { return 0; }
	public final int nasi(int state) { return 0; }
	public final int inSymbol(int state) { return 0; }
	public final int ntAction(int state, int sym) { return ERROR_ACTION; }
	public final int lookAhead(int la_state, int sym) { return ERROR_ACTION; }
	public final int getErrorSymbol() { return 0; }
	public final int getScopeUbound() { return -1; }
	public final int getScopeSize() { return 0; }
	public final int getMaxNameLength() { return 10; }
	public final int getNumStates() { return NUM_STATES; }
	public final int getNtOffset() { return NUM_SYMBOLS; }
	public final int getLaStateOffset() { return ERROR_ACTION + NUM_RULES; }
	public final int getMaxLa() { return 1; }
	public final int getNumRules() { return NUM_RULES; }
	public final int getNumNonterminals() { return 1; }
	public final int getNumSymbols() { return NUM_SYMBOLS + 1; }
	public final int getSegmentSize() { return 0; }
	public final int getStartState() { return START_STATE; }
	public final int getStartSymbol() { return NUM_SYMBOLS; }
	public final int getEoftSymbol() { return Char_EOF; }
	public final int getEoltSymbol() { return Char_EOF; }
	public final int getAcceptAction() { return ACCEPT_ACTION; }
	public final int getErrorAction() { return ERROR_ACTION; }
	public final boolean isNullable(int symbol) { return false; }
	public final boolean isValidForParser() { return isValidForParser; }
	public final boolean getBacktrack() { return false; }
}
