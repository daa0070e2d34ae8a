package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;

/**
 * Default empty implementation of the {@link IASTBuilderListener} interface.
 * This is a convenience class to be subclassed when only specific listener
 * methods are to be overridden
 */
public class ASTBuilderListenerAdapter implements IASTBuilderListener {

	/**
	 * Every callback is empty, so a subclass overrides only the node kinds it cares about. Each
	 * method added to IASTBuilderListener needs an empty body here too, or this class stops
	 * compiling.
	 */
	@Override
	public void newAssert(Assert node) {
	}

	@Override
	public void newObjective(Objective node) {
	}

	@Override
	public void newConstraintBlock(ConstraintList node) {
	}

	@Override
	public void newExecuteBlock(ExecuteBlock node) {
	}

	@Override
	public void newMainBlock(MainBlock node) {
	}

	@Override
	public void newUsingDeclaration(UsingDeclaration node) {
	}

	@Override
	public void newTupleType(TupleDefinition node) {
	}

	@Override
	public void newSimpleVarDeclaration(SimpleVariableDeclaration node) {
	}

	@Override
	public void newArrayVariableDeclaration(ArrayVariableDeclaration node) {
	}

	@Override
	public void newDecisionVariableDeclaration(DecisionVariableDeclaration node) {
	}

	@Override
	public void newSetVariableDeclaration(SetVariableDeclaration node) {
	}

	/**
	 * The CompilationUnit callback is also a no-op by default, so the root is ignored unless
	 * overridden.
	 */
	@Override
	public void newCompilationUnit(CompilationUnit node) {
	}
}
