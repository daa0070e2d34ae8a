/*
 * An AST node for an interval variable declaration that is built step by step. The constructor
 * takes only the name, and setters then place the dimensions and the optional, range, size,
 * intensity and assignment expressions into fixed child slots 1 to 6. Setting the optional
 * expression also marks the node optional. accept0 visits the identifier and then each slot in
 * index order. A Scope can be attached and stays null until setScope is called.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class IntervalVariableDeclaration extends VariableDeclaration {

  /**
   * Each setter writes one of these slots and the matching getter reads it back. accept0 visits
   * them in this numeric order.
   */
  private static final int dimensions = 1;
  private static final int optionalExpression = 2;
  private static final int range = 3;
  private static final int size = 4;
  private static final int intensity = 5;
  private static final int assignmentExpression = 6;
  
  /**
   * Becomes true through setOptionalExpression or setIsOptional(true). Only an explicit
   * setIsOptional(false) turns it back off.
   */
  private boolean isOptional = false;

  private Scope scope = null;

  public IntervalVariableDeclaration(IToken leftIToken, IToken rightIToken, SimpleName name) {
    super(leftIToken, rightIToken, name);
  }

  public void setIsOptional(boolean b) {
    isOptional = b;
  }

  public void setDimensions(DimensionList dimensions) {
    insertChild(IntervalVariableDeclaration.dimensions, dimensions);
  }

  public void setOptionalExpression(Expression optionalExpression) {
    insertChild(IntervalVariableDeclaration.optionalExpression, optionalExpression);
    // Supplying the expression implies the variable is optional, so callers need no separate
    // setIsOptional(true).
    setIsOptional(true);
  }

  public void setRange(Expression range) {
    insertChild(IntervalVariableDeclaration.range, range);
  }

  public void setSize(Expression size) {
    insertChild(IntervalVariableDeclaration.size, size);
  }

  public void setIntensity(Expression intensity) {
    insertChild(IntervalVariableDeclaration.intensity, intensity);
  }
  
  public void setAssignmentExpression(Expression assignmentExpression) {
    insertChild(IntervalVariableDeclaration.assignmentExpression, assignmentExpression);
  }
  
  public DimensionList getDimensions() {
    return (DimensionList) getChildAt(dimensions);
  }
  
  public boolean isOptional() {
    return isOptional;
  }

  public Expression getOptionalExpression() {
    return (Expression) getChildAt(optionalExpression);
  }

  public Expression getRange() {
    return (Expression) getChildAt(range);
  }

  public Expression getSize() {
    return (Expression) getChildAt(size);
  }

  public Expression getIntensity() {
    return (Expression) getChildAt(intensity);
  }
  
  public Expression getAssignmentExpression() {
    return (Expression) getChildAt(assignmentExpression);
  }
  
  protected int getNodeType0() {
    return INTERVAL_VARIABLE_DECLARATION;
  }

  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      // Slots that were never set are still passed to acceptChild, in the same order as the slot
      // indices.
      acceptChild(visitor, getIdentifier());
      acceptChild(visitor, getDimensions());
      acceptChild(visitor, getOptionalExpression());
      acceptChild(visitor, getRange());
      acceptChild(visitor, getSize());
      acceptChild(visitor, getIntensity());
      acceptChild(visitor, getAssignmentExpression());
    }
    visitor.endVisit(this);
  }

  public void setScope(Scope currentScope) {
    scope = currentScope;
  }

  public Scope getScope() {
    return scope;
  }
}
