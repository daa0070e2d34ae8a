/*
 * Represents one qualifier clause made of an item, an expression and a filter expression, stored
 * in slots 0, 1 and 2 in constructor order. Each getter casts its slot back to the expected type,
 * and visitors walk the item, then the expression, then the filter.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

public class SimpleQualifier extends OplNode {
  
  private final static int item = 0;
  
  private final static int expression = 1;
  
  private final static int filter = 2;

  /**
   * Each argument is stored as given with no null check, so callers decide whether the filter is
   * optional.
   */
  public SimpleQualifier(IToken leftIToken, IToken rightIToken, SimpleQualifierElement item, Expression expression, Expression filter) {
    super(leftIToken, rightIToken);
    insertChild(SimpleQualifier.item, item);
    insertChild(SimpleQualifier.expression, expression);
    insertChild(SimpleQualifier.filter, filter);
  }
  
  public SimpleQualifierElement getItem() {
    return (SimpleQualifierElement) getChildAt(item);
  }

  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  public Expression getFilter() {
    return (Expression) getChildAt(filter);
  }

  @Override
  protected int getNodeType0() {
    
    return SIMPLE_QUALIFIER;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getItem());
      acceptChild(visitor, getExpression());
      acceptChild(visitor, getFilter());
    }
    visitor.endVisit(this);
  }
}
