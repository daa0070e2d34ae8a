/*
 * Uses a generated state table to decide whether a span of characters spells one of the OPL
 * keywords. tokenKind maps each character used in a keyword to its table symbol. lexer walks the
 * table from START_STATE across positions curtok to lasttok. The rule number it reaches indexes
 * keywordKind, which the constructor fills with parser token kinds. Any span that does not
 * complete a keyword yields the identifier kind stored at index 0.
 */
package ilog.odms.ide.opllang.ast.parser;

public class OPLKWLexer extends OPLKWLexerprs {
    
	/**
	 * Characters that are not listed keep kind 0. getKind also returns 0 for any value outside 0
	 * to 127.
	 */
	static final int tokenKind[] = new int[128];
	static {
		tokenKind['$'] = OPLKWLexersym.Char_DollarSign;
		tokenKind['%'] = OPLKWLexersym.Char_Percent;
		tokenKind['_'] = OPLKWLexersym.Char__;
		tokenKind['a'] = OPLKWLexersym.Char_a;
		tokenKind['b'] = OPLKWLexersym.Char_b;
		tokenKind['c'] = OPLKWLexersym.Char_c;
		tokenKind['d'] = OPLKWLexersym.Char_d;
		tokenKind['e'] = OPLKWLexersym.Char_e;
		tokenKind['f'] = OPLKWLexersym.Char_f;
		tokenKind['m'] = OPLKWLexersym.Char_m;
		tokenKind['p'] = OPLKWLexersym.Char_p;
		tokenKind['y'] = OPLKWLexersym.Char_y;
		tokenKind['v'] = OPLKWLexersym.Char_v;
		tokenKind['w'] = OPLKWLexersym.Char_w;
		tokenKind['F'] = OPLKWLexersym.Char_F;
		tokenKind['g'] = OPLKWLexersym.Char_g;
		tokenKind['z'] = OPLKWLexersym.Char_z;
		tokenKind['x'] = OPLKWLexersym.Char_x;
		tokenKind['h'] = OPLKWLexersym.Char_h;
		tokenKind['j'] = OPLKWLexersym.Char_j;
		tokenKind['k'] = OPLKWLexersym.Char_k;
		tokenKind['q'] = OPLKWLexersym.Char_q;
		tokenKind['C'] = OPLKWLexersym.Char_C;
		tokenKind['P'] = OPLKWLexersym.Char_P;
		tokenKind['L'] = OPLKWLexersym.Char_L;
		tokenKind['E'] = OPLKWLexersym.Char_E;
		tokenKind['X'] = OPLKWLexersym.Char_X;
		tokenKind['i'] = OPLKWLexersym.Char_i;
		tokenKind['n'] = OPLKWLexersym.Char_n;
		tokenKind['o'] = OPLKWLexersym.Char_o;
		tokenKind['t'] = OPLKWLexersym.Char_t;
		tokenKind['l'] = OPLKWLexersym.Char_l;
		tokenKind['r'] = OPLKWLexersym.Char_r;
		tokenKind['s'] = OPLKWLexersym.Char_s;
		tokenKind['u'] = OPLKWLexersym.Char_u;
	};
	
    final int getKind(int c) {
        // Masking with 0xFFFFFF80 leaves zero only when c is between 0 and 127, which keeps the
        // array index in range. For example, 233 has bit 7 set, so it maps to 0.
        return ((c & 0xFFFFFF80) == 0 /* 0 <= c < 128? */
                ? OPLKWLexer.tokenKind[c]
                : 0);
    }

    /**
     * Indexed by rule number. Slot 0 holds the identifier kind and slots 1 to 60 hold one parser
     * token per keyword.
     */
    private final int[] keywordKind = new int[61];

    public int[] getKeywordKinds() {
        return keywordKind;
    }

    private char[] inputChars;
    
    public int lexer(int curtok, final int lasttok) {
        int current_kind = getKind(inputChars[curtok]),
        		act;

        // The loop continues while the action is a state number, above NUM_RULES and below
        // ACCEPT_ACTION. Once past lasttok, the table is fed Char_EOF so it can finish a keyword
        // that ends at the last character.
        for (act = tAction(START_STATE, current_kind); act > NUM_RULES && act < ACCEPT_ACTION; act = tAction(act, current_kind)) {
            current_kind = (++curtok > lasttok ? OPLKWLexersym.Char_EOF : getKind(this.inputChars[curtok]));
        }

        // Actions above ERROR_ACTION carry a rule number offset by ERROR_ACTION and also consume
        // the current character. For example, 283 (278 + 5) means rule 5.
        if (act > ERROR_ACTION) {
          act -= ERROR_ACTION;
          curtok++;
        }

        // A keyword kind is returned only when the table reached a rule with every character
        // consumed. If the action is ERROR_ACTION or curtok has not passed lasttok, index 0 gives
        // the identifier kind.
        return this.keywordKind[((act == ERROR_ACTION) || curtok <= lasttok ? 0 : act)];
    }

