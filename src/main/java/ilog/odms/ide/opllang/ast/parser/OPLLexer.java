/*
 * Turns OPL source characters into a token stream for an LPG parser. A LexParser runs the shared
 * table prs over an OPLLexerLpgLexStream and calls ruleAction for each lexer rule it reduces. Each
 * action either delegates to the helper or appends a token or adjunct to the IPrsStream that
 * initializeLexer attached. Identifier spans are classified by kwLexer, which reads the same
 * character array as lexStream, so every reset re-points it. A caller must reset first, through a
 * constructor with input, reset or initialize, and then call one of the lexer methods, which
 * brackets the produced tokens between a leading kind-0 token and a trailing EOF token.
 */
package ilog.odms.ide.opllang.ast.parser;

import lpg.runtime.ILexStream;
import lpg.runtime.IPrsStream;
import lpg.runtime.LexParser;
import lpg.runtime.LpgLexStream;
import lpg.runtime.Monitor;
import lpg.runtime.ParseTable;
import lpg.runtime.RuleAction;

public class OPLLexer implements RuleAction
{
    /**
     * Replaced on every reset and holds both the input characters and, once a lexer method runs,
     * the target IPrsStream; it stays null after the no-argument constructor until reset or
     * initialize is called.
     */
    private OPLLexerLpgLexStream lexStream;

    public         ParseTable getParseTable() { return prs; } 
    /**
     * Static, so every OPLLexer instance shares one table; lexParser.reset rebinds it on each
     * reset.
     */
    private static ParseTable prs = new OPLLexerprs();

    /**
     * Created once per instance and reused across resets through lexParser.reset rather than being
     * replaced.
     */
    private LexParser lexParser = new LexParser();
    public LexParser getParser()    { return lexParser; }
    /**
     * In this lexer a token index is a character offset, so these return offsets of the i-th
     * right-hand-side symbol (1-based) of the rule being reduced.
     */
    public int     getToken(int i)       { return lexParser.getToken(i);  }
    public int     getRhsFirstTokenIndex(int i)    { return lexParser.getFirstToken(i); }
    public int     getRhsLastTokenIndex(int i)     { return lexParser.getLastToken(i);  }

    /**
     * Together with getRightSpan this gives the inclusive character range of the whole rule just
     * reduced, which makeToken, makeComment and checkForKeyWord use as token bounds.
     */
    public int     getLeftSpan() { return lexParser.getToken(1);  }
    public int     getRightSpan()  { return lexParser.getLastToken();  }
    
    /**
     * Built lazily by the first resetKeywordLexer call; later resets only hand it the new
     * character array.
     */
    OPLKWLexer kwLexer;
    /**
     * When true, each token-making and skipping action echoes the matched text to standard output;
     * it defaults to false.
     */
    boolean printTokens;
    /**
     * Tab width used only by the filename-only constructor; the char-array overloads without a tab
     * argument use 1.
     */
    private static final int ECLIPSE_TAB_VALUE = 4;
    public
    void resetKeywordLexer()
    {
      // This must run after lexStream is replaced, because the keyword lexer reads the stream's
      // character array; TK_IDENTIFIER is what it returns for a span that is no keyword, as
      // checkForKeyWord(int) relies on.
      if (kwLexer == null)
          kwLexer = new OPLKWLexer(lexStream.getInputChars(), OPLParsersym.TK_IDENTIFIER);
      else this.kwLexer.setInputChars(lexStream.getInputChars());
    }
   
    /**
     * The order matters: the new stream must exist before lexParser is rebound to it and before
     * the keyword lexer takes its characters. An IOException from reading the file leaves the old
     * stream in place.
     */
    public void reset(String filename, int tab) throws java.io.IOException
    {
    	lexStream = new OPLLexerLpgLexStream(filename, tab);
    	lexParser.reset(lexStream, prs, this);
    	resetKeywordLexer();
    }

    /**
     * Defaults the tab width to 1.
     */
    public void reset(char[] input_chars, String filename)
    {
    	reset(input_chars, filename, 1);
    }
    
    public void reset(char[] input_chars, String filename, int tab)
    {
    	lexStream = new OPLLexerLpgLexStream(input_chars, filename, tab);
    	lexParser.reset(lexStream, prs, this);
    	resetKeywordLexer();
    }

