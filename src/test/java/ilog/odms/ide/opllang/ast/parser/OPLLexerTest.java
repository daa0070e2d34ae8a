/*
 * Checks `OPLLexer` by running it into an LPG `PrsStream` and printing each token as its numeric
 * kind followed by its text, then each comment collected as an adjunct. The tests cover a mixed
 * model, keywords against identifiers that begin like them, and script blocks lexed as one token.
 */
package ilog.odms.ide.opllang.ast.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lpg.runtime.IToken;
import lpg.runtime.PrsStream;

class OPLLexerTest {

	/** "kind text" of each token between the leading bad token and EOF, then of each adjunct. */
	private static List<String> lex(String source) {
		OPLLexer lexer = new OPLLexer(source.toCharArray(), "test");
		PrsStream prs = new PrsStream(lexer.getILexStream());
		lexer.lexer(prs);
		List<String> result = new ArrayList<>();
		for (int i = 1; i < prs.getSize() - 1; i++)
			result.add(prs.getKind(i) + " " + prs.getIToken(i));
		for (Object adjunct : prs.getAdjuncts())
			result.add(((IToken) adjunct).getKind() + " " + adjunct);
		return result;
	}

	@Test
	void lexesAModel() {
		// Comments do not appear among the tokens; they come last, in source order, as adjuncts.
		assertEquals(List.of("33 float", "3 f", "31 =", "13 1.5", "52 +", "13 2e-3", "5 ;", "38 range", "3 r",
				"31 =", "12 1", "50 ..", "3 n", "5 ;", "2 {", "3 T", "28 }", "3 s", "31 =", "2 {", "7 <", "12 1",
				"4 ,", "6 \"a\"", "91 >", "28 }", "5 ;", "3 b", "31 =", "3 x", "86 <", "3 y", "5 ;", "3 p", "31 =",
				"18 piecewise", "2 {", "12 1", "51 ->", "12 0", "5 ;", "12 2", "28 }", "92 (", "12 0", "4 ,",
				"12 0", "93 )", "58 ", "5 ;", "110 // c", "111 /* m */"),
				lex("float f = 1.5 + 2e-3; range r = 1..n; // c\n{T} s = {<1, \"a\">}; /* m */ b = x < y;\n"
						+ "p = piecewise{1->0; 2}(0, 0);"));
	}

	@Test
	void keywordsAgainstIdentifiersThatBeginLikeThem() {
		// Matching takes the whole word: "intx" and "CPLEX2" get the same kind as an ordinary
		// identifier, while int, interval, in and CPLEX each get their own kind.
		assertEquals(List.of("36 int", "99 interval", "3 intx", "30 in", "101 CPLEX", "3 CPLEX2"),
				lex("int interval intx in CPLEX CPLEX2"));
	}

	@Test
	void scriptBlocksAreOneTokenAndLexingResumesAfterThem() {
		// Braces inside a string, a char literal and both comment styles must not end the block.
		String script = " var s = \"}\"; if (x) { y('{'); } // }\n/* } */ ";
		// The whole body between the outer braces becomes one token whose text is `script`
		// exactly; the empty `main` body gives a token with empty text, and lexing then carries on
		// normally with "int x;".
		assertEquals(List.of("59 execute", "3 NAME", "2 " + script, "28 }", "60 main", "2 ", "28 }", "36 int",
				"3 x", "5 ;"), lex("execute NAME {" + script + "}\nmain {}\nint x;"));
	}
}
