/*
 * Walks an OPL compilation unit, tracking a zone context (CPLEX, CP, EVAL, POST) in the shared
 * ResolverContext and passing each declaration, objective, constraint list and assert to the
 * checker that context holds. An objective or constraint list sets EVAL. The next declaration,
 * assert, script block or include then turns EVAL into POST through updateContext, so the zone
 * depends on source order. Execute and main blocks get their own scope on the context's scope
 * stack, and their JavaScript is parsed into OPL nodes that are checked and added as children.
 * Included units are walked by this same instance.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.JavascriptParser;
import ilog.odms.ide.opllang.ast.checker.problem.IProblemReporter;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.ArrayVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.Assert;
import ilog.odms.ide.opllang.ast.node.CompilationUnit;
import ilog.odms.ide.opllang.ast.node.DecisionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.ExecuteBlock;
import ilog.odms.ide.opllang.ast.node.IncludeDeclaration;
import ilog.odms.ide.opllang.ast.node.IntervalVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.JavascriptBlock;
import ilog.odms.ide.opllang.ast.node.MainBlock;
import ilog.odms.ide.opllang.ast.node.Objective;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.SequenceVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SetVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SimpleVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.StateFunctionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.TupleDefinition;
import ilog.odms.ide.opllang.ast.node.UsingDeclaration;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;

import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;

public class Resolver extends ASTVisitor {

	private final ResolverContext resolverContext;
	/**
	 * Set by the first main block seen, including one inside an included unit, so any later main
	 * block is reported.
	 */
	private boolean hasMain;

	public Resolver(final IProblemReporter reporter) {
		resolverContext = new ResolverContext(reporter);
		// The global scope is the bottom of the scope stack, and the compilation unit visit
		// attaches it to the unit.
		resolverContext.pushScope(); // global scope
		hasMain = false;
	}

	/**
	 * Only EVAL is changed, and it becomes POST. For example, with "using CP; dvar x; minimize
	 * ...; dvar y", x is checked in CP, the objective in EVAL and y in POST. CP, CPLEX and POST
	 * are left as they are.
	 */
	void updateContext() {
		if (resolverContext.getZoneContext().equals(OplNode.ZoneContext.EVAL)) {
			resolverContext.setZoneContext(OplNode.ZoneContext.POST);
		}
	}

	public ResolverContext getResolverContext() {
		return resolverContext;
	}

	@Override
	public boolean visit(final CompilationUnit node) {
		node.setScope(resolverContext.getCurrentScope());
		// Every unit, including an included one, restarts at CPLEX until a using declaration
		// selects cp.
		resolverContext.setZoneContext(OplNode.ZoneContext.CPLEX);

		for (OplNode child : node.getChildren()) {
			child.accept(this);
		}

		// Children were already visited above, so returning false stops the base visitor from
		// walking them a second time.
		return false;
	}

	@Override
	public boolean visit(final UsingDeclaration node) {
		// Any algorithm other than cp selects CPLEX.
		if (node.getAlgorithm() == UsingDeclaration.Algorithm.cp) {
			resolverContext.setZoneContext(OplNode.ZoneContext.CP);
		} else {
			resolverContext.setZoneContext(OplNode.ZoneContext.CPLEX);
		}
		return false;
	}

	@Override
	public boolean visit(final Objective node) {
		resolverContext.setZoneContext(OplNode.ZoneContext.EVAL);
		// Only the objective's expression goes to the expression checker; the objective node
		// itself is not passed on.
		node.getExpression().accept(resolverContext.getExpressionChecker());
		return false;
	}

	@Override
	public boolean visit(final ConstraintList node) {
		resolverContext.setZoneContext(OplNode.ZoneContext.EVAL);
		node.accept(resolverContext.getConstraintChecker());
		return false;
	}

	@Override
	public boolean visit(final SimpleVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final ArrayVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final DecisionVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final IntervalVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final SequenceVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final StateFunctionVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final SetVariableDeclaration node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final TupleDefinition node) {
		updateContext();
		node.accept(resolverContext.getElementDeclarationChecker());
		return false;
	}

	@Override
	public boolean visit(final Assert node) {
		updateContext();
		node.getConstraint().accept(resolverContext.getConstraintChecker());
		return false;
	}

	@Override
	public boolean visit(final ExecuteBlock node) {
		updateContext();
		processScript(node);
		return false;
	}

	@Override
	public boolean visit(final MainBlock node) {
		updateContext();
		// A second main block is reported but still marked and processed like the first.
		if (hasMain) {
			getResolverContext().getErrorReporter()
					.reportOnlyOneMainBlock(node);
		}
		hasMain = true;
		processScript(node);
		return false;
	}

	@Override
	public boolean visit(final IncludeDeclaration node) {
		updateContext();
		// Included declarations are visited by this same resolver, so they share its scope stack
		// and main-block count. The included unit starts in CPLEX, so the zone is put back after
		// it. An include with no inner AST is skipped.
		if (node.getInnerAST() != null) {
			final OplNode.ZoneContext zone = resolverContext.getZoneContext();
			node.getInnerAST().accept(this);
			resolverContext.setZoneContext(zone);
		}
		return false;
	}

	/**
	 * Parses the block's script text under a new script scope, converts it to OPL nodes with
	 * JavascriptASTVisitor, checks each node and adds it as a child of the block.
	 */
	private void processScript(JavascriptBlock node) {
		try {
			// The new scope's parent is the current scope, and the finally clause pops it again,
			// so the stack is balanced even when parsing throws.
			getResolverContext().pushScope(
					getResolverContext().newScopeForJavascript());

			node.setScope(getResolverContext().getCurrentScope());

			JavaScriptUnit javascriptAST = JavascriptParser.parse(node
					.getCode().toCharArray());

			// This is the offset where the code text starts, given that it ends at the node's end
			// location. For example, an end offset of 500 with 120 characters of code gives 380.
			int delta = node.getEndLocation().getOffset()
					- node.getCode().length();
			JavascriptASTVisitor visitor = new JavascriptASTVisitor(
					getResolverContext(), javascriptAST, node.getFileName(),
					delta, node.getFirstLine());
			javascriptAST.accept(visitor);

			OplNode[] childs = visitor.getNodes();
			// Each node is checked while the script scope is still on top, so names resolve
			// against thisOplModel, cp, cplex and the other script names.
			for (OplNode child : childs) {
				child.accept(getResolverContext().getExpressionChecker());
				node.addChild(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			getResolverContext().popScope();
		}
	}
}