    /**
     * The constructor and reset overloads share setup, so each constructor with input leaves the
     * lexer ready for a lexer call.
     */
    public OPLLexer(String filename, int tab) throws java.io.IOException
    {
    	reset(filename, tab);
    }
    
    public OPLLexer(char[] input_chars, String filename, int tab)
    {
    	reset(input_chars, filename, tab);
    }

    public OPLLexer(char[] input_chars, String filename)
    {
    	reset(input_chars, filename, 1);
    }

	/**
	 * Leaves lexStream and kwLexer null; initialize or a reset must come before any lexer call or
	 * getKeywordKinds.
	 */
	public OPLLexer()
	{
	}
 
    public ILexStream getILexStream()    { return lexStream; }

    public ILexStream getLexStream()    { return lexStream; }

    /**
     * Attaching prsStream here is what routes every later makeToken from ruleAction into it. The
     * leading kind-0 token makes the first real token sit at index 1; for a full lex its span
     * 0..-1 is empty.
     */
    private void initializeLexer(IPrsStream prsStream, int start_offset, int end_offset)
    {
        if (lexStream.getInputChars() == null)
            throw new NullPointerException("LexStream was not initialized");
        lexStream.setPrsStream(prsStream);

        prsStream.makeToken(start_offset, end_offset, 0); // Token list must start with a bad token
    }

    /**
     * A zero-width EOF token at end_offset closes the list. The stream length is then set to its
     * size, which counts the leading token, the lexed tokens and EOF.
     */
    private void addEOF(IPrsStream prsStream, int end_offset)
    {
        prsStream.makeToken(end_offset, end_offset, OPLParsersym.TK_EOF_TOKEN); // and end with the end of file token
        prsStream.setStreamLength(prsStream.getSize());
    }

    public void lexer(IPrsStream prsStream)
    {
    	lexer(null, prsStream);
    }

    /**
     * Lexes the whole input. The monitor is passed straight to parseCharacters, and the
     * one-argument overload passes null. EOF is placed at the stream index the lex stream reports
     * once parsing ends.
     */
    public void lexer(Monitor monitor, IPrsStream prsStream)
    {
        initializeLexer(prsStream, 0, -1);
        lexParser.parseCharacters(monitor);  // Lex the input character content
        addEOF(prsStream, lexStream.getStreamIndex());
    }

    /**
     * incremental lexer
     */
    public void lexer(IPrsStream prsStream, int start_offset, int end_offset)
    {
    	lexer(null, prsStream, start_offset, end_offset);
    }
    
    /**
     * incremental lexer
     */
    public void lexer(Monitor monitor, IPrsStream prsStream, int start_offset, int end_offset)
    {
        if(start_offset<=1) {
        	initializeLexer(prsStream, 0, -1);
        } else {
        	// there is a valid token at start_offset-1 - skip it
        	initializeLexer(prsStream, start_offset-1, start_offset-1);
        }
        // Only characters from start_offset to end_offset are lexed, and each rule action still
        // appends to the same prsStream.
        lexParser.parseCharacters(monitor,start_offset, end_offset);  // Lex the input character content
        // EOF goes at end_offset+1 unless that passes the stream index; with a stream index of 50,
        // end_offset 20 puts EOF at 21, while end_offset 60 puts it at 50.
        addEOF(prsStream, end_offset>=lexStream.getStreamIndex()?lexStream.getStreamIndex():end_offset+1);
    }

    /**
     * Once a token stream is attached, the bad span replaces any tokens already made from it, so
     * the parser sees one error token instead of fragments.
     */
    public void reportLexicalError(int startLoc, int endLoc)
    {
        IPrsStream prs_stream = lexStream.getPrsStream(); 
        if (prs_stream != null)
        {
            //
            // Remove any token that may have been processed that fall in the
            // range of the lexical error... then add one error token that spans
            // the error range.
            //
            for (int i = prs_stream.getSize() - 1; i > 0; i--)
            {
                if (prs_stream.getStartOffset(i) >= startLoc)
                     prs_stream.removeLastToken();
                else break;
            }
            // Kind 0 is the same kind initializeLexer gives the leading token, and the new token
            // spans startLoc through endLoc.
            prs_stream.makeToken(startLoc, endLoc, 0); // add an error token to the prsStream
        }
        else lexStream.reportLexicalError(startLoc, endLoc);
    }
 
