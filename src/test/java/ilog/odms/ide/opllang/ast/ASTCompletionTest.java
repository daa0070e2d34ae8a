/*
 * Tests completion proposals and tree queries on one small OPL model held in MODEL, reaching each
 * cursor position through after(), which gives the offset just past a snippet's first occurrence.
 * Some completion classes receive a fresh ASTParser, others one that parsed() has already run over
 * MODEL. Proposal names are compared as ordered lists. The last test also writes two model files,
 * one including the other, into a temporary directory to check occurrences across separately
 * parsed trees.
 */
package ilog.odms.ide.opllang.ast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASTCompletionTest {

	/**
	 * The statement int later = 3 comes after the constraints, so the element test can check that
	 * names declared past the cursor are left out.
	 */
	static final String MODEL = "tuple Item { string name; int weight; }\n"
			+ "{Item} items = {<\"a\", 2>, <\"b\", 3>};\n"
			+ "int capacity = 10;\n"
			+ "Item t = <\"c\", 4>;\n"
			+ "dvar boolean take[items];\n"
			+ "maximize sum(i in items) i.weight * take[i];\n"
			+ "subject to {\n"
			+ "  sum(i in items) i.weight * take[i] <= capacity;\n"
			+ "  t.weight <= capacity;\n"
			+ "}\n"
			+ "int later = 3;\n"
			+ "execute {\n"
			+ "  cplex.tilim = 10;\n"
			+ "  writeln(Opl.abs(-t.weight));\n"
			+ "  var c2 = new IloCplex();\n"
			+ "}\n";

	static ASTParser parsed() {
		ASTParser parser = new ASTParser();
		parser.setSource(MODEL.toCharArray());
		parser.parse(true);
		return parser;
	}

	/** Offset just after the first occurrence of text. */
	static int after(String text) {
		// An absent text does not fail: indexOf gives -1, so the result is text.length() - 1.
		return MODEL.indexOf(text) + text.length();
	}

	static List<String> names(List<ASTCompletion.Proposal> proposals) {
		// Stream order is kept, so list equality also checks the order of proposals.
		return proposals.stream().map(ASTCompletion.Proposal::get_name).collect(Collectors.toList());
	}

	@Test
	void elementsInScopeAndDeclaredBefore() {
		ASTElementCompletion completion = new ASTElementCompletion('.', new ASTParser());
		// Offset falls after the sum in the constraint, so the iterator i and the later
		// declaration are both expected to be missing.
		assertEquals(List.of("capacity", "items", "t", "take"),
				names(completion.computeProposals(MODEL, after("take[i] <= "))));
		// Inside the objective's sum the iterator i is expected to be in scope.
		assertTrue(names(completion.computeProposals(MODEL, after("i in items) i.weight * "))).contains("i"));
	}

	@Test
	void membersAfterTheDot() {
		ASTParser parser = parsed();
		ASTDotCompletion completion = new ASTDotCompletion('.', parser);
		assertEquals(List.of("name", "weight"), names(completion.computeProposals(MODEL, after("  t."))));
		// The first "cplex." is the one in the execute block.
		assertEquals(List.of("getObjValue()", "solve()", "tilim"), names(completion.computeProposals(MODEL, after("cplex."))));
		List<String> opl = names(completion.computeProposals(MODEL, after("Opl.")));
		assertTrue(opl.contains("abs(int)") && !opl.contains("writeln(string)"), opl.toString());
	}

	@Test
	void functionsGlobalOrNot() {
		ASTParser parser = new ASTParser();
		assertEquals(List.of("writeln(string)"),
				names(new ASTFunctionCompletion('.', parser, true).computeProposals(MODEL, after("wr"))));
		// With false, abs(int) is offered in the constraint but writeln(string) is not.
		List<String> functions = names(new ASTFunctionCompletion('.', parser, false).computeProposals(MODEL, after("take[i] <= ")));
		assertTrue(functions.contains("abs(int)") && !functions.contains("writeln(string)"), functions.toString());
	}

	@Test
	void constructibleClassesAfterNew() {
		assertEquals(List.of("IloCP()", "IloCplex()"),
				names(new ASTNewCompletion('.', parsed()).computeProposals(MODEL, after("new "))));
	}

	@Test
	void predefinedObjectsInScript() {
		// Cursor sits at the start of the second statement of the execute block, after its
		// indentation.
		List<String> predefined = names(new ASTPredefinedCompletion('.', new ASTParser()).computeProposals(MODEL, after("  cplex.tilim = 10;\n  ")));
		assertTrue(predefined.containsAll(List.of("cplex", "cp", "settings", "thisOplModel", "IloCplex")), predefined.toString());
		assertFalse(predefined.contains("capacity"));
	}

	@Test
	void queriesOnTheTree(@TempDir Path dir) throws Exception {
		OplNode ast = parsed().getAST();
		// The first "capacity;" is the use in the summed constraint; the declaration is followed
		// by " = 10", not a semicolon.
		int use = MODEL.indexOf("capacity;");
		SimpleName capacity = (SimpleName) ASTUtils.findNode(ast, use);
		assertEquals("capacity", capacity.getName());
		Scope sum = ASTUtils.getScope(ast, MODEL.indexOf("i.weight * take[i] <="));
		assertEquals(List.of("i"), Arrays.asList(sum.getElements()));
		assertSame(ast.getScope(), sum.getParent());
		OplNode[] occurrences = ASTUtils.findOccurrences(ast, use);
		// Expected order is declaration, first use, then the last use in "t.weight <= capacity;".
		assertEquals(List.of(MODEL.indexOf("capacity"), use, MODEL.lastIndexOf("capacity;")),
				Arrays.stream(occurrences).map(n -> n.getStartLocation().getOffset()).collect(Collectors.toList()));
		assertSame(occurrences[0], ASTUtils.findDeclaration(ast, "capacity"));
		// use - 3 lands on the '<' of "<=", so the comparison is expected at priority 11, against
		// 4 for the multiplication below.
		assertEquals(11, ASTUtils.getOperatorPriority(ASTUtils.findNode(ast, use - 3)));
		assertEquals(4, ASTUtils.getOperatorPriority(ASTUtils.findNode(ast, MODEL.indexOf("* take"))));

		Files.writeString(dir.resolve("a.mod"), "int cap = 10;\n");
		Files.writeString(dir.resolve("b.mod"), "include \"a.mod\";\nint twice = 2 * cap;\n");
		OplNode[] trees = new OplNode[2];
		for (int k = 0; k < 2; k++) {
			ASTParser parser = new ASTParser();
			parser.setFileName(dir.resolve(k == 0 ? "a.mod" : "b.mod").toString());
			parser.load();
			parser.parse(true);
			trees[k] = parser.getAST();
		}
		// Offset 4 in "int cap = 10;" is the 'c' of the declared name.
		SimpleName declaration = (SimpleName) ASTUtils.findNode(trees[0], 4);
		Map<OplNode, SimpleName[]> project = ASTUtils.findOccurrencesInProject(declaration, trees);
		// a.mod's tree yields just the declaration, and b.mod's yields the single use of cap that
		// reaches it through the include.
		assertEquals(1, project.get(trees[0]).length);
		assertEquals("cap", project.get(trees[1])[0].getName());
		assertEquals(1, project.get(trees[1]).length);
	}
}
