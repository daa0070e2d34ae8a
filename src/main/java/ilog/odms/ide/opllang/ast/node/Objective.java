/*
 * Node for a minimize or maximize objective. The boolean flag selects which one, and the single
 * expression is stored as the child at index 0. Traversal visits that expression between visit and
 * endVisit.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.Expression;

import lpg.runtime.IToken;

/**
 * <p>
 * Title: make the distinction between minimize and maximize
 * </p>
 */
public class Objective extends OplNode
{

  /**
   * Child index of the expression, used both when the constructor inserts it and when
   * getExpression reads it back.
   */
  private static final int expression = 0;

  private final boolean isMinimize;

  /**
   * Constructor.
   */
  public Objective(IToken leftIToken, IToken rightIToken, boolean isMinimize, Expression expression)
  {
    super(leftIToken, rightIToken);

    this.isMinimize = isMinimize;
    insertChild(Objective.expression, expression);
  }

  public Expression getExpression()
  {
    return (Expression) getChildAt(Objective.expression);
  }

  public boolean isMinimize()
  {
    return isMinimize;
  }

  public boolean needSemiColon()
  {
    return true;
  }

  protected int getNodeType0()
  {
    return OBJECTIVE;
  }

  protected void accept0(ASTVisitor v)
  {
    // The expression is visited only when visit returns true, while endVisit runs either way.
    boolean visitChildren = v.visit(this);
    if (visitChildren) {

      // accept children in a source code order
      acceptChild(v, getExpression());
    }
    v.endVisit(this);
  }

  public String toString()
  {
    StringBuffer buff = new StringBuffer();

    // Prints only the start and end offsets, for example "[10..25]" followed by a newline, without
    // the expression or the objective kind.
    buff.append("[").append(getStartLocation().getOffset()).append("..").append(getEndLocation().getOffset()).append(
        "]\n");

    return buff.toString();
  }

}