    /**
     * Lets one instance scan another buffer. The positions passed to lexer index into whichever
     * array was set last.
     */
    public void setInputChars(final char[] inputChars) {
        this.inputChars = inputChars;
    }
    
    /**
     * identifierKind fills slot 0, so every non-keyword result maps to an ordinary identifier
     * token.
     */
    public OPLKWLexer(final char[] inputChars, final int identifierKind) {
        this.inputChars = inputChars;
        keywordKind[0] = identifierKind;
        
		keywordKind[1] = OPLParsersym.TK_float;
		keywordKind[2] = OPLParsersym.TK_int;
		keywordKind[3] = OPLParsersym.TK_tuple;
		keywordKind[4] = OPLParsersym.TK_struct;
		keywordKind[5] = OPLParsersym.TK_string;
		keywordKind[6] = OPLParsersym.TK_setof;
		keywordKind[7] = OPLParsersym.TK_ordered;
		keywordKind[8] = OPLParsersym.TK_reversed;
		keywordKind[9] = OPLParsersym.TK_sorted;
		keywordKind[10] = OPLParsersym.TK_key;
		keywordKind[11] = OPLParsersym.TK_range;
		keywordKind[12] = OPLParsersym.TK_boolean;
		keywordKind[13] = OPLParsersym.TK_constraint;
		keywordKind[14] = OPLParsersym.TK_dvar;
		keywordKind[15] = OPLParsersym.TK_dexpr;
		keywordKind[16] = OPLParsersym.TK_in;
		keywordKind[17] = OPLParsersym.TK_with;
		keywordKind[18] = OPLParsersym.TK_maximize;
		keywordKind[19] = OPLParsersym.TK_minimize;
		keywordKind[20] = OPLParsersym.TK_include;
		keywordKind[21] = OPLParsersym.TK_using;
		keywordKind[22] = OPLParsersym.TK_CP;
		keywordKind[23] = OPLParsersym.TK_CPLEX;
		keywordKind[24] = OPLParsersym.TK_maxint;
		keywordKind[25] = OPLParsersym.TK_infinity;
		keywordKind[26] = OPLParsersym.TK_subject;
		keywordKind[27] = OPLParsersym.TK_to;
		keywordKind[28] = OPLParsersym.TK_constraints;
		keywordKind[29] = OPLParsersym.TK_mod;
		keywordKind[30] = OPLParsersym.TK_div;
		keywordKind[31] = OPLParsersym.TK_inter;
		keywordKind[32] = OPLParsersym.TK_diff;
		keywordKind[33] = OPLParsersym.TK_symdiff;
		keywordKind[34] = OPLParsersym.TK_union;
		keywordKind[35] = OPLParsersym.TK_not;
		keywordKind[36] = OPLParsersym.TK_true;
		keywordKind[37] = OPLParsersym.TK_false;
		keywordKind[38] = OPLParsersym.TK_all;
		keywordKind[39] = OPLParsersym.TK_min;
		keywordKind[40] = OPLParsersym.TK_max;
		keywordKind[41] = OPLParsersym.TK_and;
		keywordKind[42] = OPLParsersym.TK_or;
		keywordKind[43] = OPLParsersym.TK_sum;
		keywordKind[44] = OPLParsersym.TK_prod;
		keywordKind[45] = OPLParsersym.TK_forall;
		keywordKind[46] = OPLParsersym.TK_assert;
		keywordKind[47] = OPLParsersym.TK_if;
		keywordKind[48] = OPLParsersym.TK_else;
		keywordKind[49] = OPLParsersym.TK_piecewise;
		keywordKind[50] = OPLParsersym.TK_stepwise;
		keywordKind[51] = OPLParsersym.TK_pwlFunction;
		keywordKind[52] = OPLParsersym.TK_stepFunction;
		keywordKind[53] = OPLParsersym.TK_interval;
		keywordKind[54] = OPLParsersym.TK_optional;
		keywordKind[55] = OPLParsersym.TK_size;
		keywordKind[56] = OPLParsersym.TK_intensity;
		keywordKind[57] = OPLParsersym.TK_types;
		keywordKind[58] = OPLParsersym.TK_sequence;
		keywordKind[59] = OPLParsersym.TK_cumulFunction;
		keywordKind[60] = OPLParsersym.TK_stateFunction;
        
        // Any slot that still holds 0 is replaced with the identifier kind, so a lookup never
        // returns kind 0.
        for (int i = 0; i < keywordKind.length; i++) {
            if (keywordKind[i] == 0) {
                keywordKind[i] = identifierKind;
            }
        }
    }
}
