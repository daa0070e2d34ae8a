/*
 * Declares a set variable. The inherited name and type occupy slots 0 and 1, while an optional
 * reference list and an optional initial expression take slots 2 and 3. The three shorter
 * constructors chain into the seven-argument one, supplying null for a missing expression and
 * false for externalInit, the flag for data provided outside the declaration. Traversal visits
 * type, name, expression and then references, which differs from the slot order.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class SetVariableDeclaration extends VariableDeclarationWithType {
  
  /**
   * Starts at 2 because the parent classes already use slot 0 for the name and slot 1 for the
   * type.
   */
  private final static int references = 2;
  
  private final static int expression = 3;
    
  public SetVariableDeclaration(IToken leftIToken, IToken rightIToken, SetType type, SimpleName name, ReferenceList references) {
    this(leftIToken, rightIToken, type, name, references, false);
  }
    
  public SetVariableDeclaration(IToken leftIToken, IToken rightIToken, SetType type, SimpleName name, ReferenceList references, boolean externalInit) {
    this(leftIToken, rightIToken, type, name, references, null, externalInit);
  }
  
  public SetVariableDeclaration(IToken leftIToken, IToken rightIToken, SetType type, SimpleName name, ReferenceList references, Expression expression) {
    this(leftIToken, rightIToken, type, name, references, expression, false);
  }
  
  public SetVariableDeclaration(IToken leftIToken, IToken rightIToken, SetType type, SimpleName name, ReferenceList references, Expression expression, boolean externalInit) {
    super(leftIToken, rightIToken, type, name, externalInit);
    insertChild(SetVariableDeclaration.references, references);
    insertChild(SetVariableDeclaration.expression, expression);
  }
  
  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  public ReferenceList getReferences() {
    return (ReferenceList) getChildAt(references);
  }

  @Override
  protected int getNodeType0() {
    
    return SET_VARIABLE_DECLARATION;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getType());
      acceptChild(visitor, getIdentifier());
      acceptChild(visitor, getExpression());
      acceptChild(visitor, getReferences());
    }
    visitor.endVisit(this);
  }
}
