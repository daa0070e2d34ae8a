/*
 * An AST node for a decision variable declaration. Besides the type and name passed to the
 * superclass, it keeps a dimension list and either a range or an initializing expression, each as
 * a child at a fixed slot index. Which of the two optional children is present depends on the
 * constructor used, and the expression form also records an isDecisionExpression flag. A Scope can
 * be attached after construction and read back later.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class DecisionVariableDeclaration extends VariableDeclarationWithType {
  /**
   * Child slot indices used with insertChild and getChildAt. Since the range and the expression
   * are filled by different constructors, one of those two slots is always left unset on a given
   * node.
   */
  private static final int dimensions = 2;
  private static final int range = 3;
  private static final int expression = 4;
  private boolean isDecisionExpression;
  private Scope scope;

  public DecisionVariableDeclaration(IToken leftIToken, IToken rightIToken,
      Type type, SimpleName name, DimensionList dimension,
      DecisionVariableRange range) {
    super(leftIToken, rightIToken, type, name, false);
    insertChild(dimensions, dimension);
    // The class-qualified name is needed here because the constructor parameter range shadows the
    // static slot index.
    insertChild(DecisionVariableDeclaration.range, range);
  }

  public DecisionVariableDeclaration(IToken leftIToken, IToken rightIToken,
      LiteralType type, SimpleName name, DimensionList dimension,
      Expression expression, boolean isDecisionExpression) {
    super(leftIToken, rightIToken, type, name, false);
    insertChild(DecisionVariableDeclaration.dimensions, dimension);
    insertChild(DecisionVariableDeclaration.expression, expression);
    // Only this constructor sets the flag, so a node built from a range always reports false.
    this.isDecisionExpression = isDecisionExpression;
  }
 
  public DecisionVariableRange getRange() {
    return (DecisionVariableRange) getChildAt(range);
  }

  public DimensionList getDimensions() {
    return (DimensionList) getChildAt(dimensions);
  }

  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  public boolean isDecisionExpression() {
    return isDecisionExpression;
  }

  @Override
  protected int getNodeType0() {
    return DECISION_VARIABLE_DECLARATION;
  }

   
  @Override
  protected void accept0(ASTVisitor visitor) {
    // endVisit runs even when the visitor declines the children. Children are offered in the order
    // type, name, dimensions, range, expression.
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getType());
      acceptChild(visitor, getIdentifier());
      acceptChild(visitor, getDimensions());
      acceptChild(visitor, getRange());
      acceptChild(visitor, getExpression());

    }
    visitor.endVisit(this);

  }

  public void setScope(Scope currentScope) {
    // The scope stays null until this is called.
    scope = currentScope;
  }

  public Scope getScope() {
    return scope;
  }
}
