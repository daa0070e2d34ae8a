/*
 * Checks that the AST rewriter reprints OPL source in a fixed layout without changing its tree.
 * `parse` builds a tree from text, `rewrite` walks that tree with an `ASTRewriter` writing into a
 * buffer, and `shape` reduces a tree to nested class names so two trees can be compared as
 * strings. The tests cover the default layout, a tab setting, `ASTFormatter` on a selected range,
 * and the rule that rewriting already rewritten text changes nothing and adds no blank lines.
 */
package ilog.odms.ide.opllang.ast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ilog.odms.ide.opllang.ast.node.OplNode;

import org.junit.jupiter.api.Test;

class ASTRewriterTest {

	/**
	 * Irregular spacing, both comment styles and end-of-line comments are mixed in on purpose, so
	 * the expected output shows every normalisation at once.
	 */
	static final String MODEL = """
			// model
			   /* sizes */
			int n   = 3;
			      range R = 1..n;   // index
			tuple   Edge {
			int u;  // source
			     int v;
			}
			{Edge} edges = {<1,2>, <2,3>};
			/* variables */
			dvar float+ x[R];
			        minimize sum(i in R) x[i];
			subject to {
			forall (e in edges)
			   x[e.u] + x[e.v] >= 1;  // cover
			  forall(i in R) {
			 x[i] <= 10;
			       }
			}
			execute {
			var t = 0;
			  writeln(t);
			}
			// end
			""";

	static ASTParser parse(String text) {
		ASTParser parser = new ASTParser();
		parser.setSource(text.toCharArray());
		parser.parse(false);
		return parser;
	}

	/**
	 * The comments come from the parse result and are handed to the rewriter before `accept`
	 * starts the walk; the expected output in the first test keeps every comment of `MODEL`.
	 */
	static String rewrite(String text, ASTRewriterSetting setting) {
		OplNode ast = parse(text).getAST();
		StringBuffer buffer = new StringBuffer();
		ASTRewriter rewriter = new ASTRewriter(buffer);
		rewriter.setSetting(setting);
		rewriter.setComments(ast.getComments());
		ast.accept(rewriter);
		return buffer.toString();
	}

	/**
	 * Each child is followed by one space, so a node A with a single leaf child C gives "A(C() )";
	 * only class names are compared, never the source text.
	 */
	static String shape(OplNode node) {
		StringBuilder shape = new StringBuilder(node.getClass().getSimpleName()).append('(');
		for (OplNode child : node.getChildren()) {
			shape.append(shape(child)).append(' ');
		}
		return shape.append(')').toString();
	}

	@Test
	void rewritesAModelReindentedWithItsComments() {
		String out = rewrite(MODEL, new ASTRewriterSetting());
		// The expected layout indents two spaces per nesting level, spaces out operators as in "1
		// .. n" and "< 1, 2 >", puts end-of-line comments right after the ';', and moves the
		// objective expression onto its own line.
		assertEquals("""
				// model
				/* sizes */
				int n = 3;
				range R = 1 .. n;// index
				tuple Edge {
				  int u;// source
				  int v;
				}
				{Edge} edges = {< 1, 2 >, < 2, 3 >};
				/* variables */
				dvar float+ x[R];
				minimize
				  sum ( i in R ) x[i];
				subject to {
				  forall ( e in edges )
				    x[e.u] + x[e.v] >= 1;// cover
				  forall ( i in R ) {
				    x[i] <= 10;
				  }
				}
				execute {
				  var t = 0;
				  writeln(t);
				}
				// end
				""", out);
		// If the tree shape is the same before and after, formatting changed only layout; the next
		// assertion checks that a second rewrite is a fixed point.
		assertEquals(shape(parse(MODEL).getAST()), shape(parse(out).getAST()));
		assertEquals(out, rewrite(out, new ASTRewriterSetting()));
	}

	@Test
	void indentsWithTabs() {
		// With this setting each nesting level becomes one tab, as the expected tail below shows.
		String out = rewrite(MODEL, new ASTRewriterSetting(false, 4, 4));
		// The slice runs from "subject" up to "// end", so it covers the constraint block and the
		// execute block only.
		String tail = out.substring(out.indexOf("subject"), out.indexOf("// end"));
		assertEquals("subject to {\n\tforall ( e in edges )\n\t\tx[e.u] + x[e.v] >= 1;// cover\n\tforall ( i in R ) {\n\t\tx[i] <= 10;\n\t}\n}\n"
				+ "execute {\n\tvar t = 0;\n\twriteln(t);\n}\n", tail);
	}

	@Test
	void formatsASelectedDeclaration() {
		ASTParser parser = parse(MODEL);
		// The selection must match `MODEL` character for character, because its offset is found
		// with `indexOf`.
		String selection = "tuple   Edge {\nint u;  // source\n     int v;\n}";
		int offset = MODEL.indexOf(selection);
		ASTFormatter.ASTFormatterResult result = ASTFormatter.format(parser, MODEL, offset, selection.length(), selection, null);
		// the end-of-line comment before the tuple is keyed on it, so the range starts there
		assertEquals("// index\ntuple Edge {\n  int u;// source\n  int v;\n}", result.getText());
		// The returned range moves back to the start of "// index" but keeps the end of the
		// selection, so the length is the selection's end minus the new offset.
		assertEquals(MODEL.indexOf("// index"), result.getOffset());
		assertEquals(offset + selection.length() - result.getOffset(), result.getLength());

		// A declaration with no comment keyed on it keeps the offset and length it was given.
		selection = "{Edge} edges = {<1,2>, <2,3>};";
		offset = MODEL.indexOf(selection);
		result = ASTFormatter.format(parser, MODEL, offset, selection.length(), selection, null);
		assertEquals("{Edge} edges = {< 1, 2 >, < 2, 3 >};", result.getText());
		assertEquals(offset, result.getOffset());
		assertEquals(selection.length(), result.getLength());

		// A selection of only whitespace gives no result at all.
		assertNull(ASTFormatter.format(parser, MODEL, MODEL.indexOf("   /*"), 3, "   ", null));
	}

	@Test
	void aSecondRewriteGivesTheSameTextWithoutAddedBlankLines() throws Exception {
		// The path is relative to the working directory, so the test expects to run from the
		// project root.
		String rules = new String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/test/resources/models/rules.mod")));
		String script = "int n = 1;\nexecute {\n  // say it\n  writeln(n); /* trailing */\n  var x = 2; // two\n}\n";
		String pieces = "pwlFunction f = piecewise{1 -> 2; 3 -> 4; 0};\n";
		for (String model : new String[] { rules, script, pieces }) {
			String out = rewrite(model, new ASTRewriterSetting());
			// Passing `out` as the message prints the whole text when a blank line is found.
			assertEquals(-1, out.indexOf("\n\n"), out);
			assertEquals(out, rewrite(out, new ASTRewriterSetting()));
		}
		// Inside the execute block the comments keep the single space before them, unlike the
		// model-level comments in the first test, so this script comes back unchanged.
		assertEquals(script, rewrite(script, new ASTRewriterSetting()));
	}
}
