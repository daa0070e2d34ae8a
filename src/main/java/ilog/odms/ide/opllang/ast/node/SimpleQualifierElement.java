package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * The item of a qualifier or of a dimension: a name, a tuple pattern or an expression.
 */
public class SimpleQualifierElement extends OplNode {

  private final static int expression = 0;

  public SimpleQualifierElement(IToken leftIToken, IToken rightIToken, Expression expression) {
    super(leftIToken, rightIToken);
    insertChild(SimpleQualifierElement.expression, expression);
  }

  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  @Override
  protected int getNodeType0() {
    return SIMPLE_QUALIFIER_ELEMENT;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getExpression());
    }
    visitor.endVisit(this);
  }
}
