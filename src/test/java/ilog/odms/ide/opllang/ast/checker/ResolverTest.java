/*
 * Checks the name resolution and type checking done by `ASTParser.parse(true)`. `check` parses a
 * model with a problem reporter that appends "line messageId" to the shared `problems` list, so
 * each test asserts the exact ordered list of diagnostics. `typeAt` finds the node at the first
 * occurrence of a text in `MODEL` and reads its OPL type name. The tests cover a correct model,
 * declaration and typing errors, an expression typed in the scope of an offset, scheduling
 * functions, and typing inside script blocks.
 */
package ilog.odms.ide.opllang.ast.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ilog.odms.ide.opllang.ast.ASTParser;
import ilog.odms.ide.opllang.ast.ASTUtils;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ResolverTest {

	/**
	 * Covers a tuple, a set of tuples, a range, an indexed array, two decision variables, a
	 * labelled constraint, a filtered forall and an execute block.
	 */
	static final String MODEL = "tuple Arc { int orig; int dest; float cost; }\n"
			+ "{Arc} arcs = {<1, 2, 3.0>, <2, 3, 1.5>};\n"
			+ "range R = 1..3;\n"
			+ "float cap[i in R] = 2 * i;\n"
			+ "dvar float+ x[R];\n"
			+ "dvar int y in 0..10;\n"
			+ "minimize sum(i in R) cap[i] * x[i] + sum(a in arcs) a.cost * y;\n"
			+ "subject to {\n"
			+ "  forall(i in R) x[i] <= cap[i];\n"
			+ "  ct: x[1] + x[2] >= 1;\n"
			+ "  forall(a in arcs : a.orig < a.dest) x[a.orig] + y >= a.cost;\n"
			+ "}\n"
			+ "execute {\n"
			+ "  cplex.tilim = 10;\n"
			+ "}\n";

	/**
	 * JUnit creates a new instance for each test method by default, so the list starts empty per
	 * test, but it keeps growing across calls to `check` within one test.
	 */
	final List<String> problems = new ArrayList<>();

	ASTParser check(String model) {
		ASTParser parser = new ASTParser();
		parser.setSource(model.toCharArray());
		// Entries look like "3 IncompatibleTypeInAssignment", so the assertions check both the
		// line and the kind of each problem.
		parser.setProblemReporter(error -> problems.add(error.getStartLocation().getLine() + " "
				+ error.getMessageId()));
		parser.parse(true);
		return parser;
	}

	String typeAt(ASTParser parser, String text) {
		// The offset is always taken in `MODEL`, so this only works for a parser of `MODEL`;
		// "Arc}" finds the `Arc` inside "{Arc}", which must be a `SimpleName` for the cast to
		// hold.
		return ((SimpleName) ASTUtils.findNode(parser.getAST(), MODEL.indexOf(text))).getOplType().getName();
	}

	@Test
	void aCorrectModelHasNoProblemAndItsNamesCarryTheirTypes() {
		ASTParser parser = check(MODEL);
		assertEquals(List.of(), problems);
		// Names carry their declared types: the tuple is "Arc", the set of tuples "setof_Arc", the
		// indexed dvar "dvar float+[]", the plain dvar "dvar int" and the label "constraint".
		assertEquals(List.of("Arc", "setof_Arc", "dvar float+[]", "dvar int", "constraint"),
				List.of(typeAt(parser, "Arc}"), typeAt(parser, "arcs ="), typeAt(parser, "x[R]"),
						typeAt(parser, "y in"), typeAt(parser, "ct:")));
		// Counting from zero, the top-level children are tuple, arcs, range, cap, x, y, minimize,
		// subject to and execute, so index 8 is the execute block.
		OplNode script = parser.getAST().getChildren().get(8);
		OplNode statement = script.getChildren().get(0);
		// "cplex.tilim = 10;" sits on the fourteenth line of `MODEL` after two spaces, so the
		// column 3 shows columns start at 1; its first child is typed float.
		assertEquals("JavascriptStatement float 14:3", statement.getClass().getSimpleName() + " "
				+ statement.getChildren().get(0).getOplType().getName() + " " + statement.getStartLocation().getLine()
				+ ":" + statement.getStartLocation().getColumn());
	}

	@Test
	void undeclaredRetypedAndTwiceDeclaredNamesAreReportedWithTheirLines() {
		check("int n = 3;\nfloat w[1..3] = [1.0, 2.0, 3.0];\nint a = \"s\";\nfloat n = 2.5;\n"
				+ "dvar float x;\nsubject to {\n  x >= w[k];\n}\n");
		assertEquals(List.of("3 IncompatibleTypeInAssignment", "4 ElementAlreadyDeclared", "7 UnknownElement"),
				problems);
	}

	@Test
	void parseExpressionTypesAnExpressionInTheScopeOfAnOffset() {
		ASTParser parser = check(MODEL);
		// The offset lies inside "forall(i in R)", so i resolves to that index, and adding 1 to an
		// element of the `dvar float+` array gives "dvar float".
		OplNode expression = parser.parseExpression("x[i] + 1", MODEL.indexOf("x[i] <="));
		assertEquals("dvar float", expression.getOplType().getName());
		assertEquals(List.of(), problems);
	}

	@Test
	void checkerErrorPaths() {
		check("int n = 3;\nint s = sum(i, j in n) i;\nint t = sum(k, l in n) k;\n"
				+ "dvar float z;\ndvar int y[1..2] in 0..z;\ndvar string w[1..2];\n");
		assertEquals(List.of("2 BadTypeError", "2 WrongContext", "2 IncompatibleTypeInAssignment",
				"3 BadTypeError", "3 WrongContext", "3 IncompatibleTypeInAssignment", "5 DecisionVarIllegalUse",
				"6 UnexpectedItemTypeForDecisionVariable"), problems);
	}

	@Test
	void badlyShapedInitializersAndIndexPatternsAreReported() {
		check("int a[1..2] = [[1, 2], [3, 4]];\nrange R = 1..3;\nint s = sum(<u, v> in R) 1;\n");
		assertEquals(List.of("1 IncompatibleTypeInAssignment", "1 IncompatibleTypeInAssignment", "3 BadTypeError"),
				problems);
	}

	/**
	 * Uses the CP scheduling types — intervals, a sequence, cumul and state functions — together
	 * with the numeric builtins `sqrt`, `ceil` and `floor`.
	 */
	static final String SCHEDULING = "using CP;\nint n = 4;\nrange R = 1..n;\nint dur[R] = [3, 2, 4, 1];\n"
			+ "dvar interval a[i in R] size dur[i];\ndvar interval b[i in R] optional size 2;\n"
			+ "dvar interval whole;\ndvar sequence seq in a;\n"
			+ "cumulFunction usage = sum(i in R) pulse(a[i], 1);\nstateFunction st;\n"
			+ "float f = sqrt(2.0) + ceil(1.2);\n"
			+ "minimize max(i in R) endOf(a[i]);\n"
			+ "subject to {\n  usage <= 2;\n  noOverlap(seq);\n"
			+ "  forall(i in 1..n-1) endBeforeStart(a[i], a[i+1]);\n"
			+ "  forall(i in R) presenceOf(b[i]) == 1;\n  span(whole, a);\n"
			+ "  forall(i in R) startOf(a[i]) >= floor(2.5);\n}\n";

	@Test
	void aCorrectSchedulingModelHasNoProblem() {
		check(SCHEDULING);
		assertEquals(List.of(), problems);
		// The include line is placed right after "using CP;". Because `problems` is shared, this
		// second assertion covers both checks, and the included path is resolved from the working
		// directory.
		check(SCHEDULING.replace("using CP;", "using CP;\ninclude \"src/test/resources/models/included.mod\";"));
		assertEquals(List.of(), problems);
	}

	@Test
	void schedulingFunctionsRejectArgumentsOfAnotherType() {
		check("using CP;\nint n = 4;\ndvar interval a[1..2];\ncumulFunction c = pulse(n, 1);\n"
				+ "subject to {\n  endBeforeStart(a[1], 3);\n}\n");
		assertEquals(List.of("4 WrongContext", "4 UnknownElement", "4 IncompatibleTypeInAssignment",
				"6 WrongContext", "6 UnknownElement"), problems);
	}

	@Test
	void scriptMethodCallsAreTypedAndAnAnonymousFunctionDeclaresItsParameter() {
		String model = "int n = 2;\nexecute {\n  var ok = cplex.solve();\n  var v = cplex.getObjValue();\n"
				+ "  writeln(Opl.abs(n));\n  var f = function(a) { return a + 1; };\n"
				+ "  var m = Opl.maxl(Opl.abs(n), 2);\n}\n";
		ASTParser parser = check(model);
		assertEquals(List.of(), problems);
		List<String> found = new ArrayList<>();
		// Each text is found at its first occurrence: the invocations are typed from the method's
		// result, and each `var` takes the type of its initializer, so ok is boolean, v is float
		// and m is int.
		for (String text : new String[] { ".solve", ".getObjValue", ".abs", "ok =", "v =", "m =" }) {
			OplNode node = ASTUtils.findNode(parser.getAST(), model.indexOf(text));
			found.add(node.getClass().getSimpleName() + " " + node.getOplType().getName());
		}
		assertEquals(List.of("JavascriptFunctionInvocation boolean", "JavascriptFunctionInvocation float",
				"JavascriptFunctionInvocation int", "SimpleName boolean", "SimpleName float", "SimpleName int"), found);
		// Child 1 is the execute block, its fourth statement declares f, and that statement's
		// first child is the function; three first-child steps then reach the a in "return a + 1",
		// whose declaration must be the function's second child, the parameter.
		OplNode function = parser.getAST().getChildren().get(1).getChildren().get(3).getChildren().get(0);
		OplNode use = function.getChildren().get(0).getChildren().get(0).getChildren().get(0);
		assertEquals(function.getChildren().get(1), ((SimpleName) use).getDeclaration());
	}
}
