/*
 * A callback interface notified as top-level constructs are created: assertions, objectives,
 * constraint blocks, script blocks, using declarations, tuple types, variable declarations and the
 * compilation unit. Constraint blocks arrive as their ConstraintList and tuple types as their
 * TupleDefinition.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;

public interface IASTBuilderListener {
  void newAssert(Assert assertNode);

  void newObjective(Objective objective);

  void newConstraintBlock(ConstraintList constraintList);

  void newExecuteBlock(ExecuteBlock executeBlock);

  void newMainBlock(MainBlock mainBlock);

  void newUsingDeclaration(UsingDeclaration usingDeclaration);

  void newTupleType(TupleDefinition tupleDefinition);

  void newSimpleVarDeclaration(SimpleVariableDeclaration simpleVar);

  void newArrayVariableDeclaration(ArrayVariableDeclaration arrayVariableDeclaration);

  void newDecisionVariableDeclaration(DecisionVariableDeclaration decisionVar);
  
  void newSetVariableDeclaration(SetVariableDeclaration setVariableDeclaration);
  
  void newCompilationUnit(CompilationUnit compilationUnit);
  
}