    /**
     * Needs kwLexer, so it fails before the first reset.
     */
    public int[] getKeywordKinds() { return kwLexer.getKeywordKinds(); }

    /**
     * Supplies LexParser with a lexer terminal kind for each input position, in place of raw
     * characters.
     */
    static class OPLLexerLpgLexStream extends LpgLexStream
    {
        /**
         * Indexed by character code 0 to 127, each entry gives the lexer symbol for that code;
         * entry 128 is the end-of-input kind, which getKind returns separately.
         */
        public static final int tokenKind[] =
        {
            OPLLexersym.Char_CtlCharNotWS, // 000    0x00
            OPLLexersym.Char_CtlCharNotWS, // 001    0x01
            OPLLexersym.Char_CtlCharNotWS, // 002    0x02
            OPLLexersym.Char_CtlCharNotWS, // 003    0x03
            OPLLexersym.Char_CtlCharNotWS, // 004    0x04
            OPLLexersym.Char_CtlCharNotWS, // 005    0x05
            OPLLexersym.Char_CtlCharNotWS, // 006    0x06
            OPLLexersym.Char_CtlCharNotWS, // 007    0x07
            OPLLexersym.Char_CtlCharNotWS, // 008    0x08
              OPLLexersym.Char_HT, // 009    0x09  '\t'
              OPLLexersym.Char_LF, // 010    0x0A  '\n'
            OPLLexersym.Char_CtlCharNotWS, // 011    0x0B
              OPLLexersym.Char_FF, // 012    0x0C  ''
              OPLLexersym.Char_CR, // 013    0x0D  '\r'
            OPLLexersym.Char_CtlCharNotWS, // 014    0x0E
            OPLLexersym.Char_CtlCharNotWS, // 015    0x0F
            OPLLexersym.Char_CtlCharNotWS, // 016    0x10
            OPLLexersym.Char_CtlCharNotWS, // 017    0x11
            OPLLexersym.Char_CtlCharNotWS, // 018    0x12
            OPLLexersym.Char_CtlCharNotWS, // 019    0x13
            OPLLexersym.Char_CtlCharNotWS, // 020    0x14
            OPLLexersym.Char_CtlCharNotWS, // 021    0x15
            OPLLexersym.Char_CtlCharNotWS, // 022    0x16
            OPLLexersym.Char_CtlCharNotWS, // 023    0x17
            OPLLexersym.Char_CtlCharNotWS, // 024    0x18
            OPLLexersym.Char_CtlCharNotWS, // 025    0x19
            OPLLexersym.Char_CtlCharNotWS, // 026    0x1A
            OPLLexersym.Char_CtlCharNotWS, // 027    0x1B
            OPLLexersym.Char_CtlCharNotWS, // 028    0x1C
            OPLLexersym.Char_CtlCharNotWS, // 029    0x1D
            OPLLexersym.Char_CtlCharNotWS, // 030    0x1E
            OPLLexersym.Char_CtlCharNotWS, // 031    0x1F
              OPLLexersym.Char_Space, // 032    0x20  ' '
              OPLLexersym.Char_Exclamation, // 033    0x21                  '!'
              OPLLexersym.Char_DoubleQuote, // 034    0x22                  '"'
              OPLLexersym.Char_Sharp, // 035    0x23                  '#'
              OPLLexersym.Char_DollarSign, // 036    0x24                  '$'
              OPLLexersym.Char_Percent, // 037    0x25                  '%'
              OPLLexersym.Char_Ampersand, // 038    0x26                  '&'
              OPLLexersym.Char_SingleQuote, // 039    0x27                  '''
              OPLLexersym.Char_LeftParen, // 040    0x28                  '('
              OPLLexersym.Char_RightParen, // 041    0x29                  ')'
              OPLLexersym.Char_Star, // 042    0x2A                  '*'
              OPLLexersym.Char_Plus, // 043    0x2B                  '+'
              OPLLexersym.Char_Comma, // 044    0x2C                  ','
              OPLLexersym.Char_Minus, // 045    0x2D                  '-'
              OPLLexersym.Char_Dot, // 046    0x2E                  '.'
              OPLLexersym.Char_Slash, // 047    0x2F                  '/'
               OPLLexersym.Char_0, // 048    0x30                  '0'
               OPLLexersym.Char_1, // 049    0x31                  '1'
               OPLLexersym.Char_2, // 050    0x32                  '2'
               OPLLexersym.Char_3, // 051    0x33                  '3'
               OPLLexersym.Char_4, // 052    0x34                  '4'
               OPLLexersym.Char_5, // 053    0x35                  '5'
               OPLLexersym.Char_6, // 054    0x36                  '6'
               OPLLexersym.Char_7, // 055    0x37                  '7'
               OPLLexersym.Char_8, // 056    0x38                  '8'
              OPLLexersym.Char_9, // 057    0x39                  '9'
              OPLLexersym.Char_Colon, // 058    0x3A                  ':'
              OPLLexersym.Char_SemiColon, // 059    0x3B                  ';'
              OPLLexersym.Char_LessThan, // 060    0x3C                  '<'
              OPLLexersym.Char_Equal, // 061    0x3D                  '='
              OPLLexersym.Char_GreaterThan, // 062    0x3E                  '>'
              OPLLexersym.Char_QuestionMark, // 063    0x3F                  '?'
              OPLLexersym.Char_AtSign, // 064    0x40                  '@'
              OPLLexersym.Char_A, // 065    0x41                  'A'
              OPLLexersym.Char_B, // 066    0x42                  'B'
              OPLLexersym.Char_C, // 067    0x43                  'C'
              OPLLexersym.Char_D, // 068    0x44                  'D'
              OPLLexersym.Char_E, // 069    0x45                  'E'
              OPLLexersym.Char_F, // 070    0x46                  'F'
              OPLLexersym.Char_G, // 071    0x47                  'G'
              OPLLexersym.Char_H, // 072    0x48                  'H'
              OPLLexersym.Char_I, // 073    0x49                  'I'
              OPLLexersym.Char_J, // 074    0x4A                  'J'
              OPLLexersym.Char_K, // 075    0x4B                  'K'
              OPLLexersym.Char_L, // 076    0x4C                  'L'
              OPLLexersym.Char_M, // 077    0x4D                  'M'
              OPLLexersym.Char_N, // 078    0x4E                  'N'
              OPLLexersym.Char_O, // 079    0x4F                  'O'
              OPLLexersym.Char_P, // 080    0x50                  'P'
              OPLLexersym.Char_Q, // 081    0x51                  'Q'
              OPLLexersym.Char_R, // 082    0x52                  'R'
              OPLLexersym.Char_S, // 083    0x53                  'S'
              OPLLexersym.Char_T, // 084    0x54                  'T'
              OPLLexersym.Char_U, // 085    0x55                  'U'
              OPLLexersym.Char_V, // 086    0x56                  'V'
              OPLLexersym.Char_W, // 087    0x57                  'W'
              OPLLexersym.Char_X, // 088    0x58                  'X'
              OPLLexersym.Char_Y, // 089    0x59                  'Y'
              OPLLexersym.Char_Z, // 090    0x5A                  'Z'
              OPLLexersym.Char_LeftBracket, // 091    0x5B                  '['
              OPLLexersym.Char_BackSlash, // 092    0x5C                  '\'
              OPLLexersym.Char_RightBracket, // 093    0x5D                  ']'
              OPLLexersym.Char_Caret, // 094    0x5E                  '^'
              OPLLexersym.Char__, // 095    0x5F                  '_'
              OPLLexersym.Char_BackQuote, // 096    0x60                  '`'
              OPLLexersym.Char_a, // 097    0x61                  'a'
              OPLLexersym.Char_b, // 098    0x62                  'b'
              OPLLexersym.Char_c, // 099    0x63                  'c'
              OPLLexersym.Char_d, // 100    0x64                  'd'
              OPLLexersym.Char_e, // 101    0x65                  'e'
              OPLLexersym.Char_f, // 102    0x66                  'f'
              OPLLexersym.Char_g, // 103    0x67                  'g'
              OPLLexersym.Char_h, // 104    0x68                  'h'
              OPLLexersym.Char_i, // 105    0x69                  'i'
              OPLLexersym.Char_j, // 106    0x6A                  'j'
              OPLLexersym.Char_k, // 107    0x6B                  'k'
              OPLLexersym.Char_l, // 108    0x6C                  'l'
              OPLLexersym.Char_m, // 109    0x6D                  'm'
              OPLLexersym.Char_n, // 110    0x6E                  'n'
              OPLLexersym.Char_o, // 111    0x6F                  'o'
              OPLLexersym.Char_p, // 112    0x70                  'p'
              OPLLexersym.Char_q, // 113    0x71                  'q'
              OPLLexersym.Char_r, // 114    0x72                  'r'
              OPLLexersym.Char_s, // 115    0x73                  's'
              OPLLexersym.Char_t, // 116    0x74                  't'
              OPLLexersym.Char_u, // 117    0x75                  'u'
              OPLLexersym.Char_v, // 118    0x76                  'v'
              OPLLexersym.Char_w, // 119    0x77                  'w'
              OPLLexersym.Char_x, // 120    0x78                  'x'
              OPLLexersym.Char_y, // 121    0x79                  'y'
              OPLLexersym.Char_z, // 122    0x7A                  'z'
              OPLLexersym.Char_LeftBrace, // 123    0x7B                  '{'
              OPLLexersym.Char_VerticalBar, // 124    0x7C                  '|'
              OPLLexersym.Char_RightBrace, // 125    0x7D                  '}'
            OPLLexersym.Char_Tilde, // 126    0x7E                  '~'
              OPLLexersym.Char_AfterASCII, // 127    0x7F
              OPLLexersym.Char_EOF  // 128    end of input
        };

