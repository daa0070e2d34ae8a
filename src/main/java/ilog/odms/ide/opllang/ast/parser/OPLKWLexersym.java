/*
 * Numbering for the terminal symbols of the keyword lexer's tables. Each Char_ constant is the
 * number of one character that appears in some keyword, and Char_EOF marks the end of input.
 * orderedTerminalSymbols lists the symbol names by those same numbers. For example, Char_e is 1
 * and orderedTerminalSymbols[1] is "e", and Char_EOF is 33 and orderedTerminalSymbols[33] is
 * "EOF".
 */
package ilog.odms.ide.opllang.ast.parser;

public interface OPLKWLexersym {

	/**
	 * The numbers run from 1 to 36 with no gaps. 0 is left unused, and it is the kind getKind
	 * returns for characters it does not recognize.
	 */
	public final static int
      Char_DollarSign        = 34, //'$'
      Char_Percent           = 35, //'%'
      Char__                 = 36, //'_'

      Char_a                 = 10, //'a'
      Char_b                 = 22, //'b'
      Char_c                 = 11, //'c'
      Char_d                 = 12, //'d'
      Char_e                 = 1,  //'e'
      Char_f                 = 13, //'f'
      Char_g                 = 20, //'g'
      Char_h                 = 24, //'h'
      Char_i                 = 2,  //'i'
      Char_j                 = 25, //'j'
      Char_k                 = 26, //'k'
      Char_l                 = 6,  //'l'
      Char_m                 = 14, //'m'
      Char_n                 = 3,  //'n'
      Char_o                 = 5,  //'o'
      Char_p                 = 15, //'p'
      Char_q                 = 27, //'q'
      Char_r                 = 7,  //'r'
      Char_s                 = 8,  //'s'
      Char_t                 = 4,  //'t'
      Char_u                 = 9,  //'u'
      Char_v                 = 17, //'v'
      Char_w                 = 18, //'w'
      Char_x                 = 23, //'x'
      Char_y                 = 16, //'y'
      Char_z                 = 21, //'z'

      Char_F                 = 19, //'F'
      Char_C                 = 28, //'C'
      Char_P                 = 29, //'P'
      Char_L                 = 30, //'L'
      Char_E                 = 31, //'E'
      Char_X                 = 32, //'X'

      Char_EOF               = 33;

  /**
   * Index 0 holds the empty placeholder, so the array has 37 entries in all.
   */
  public static final String orderedTerminalSymbols[] = {
                 "",
                 "e",
                 "i",
                 "n",
                 "t",
                 "o",
                 "l",
                 "r",
                 "s",
                 "u",
                 "a",
                 "c",
                 "d",
                 "f",
                 "m",
                 "p",
                 "y",
                 "v",
                 "w",
                 "F",
                 "g",
                 "z",
                 "b",
                 "x",
                 "h",
                 "j",
                 "k",
                 "q",
                 "C",
                 "P",
                 "L",
                 "E",
                 "X",
                 "EOF",
                 "DollarSign",
                 "Percent",
                 "_"
             };

  /**
   * This equals 37, the largest symbol number plus one for the placeholder.
   */
  public final static int numTokenKinds = orderedTerminalSymbols.length;
  public final static boolean isValidForParser = true;
}
