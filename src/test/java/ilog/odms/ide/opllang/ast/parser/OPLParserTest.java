/*
 * Tests the parser in three ways: through the command-line `Main` with its standard output
 * captured, through `ASTParser` trees compared as compact shape strings, and through listener
 * callbacks and problem reporters. `shape` prints a node as its class name — or the operator text,
 * the literal type name or the identifier — with its non-null children in parentheses. `parse`
 * builds a tree from a string for comparison. The fixtures are read from `MODELS`, relative to the
 * working directory.
 */
package ilog.odms.ide.opllang.ast.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.odms.ide.opllang.ast.ASTParser;
import ilog.odms.ide.opllang.ast.node.ASTBuilderListenerAdapter;
import ilog.odms.ide.opllang.ast.node.ArrayVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.DecisionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.ExecuteBlock;
import ilog.odms.ide.opllang.ast.node.IncludeDeclaration;
import ilog.odms.ide.opllang.ast.node.LiteralType;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.SimpleVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OPLParserTest {

	static final String MODELS = "src/test/resources/models/";

	/**
	 * `System.out` is restored in the finally block even when `main` throws, so later tests still
	 * print to the console; the capturing stream flushes automatically.
	 */
	static String runMain(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/** The tree as nested simple class names: Name(Child Child(...)). */
	static String shape(OplNode node) {
		List<String> children = new ArrayList<>();
		for (OplNode child : node.getChildren()) {
			// Absent optional parts show up as null children and are left out of the shape.
			if (child != null) {
				children.add(shape(child));
			}
		}
		String name = node.getClass().getSimpleName();
		// An operator child prints as its symbol, so `i * 2` gives "BinaryExpression(i *
		// IntegerLiteral)": `i` is a `SimpleName`, `*` the operator, and the literal a childless
		// node.
		if (node instanceof BinaryOperator || node instanceof UnaryOperator || node instanceof AggregateOperator) {
			name = node.toString();
		} else if (node instanceof LiteralType) {
			name = ((LiteralType) node).getName();
		} else if (node instanceof SimpleName) {
			name = ((SimpleName) node).getName();
		}
		// Leaves print without parentheses, for example "s" for a name or "SetType(int)" for a
		// node with one child.
		return children.isEmpty() ? name : name + "(" + String.join(" ", children) + ")";
	}

	static OplNode parse(String source) {
		ASTParser parser = new ASTParser();
		parser.setSource(source.toCharArray());
		parser.parse(false);
		return parser.getAST();
	}

	@Test
	void mainPrintsTheTreeTheTokensAndFailure() {
		String tree = runMain(MODELS + "kinds.mod");
		// The tree is printed with indentation growing with depth: the root has one leading space
		// and its children four, so this keeps only top-level nodes and strips their package
		// names.
		List<String> top = tree.lines().filter(l -> l.startsWith("    ilog")).map(l -> l.trim().split(" ")[0])
				.map(n -> n.substring(n.lastIndexOf('.') + 1)).collect(Collectors.toList());
		assertEquals(List.of("IncludeDeclaration", "UsingDeclaration", "TupleDefinition", "SetVariableDeclaration",
				"SimpleVariableDeclaration", "ArrayVariableDeclaration", "DecisionVariableDeclaration",
				"DecisionVariableDeclaration", "IntervalVariableDeclaration", "SequenceVariableDeclaration",
				"SimpleVariableDeclaration", "SimpleVariableDeclaration", "Objective", "ConstraintsBlock",
				"ExecuteBlock"), top);
		assertTrue(tree.startsWith("\n ilog.odms.ide.opllang.ast.node.CompilationUnit"));
		assertTrue(tree.contains("\n          ilog.odms.ide.opllang.ast.node.LiteralType"));

		String tokens = runMain("-dumpTokens", MODELS + "kinds.mod");
		assertTrue(tokens.contains("****Output Tokens:"));
		// Matches the dumped row of the include token; the fields are tab-separated, and one of
		// them may be any number.
		assertTrue(tokens.matches("(?s).*\\(69\\) \t\\d+ \t7 \t2 \t1 \tinclude.*"), tokens);

		// "int x = ;" lacks its expression, so `Main` prints the syntax error at 1:7 followed by
		// "****Failure".
		File bad = new File("target/bad.mod");
		try (PrintStream file = new PrintStream(bad)) {
			file.print("int x = ;\nfloat y = 2;\n");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		assertEquals("1:7-1:7 [TypeChecker-SyntaxError] Syntax error: \"Expression\" expected after this token.\n"
				+ "****Failure\n", runMain(bad.getPath()));
	}

	@Test
	void everyRuleGroupBuildsItsNodes() throws Exception {
		ASTParser parser = new ASTParser();
		parser.setFileName(MODELS + "rules.mod");
		// `load` reads the named file into the parser before `parse` uses it.
		parser.load();
		parser.parse(false);
		List<String> shapes = new ArrayList<>();
		for (OplNode child : parser.getAST().getChildren()) {
			shapes.add(shape(child));
		}
		// There is one shape for each top-level declaration of rules.mod, covering set and array
		// comprehensions, every binary set and arithmetic operator, the ternary, aggregates,
		// assert, all, and each constraint form.
		assertEquals(List.of(
				"UsingDeclaration",
				"SetVariableDeclaration(s SetType(int) SetComprehension(BinaryExpression(i * IntegerLiteral) "
					+ "QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(i) "
					+ "BinaryExpression(IntegerLiteral .. IntegerLiteral) BinaryExpression(BinaryExpression(i mod "
					+ "IntegerLiteral) == IntegerLiteral))))))",
				"SetVariableDeclaration(t SetType(SetTypeModifier string))",
				"ArrayVariableDeclaration(a int+ "
					+ "DimensionList(Dimension(SimpleQualifier(SimpleQualifierElement(i) "
					+ "BinaryExpression(IntegerLiteral .. IntegerLiteral))) "
					+ "Dimension(SimpleQualifier(SimpleQualifierElement(j) s))) "
					+ "BinaryExpression(BinaryExpression(BinaryExpression(i div IntegerLiteral) + BinaryExpression(j % "
					+ "IntegerLiteral)) - ParenthesisExpression(BinaryExpression(i ^ IntegerLiteral))))",
				"SimpleVariableDeclaration(b float "
					+ "TernaryExpression(BinaryExpression(BinaryExpression(BinaryExpression(BinaryExpression(IntegerLiteral "
					+ "> IntegerLiteral) && UnaryExpression(! ParenthesisExpression(BinaryExpression(IntegerLiteral != "
					+ "IntegerLiteral)))) || BinaryExpression(IntegerLiteral >= FloatLiteral)) => "
					+ "BinaryExpression(IntegerLiteral in s)) IntegerLiteral IntegerLiteral))",
				"SimpleVariableDeclaration(c boolean BinaryExpression(IntegerLiteral not in "
					+ "BinaryExpression(BinaryExpression(BinaryExpression(s diff "
					+ "SetExtension(ExpressionList(IntegerLiteral))) symdiff "
					+ "SetExtension(ExpressionList(IntegerLiteral))) union "
					+ "BinaryExpression(SetExtension(ExpressionList(IntegerLiteral)) inter "
					+ "SetExtension(ExpressionList(IntegerLiteral))))))",
				"ArrayVariableDeclaration(m int DimensionList(Dimension(SimpleQualifierElement(s))) "
					+ "ArrayComprehension(i BinaryExpression(i + IntegerLiteral) "
					+ "QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(i) s)))))",
				"SimpleVariableDeclaration(v float BinaryExpression(BinaryExpression(AggregateExpression(prod "
					+ "QualifierList(Qualifier(SimpleQualifierElementList(SimpleQualifierElement(i) "
					+ "SimpleQualifierElement(j)) BinaryExpression(IntegerLiteral .. IntegerLiteral) "
					+ "BinaryExpression(i < j))) ParenthesisExpression(BinaryExpression(i / j))) + "
					+ "AggregateExpression(min "
					+ "QualifierList(Qualifier(SimpleQualifierElementList(SimpleQualifierElement(i) "
					+ "SimpleQualifierElement(j)) s)) UnaryExpression(- i))) + AggregateExpression(max "
					+ "QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(TupleExpression(ExpressionList(k))) "
					+ "SetExtension(ExpressionList(TupleExpression(ExpressionList(IntegerLiteral))))))) k)))",
				"Assert(ForAllConstraint(QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(i) s))) "
					+ "SimpleConstraint(BinaryExpression(i >= IntegerLiteral))))",
				"Objective(AllExpression(all QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(i) "
					+ "s))) i))",
				"ConstraintsBlock(ConstraintList(BooleanBlock(ConstraintList(SimpleConstraint(BinaryExpression(IntegerLiteral "
					+ "<= IntegerLiteral)) EmptyConstraint)) ConstraintWithLabel(ArraySlotExpression(c1 "
					+ "ExpressionList(StringLiteral)) SimpleConstraint(BinaryExpression(IntegerLiteral == "
					+ "IntegerLiteral))) "
					+ "ForAllConstraint(QualifierList(Qualifier(SimpleQualifier(SimpleQualifierElement(i) s))) "
					+ "IfThenElseConstraint(BinaryExpression(i > IntegerLiteral) SimpleConstraint(BinaryExpression(i "
					+ ">= IntegerLiteral))))))",
				"MainBlock"), shapes);
	}

	@Test
	void astParserGivesTheTreeWithCommentsAndNotifiesListenersOncePerParse() throws Exception {
		ASTParser parser = new ASTParser();
		parser.setFileName(MODELS + "kinds.mod");
		parser.load();
		List<String> heard = new ArrayList<>();
		// The adapter lets this listener override only the five callbacks whose order it records.
		parser.addASTListener(new ASTBuilderListenerAdapter() {
			@Override
			public void newSimpleVarDeclaration(SimpleVariableDeclaration node) {
				heard.add("simple");
			}

			@Override
			public void newArrayVariableDeclaration(ArrayVariableDeclaration node) {
				heard.add("array");
			}

			@Override
			public void newDecisionVariableDeclaration(DecisionVariableDeclaration node) {
				heard.add("dvar");
			}

			@Override
			public void newConstraintBlock(ConstraintList node) {
				heard.add("constraints");
			}

			@Override
			public void newExecuteBlock(ExecuteBlock node) {
				heard.add("execute");
			}
		});
		parser.parse(false);
		// the included file's declaration comes first, while the include is parsed
		List<String> once = List.of("simple", "simple", "array", "dvar", "dvar", "simple", "simple", "constraints",
				"execute");
		assertEquals(once, heard);
		OplNode ast = parser.getAST();
		// Parsing the loaded contents again from a string gives the same shape, so `getContents`
		// holds exactly the text that was parsed.
		assertEquals(shape(parse(new String(parser.getContents()))), shape(ast));
		// Only the main file's two comments are listed, each with its delimiters.
		assertEquals(List.of("// One declaration of each kind", "/* the objective */"),
				ast.getComments().stream().map(OplNode.Comment::getValue).collect(Collectors.toList()));
		// The first top-level child is the include, and its inner tree holds the included file's
		// single declaration.
		IncludeDeclaration include = (IncludeDeclaration) ast.getChildren().get(0);
		assertEquals("CompilationUnit(SimpleVariableDeclaration(capacity int IntegerLiteral))",
				shape(include.getInnerAST()));

		heard.clear();
		// A second parse fires each callback once again, not twice, so the list equals `once`
		// after being cleared.
		parser.parse(false);
		assertEquals(once, heard);
	}

	@Test
	void expressionSyntaxErrorsAreDiagnosedFromTheExpressionEntry() {
		ASTParser parser = new ASTParser();
		parser.setSource("int n = 2;\n".toCharArray());
		List<String> problems = new ArrayList<>();
		parser.setProblemReporter(error -> problems.add(error.printLocation() + " " + error.getMessage()));
		// The source itself is valid; only the expressions parsed afterwards produce problems.
		parser.parse(true);
		for (String expression : new String[] { "1 + + ;", "n * (2", "n +" }) {
			parser.parseExpression(expression, 0);
		}
		// Locations count from the start of each expression text, not from the model: "n +"
		// reports 1:3, just after the '+'.
		assertEquals(List.of("1:5-1:7 [TypeChecker-SyntaxError] Syntax error: \"+\" unexpected token(s) ignored.",
				"1:6-1:6 [TypeChecker-SyntaxError] Syntax error: \")\" expected after this token.",
				"1:3-1:3 [TypeChecker-SyntaxError] Syntax error: \"MultiplicativeExpression\" expected after this token."),
				problems);
	}
}