        /**
         * getKind is called by the lexer machinery for each character position during lexing.
         */
        public final int getKind(int i) // Classify character at ith location
        {
            int c = (i >= getStreamLength() ? '\uFFFF' : getCharValue(i));
            return (c < 128
                      ? tokenKind[c]
                      : c == '\uFFFF'
                               ? OPLLexersym.Char_EOF
                               : OPLLexersym.Char_AfterASCII

                   );
        }

        /**
         * Returns the parser's terminal names, not the lexer's character kinds, because the tokens
         * this stream makes carry OPLParsersym kinds.
         */
        public String[] orderedExportedSymbols() { return OPLParsersym.orderedTerminalSymbols; }

        public OPLLexerLpgLexStream(String filename, int tab) throws java.io.IOException
        {
        	super(filename, tab);
        }

        public OPLLexerLpgLexStream(char[] input_chars, String filename, int tab)
        {
        	super(input_chars, filename, tab);
        }

        public OPLLexerLpgLexStream(char[] input_chars, String filename)
        {
        	super(input_chars, filename, 1);
        }
    }

    /**
     * Instance initializers run before the constructor body, so the helper is built with this
     * before any reset.
     */
    OPLLexerHelper helper = new OPLLexerHelper(this);

    /**
     * LexParser calls this once per reduced rule, and the numbers follow the rule order in prs.
     * Cases either hand the span to the helper, add a comment adjunct, or skip it, while unlisted
     * rule numbers do nothing.
     */
    public void ruleAction(int ruleNumber)
    {
        switch(ruleNumber)
        {

            case 1:
                      // Identifier-shaped input goes to the helper's keyword check instead of
                      // being made directly.
                      helper.checkForKeyWord();
                    break;
    
            case 2:
              helper.makeToken(OPLParsersym.TK_StringLiteral);
                break;
    
            case 3:
              helper.makeToken(OPLParsersym.TK_IntegerLiteral);
                break;
    
            case 4:
              helper.makeToken(OPLParsersym.TK_FloatLiteral);
                break;
    
            case 5:
               // Comments become adjuncts of the IPrsStream, not tokens, so they never reach the
               // parser's token sequence; case 6 does the same for multi-line comments.
               makeComment(OPLParsersym.TK_SlComment);
                break;
    
            case 6:
               makeComment(OPLParsersym.TK_MlComment);
                break;
    
            case 7:
              // Rule symbols 1 through 7 form a single execute token, symbol 9 becomes whatever
              // kind the keyword lexer assigns to its span, and the last character of symbol 11
              // becomes TK_LBRACE. The symbols in between produce no token. After the brace, the
              // helper takes over for the following script text.
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(7),OPLParsersym.TK_execute);

                
                {
                	int leftToken = getRhsFirstTokenIndex(9);
                	int rightToken = getRhsLastTokenIndex(9);
                	int kind = kwLexer.lexer(leftToken,rightToken);
                	helper.makeToken(leftToken,rightToken,kind);
                };

              helper.makeToken(getRhsLastTokenIndex(11),getRhsLastTokenIndex(11),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 8:
              // Same as case 7 except that the brace is symbol 10.
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(7),OPLParsersym.TK_execute);

                
                {
                	int leftToken = getRhsFirstTokenIndex(9);
                	int rightToken = getRhsLastTokenIndex(9);
                	int kind = kwLexer.lexer(leftToken,rightToken);
                	helper.makeToken(leftToken,rightToken,kind);
                };

              helper.makeToken(getRhsLastTokenIndex(10),getRhsLastTokenIndex(10),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 9:
	          // Like case 7 but with no named symbol to classify, and the brace is symbol 9; case
	          // 10 has the brace at symbol 8.
	          helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(7),OPLParsersym.TK_execute);
              helper.makeToken(getRhsLastTokenIndex(9),getRhsLastTokenIndex(9),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 10:
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(7),OPLParsersym.TK_execute);
              helper.makeToken(getRhsLastTokenIndex(8),getRhsLastTokenIndex(8),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 11:
              // The main keyword spans symbols 1 through 4 and the brace is the last character of
              // symbol 6; case 12 has it at symbol 5.
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(4),OPLParsersym.TK_main);
              helper.makeToken(getRhsLastTokenIndex(6),getRhsLastTokenIndex(6),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 12:
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(4),OPLParsersym.TK_main);
              helper.makeToken(getRhsLastTokenIndex(5),getRhsLastTokenIndex(5),OPLParsersym.TK_LBRACE);
              helper.consumeScripting();
                break;
    
            case 13:
              // Matched text such as whitespace produces no token at all.
              skipToken();
                break;
    
            case 14:
              helper.makeToken(OPLParsersym.TK_SINGLEQUOTE);
                break;
    
            case 15:
              helper.makeToken(OPLParsersym.TK_EQUAL);
                break;
    
            case 16:
              helper.makeToken(OPLParsersym.TK_SEMICOLON);
                break;
    
            case 17:
              helper.makeToken(OPLParsersym.TK_LBRACE);
                break;
    
            case 18:
              helper.makeToken(OPLParsersym.TK_RBRACE);
                break;
    
            case 19:
              helper.makeToken(OPLParsersym.TK_DOT);
                break;
    
            case 20:
              helper.makeToken(OPLParsersym.TK_COLON);
                break;
    
            case 21:
              helper.makeToken(OPLParsersym.TK_QUESTION);
                break;
    
            case 22:
              helper.makeToken(OPLParsersym.TK_LBRACKET);
                break;
    
            case 23:
              helper.makeToken(OPLParsersym.TK_RBRACKET);
                break;
    
            case 24:
              helper.makeToken(OPLParsersym.TK_COMMA);
                break;
    
            case 25:
              helper.makeToken(OPLParsersym.TK_LPAREN);
                break;
    
            case 26:
              helper.makeToken(OPLParsersym.TK_RPAREN);
                break;
    
            case 27:
              helper.makeToken(OPLParsersym.TK_DOT_DOT_DOT);
                break;
    
            case 28:
              helper.makeToken(OPLParsersym.TK_DOT_DOT);
                break;
    
            case 29:
              helper.makeToken(OPLParsersym.TK_OR);
                break;
    
            case 30:
              
              // One match is split into two tokens: symbol 1 becomes an integer literal and
              // symbols 2 to 3 become a single DOT_DOT token.
              helper.makeToken(getRhsFirstTokenIndex(1),getRhsLastTokenIndex(1),OPLParsersym.TK_IntegerLiteral);
              helper.makeToken(getRhsFirstTokenIndex(2),getRhsLastTokenIndex(3),OPLParsersym.TK_DOT_DOT);
              
                break;
    
            case 31:
              helper.makeToken(OPLParsersym.TK_EQUAL_EQUAL);
                break;
    
            case 32:
              helper.makeToken(OPLParsersym.TK_NOT_EQUAL);
                break;
    
            case 33:
              helper.makeToken(OPLParsersym.TK_NOT);
                break;
    
            case 34:
              helper.makeToken(OPLParsersym.TK_LESS_EQUAL);
                break;
    
            case 35:
              helper.makeToken(OPLParsersym.TK_GREATER_EQUAL);
                break;
    
            case 36:
              helper.makeToken(OPLParsersym.TK_LESS);
                break;
    
            case 37:
              helper.makeToken(OPLParsersym.TK_GREATER);
                break;
    
            case 38:
              helper.makeToken(OPLParsersym.TK_AND_AND);
                break;
    
            case 39:
              helper.makeToken(OPLParsersym.TK_OR_OR);
                break;
    
            case 40:
              helper.makeToken(OPLParsersym.TK_IMPLIES);
                break;
    
            case 41:
              helper.makeToken(OPLParsersym.TK_PLUS);
                break;
    
            case 42:
              helper.makeToken(OPLParsersym.TK_MINUS);
                break;
    
            case 43:
              helper.makeToken(OPLParsersym.TK_MULTIPLY);
                break;
    
            case 44:
              helper.makeToken(OPLParsersym.TK_DIVIDE);
                break;
    
            case 45:
              helper.makeToken(OPLParsersym.TK_REMAINDER);
                break;
    
            case 46:
              helper.makeToken(OPLParsersym.TK_CARET);
                break;
    
            case 47:
              helper.makeToken(OPLParsersym.TK_ARROW);
                break;

            default:
                break;
        }
        return;
    }

    /**
     * The span is inclusive on both ends, taken from the rule being reduced, so this is only valid
     * inside ruleAction.
     */
    final void makeToken(int kind)
    {
        int startOffset = getLeftSpan(),
            endOffset = getRightSpan();
        lexStream.makeToken(startOffset, endOffset, kind);
        if (printTokens) printValue(startOffset, endOffset);
    }

    /**
     * Uses explicit offsets, such as sub-spans of a rule, and never prints even when printTokens
     * is set.
     */
    final void makeToken(int left_token, int right_token, int kind)
    {
        lexStream.makeToken(left_token, right_token, kind);

    }

    /**
     * Adds the span to the IPrsStream attached by initializeLexer; calling it before a lexer call
     * has attached a stream has nowhere to put it.
     */
    final void makeComment(int kind)
    {
        int startOffset = getLeftSpan(),
            endOffset = getRightSpan();
        lexStream.getIPrsStream().makeAdjunct(startOffset, endOffset, kind);
    }

    /**
     * Produces nothing except the optional echo.
     */
    final void skipToken()
    {
        if (printTokens) printValue(getLeftSpan(), getRightSpan());
    }

    /**
     * The keyword lexer returns either a keyword kind or TK_IDENTIFIER, and that result becomes
     * the token kind unchanged.
     */
    final void checkForKeyWord()
    {
        int startOffset = getLeftSpan(),
            endOffset = getRightSpan();
        int kwKind = kwLexer.lexer(startOffset, endOffset);
        lexStream.makeToken(startOffset, endOffset, kwKind);
        if (printTokens) printValue(startOffset, endOffset);
    }

    /** 
     * Uses defaultKind when the span is a plain identifier rather than a keyword.
     */
    final void checkForKeyWord(int defaultKind)
    {
        int startOffset = getLeftSpan(),
            endOffset = getRightSpan();
        int kwKind = kwLexer.lexer(startOffset, endOffset);
        // Only an identifier result is replaced. Any other kind returned by the keyword lexer is kept.
        if (kwKind == OPLParsersym.TK_IDENTIFIER) {
        	kwKind = defaultKind;
        }
        lexStream.makeToken(startOffset, endOffset, kwKind);
        if (printTokens) printValue(startOffset, endOffset);
    }
    
    /**
     * Length is endOffset - startOffset + 1 because spans are inclusive; offsets 4..6 print three
     * characters with no line break added.
     */
    final void printValue(int startOffset, int endOffset)
    {
        String s = new String(lexStream.getInputChars(), startOffset, endOffset - startOffset + 1);
        System.out.print(s);
    }

	/**
	 * Delegating to this(filename, 4) already runs reset, which builds a keyword lexer. The next
	 * line replaces it with a new one over the same characters.
	 */
	public OPLLexer(String filename)throws java.io.IOException {
		this(filename, ECLIPSE_TAB_VALUE);
		kwLexer = new OPLKWLexer(lexStream.getInputChars(), OPLParsersym.TK_IDENTIFIER);
	}
	
	/**
	 * Re-targets this lexer at new content with tab width 1, which makes it the entry point after
	 * the no-argument constructor.
	 */
	public void initialize(char[] content, String filename) {
		reset(content, filename);
	}

}
