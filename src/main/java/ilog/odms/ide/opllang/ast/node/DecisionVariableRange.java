/*
 * Keeps a decision variable's range expression as child slot 0 and lets a visitor descend into it.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * The range of a decision variable: "in expression".
 */
public class DecisionVariableRange extends OplNode {

  /**
   * Slot index shared by the constructor and getExpression, so both must use the same value.
   */
  private final static int expression = 0;

  public DecisionVariableRange(IToken leftIToken, IToken rightIToken, Expression expression) {
    super(leftIToken, rightIToken);
    insertChild(DecisionVariableRange.expression, expression);
  }

  public Expression getExpression() {
    return (Expression) getChildAt(expression);
  }

  @Override
  protected int getNodeType0() {
    return DECISION_VARIABLE_RANGE;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    // A false return skips only the expression; endVisit still runs afterwards.
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getExpression());
    }
    visitor.endVisit(this);
  }
}
