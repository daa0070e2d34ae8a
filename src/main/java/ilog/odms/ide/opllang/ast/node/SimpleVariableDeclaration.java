/*
 * Declares a scalar variable with a non-array type. The inherited name and type fill slots 0 and
 * 1, and an optional initial expression fills slot 2. The three shorter constructors chain into
 * the six-argument one, passing null when there is no expression and false for externalInit.
 * Visitors see the type, the name, then the expression.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class SimpleVariableDeclaration extends VariableDeclarationWithType {
  
  /**
   * Placed after the name and type slots held by the parent classes; a value of 0 or 1 would
   * collide with them.
   */
  private final static int expression = 2;
  
  public SimpleVariableDeclaration(IToken leftIToken, IToken rightIToken, NonArrayType type, SimpleName name) {
    this(leftIToken, rightIToken, type, name, false);
  }
  
  public SimpleVariableDeclaration(IToken leftIToken, IToken rightIToken, NonArrayType type, SimpleName name, boolean externalInit) {
    this(leftIToken, rightIToken, type, name, null, externalInit);
  }  

  public SimpleVariableDeclaration(IToken leftIToken, IToken rightIToken, NonArrayType type, SimpleName name, Expression expression) {
    this(leftIToken, rightIToken, type, name, expression, false);
  }  

  public SimpleVariableDeclaration(IToken leftIToken, IToken rightIToken, NonArrayType type, SimpleName name, Expression expression, boolean externalInit) {
    super(leftIToken, rightIToken, type, name, externalInit);
    insertChild(SimpleVariableDeclaration.expression, expression);
  }
  
  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  @Override
  protected int getNodeType0() {
    
    return SIMPLE_VARIABLE_DECLARATION;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getType());
      acceptChild(visitor, getIdentifier());
      acceptChild(visitor, getExpression());
    }
    visitor.endVisit(this);
  }
}
