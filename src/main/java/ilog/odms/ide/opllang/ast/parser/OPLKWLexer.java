package ilog.odms.ide.opllang.ast.parser;

/**
 * Keyword recognizer: runs a table-driven automaton over a character span and returns a keyword
 * kind, or identifierKind when the span is not exactly one keyword.
 */
public class OPLKWLexer extends OPLKWLexerprs {
    
	/**
	 * Maps each ASCII character to its terminal kind. Characters not listed map to 0.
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
		tokenKind['b'] = OPLKWLexersym.Char_b;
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
        // The mask keeps every bit above the low seven. A nonzero result means c is negative or at
        // least 128 (e.g. 233 gives 0x80), so the array index stays in range.
        return ((c & 0xFFFFFF80) == 0 /* 0 <= c < 128? */
                ? OPLKWLexer.tokenKind[c]
                : 0);
    }

    /**
     * Index 0 holds the fallback kind. Indexes 1 to 60 are rule numbers reached by the automaton.
     */
    private final int[] keywordKind = new int[61];

    public int[] getKeywordKinds() {
        return keywordKind;
    }

    private char[] inputChars;
    
    /**
     * Scans inputChars from curtok to lasttok inclusive.
     */
    public int lexer(int curtok, final int lasttok) {
        int current_kind = getKind(inputChars[curtok]),
        		act;

        // 61: start state, 60: number of rules, 277: accept action, 278: error action
        for (act = tAction(61, current_kind); act > 60 && act < 277; act = tAction(act, current_kind)) {
            // Past lasttok the EOF kind is fed so the automaton can finish.
            current_kind = (++curtok > lasttok ? OPLKWLexersym.Char_EOF : getKind(this.inputChars[curtok]));
        }

        // Actions above 278 carry a rule number offset by 278 and also consume the current
        // character. For example, 283 means rule 5.
        if (act > 278) {
          act -= 278;
          curtok++;
        }

        // Returns slot 0 if the automaton errs or stops before lasttok, so a name that only starts
        // with a keyword stays an identifier.
        return this.keywordKind[((act == 278) || curtok <= lasttok ? 0 : act)];
    }

    /**
     * Lets an instance scan a different buffer. curtok and lasttok index into this array.
     */
    public void setInputChars(final char[] inputChars) {
        this.inputChars = inputChars;
    }
    
    public OPLKWLexer(final char[] inputChars, final int identifierKind) {
        this.inputChars = inputChars;
        // Slot 0 is the kind returned for non-keywords.
        keywordKind[0] = identifierKind;
        
		keywordKind[1] = OPLKWLexersym.Char_EOF;
		keywordKind[2] = OPLKWLexersym.Char__;
		keywordKind[3] = 61;
		keywordKind[4] = 62;
		keywordKind[5] = 37;
		keywordKind[6] = 43;
		keywordKind[7] = 44;
		keywordKind[8] = 48;
		keywordKind[9] = 47;
		keywordKind[10] = 63;
		keywordKind[11] = 38;
		keywordKind[12] = 39;
		keywordKind[13] = 40;
		keywordKind[14] = 65;
		keywordKind[15] = 66;
		keywordKind[16] = OPLKWLexersym.Char_L;
		keywordKind[17] = 55;
		keywordKind[18] = 68;
		keywordKind[19] = 67;
		keywordKind[20] = 69;
		keywordKind[21] = 64;
		keywordKind[22] = 100;
		keywordKind[23] = 101;
		keywordKind[24] = OPLKWLexersym.Char_s;
		keywordKind[25] = OPLKWLexersym.Char_p;
		keywordKind[26] = 71;
		keywordKind[27] = 102;
		keywordKind[28] = 70;
		keywordKind[29] = 72;
		keywordKind[30] = 87;
		keywordKind[31] = OPLKWLexersym.Char_y;
		keywordKind[32] = 73;
		keywordKind[33] = 74;
		keywordKind[34] = 9;
		keywordKind[35] = 88;
		keywordKind[36] = OPLKWLexersym.Char_a;
		keywordKind[37] = OPLKWLexersym.Char_c;
		keywordKind[38] = OPLKWLexersym.Char_v;
		keywordKind[39] = OPLKWLexersym.Char_b;
		keywordKind[40] = OPLKWLexersym.Char_x;
		keywordKind[41] = OPLKWLexersym.Char_z;
		keywordKind[42] = OPLKWLexersym.Char_g;
		keywordKind[43] = OPLKWLexersym.Char_F;
		keywordKind[44] = OPLKWLexersym.Char_h;
		keywordKind[45] = 45;
		keywordKind[46] = 75;
		keywordKind[47] = 46;
		keywordKind[48] = 49;
		keywordKind[49] = OPLKWLexersym.Char_w;
		keywordKind[50] = OPLKWLexersym.Char_k;
		keywordKind[51] = OPLKWLexersym.Char_DollarSign;
		keywordKind[52] = OPLKWLexersym.Char_Percent;
		keywordKind[53] = 99;
		keywordKind[54] = 95;
		keywordKind[55] = 96;
		keywordKind[56] = 97;
		keywordKind[57] = 98;
		keywordKind[58] = 94;
		keywordKind[59] = 42;
		keywordKind[60] = 89;
        
        // Any slot still 0 falls back to the identifier kind. This pass must follow the
        // assignments above.
        for (int i = 0; i < keywordKind.length; i++) {
            if (keywordKind[i] == 0) {
                keywordKind[i] = identifierKind;
            }
        }
    }
}
