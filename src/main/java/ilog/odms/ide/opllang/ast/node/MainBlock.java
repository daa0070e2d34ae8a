/*
 * Javascript block node for a main declaration; it adds only its node type and visitor dispatch,
 * calling visit then endVisit with no child nodes.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

/**
 * <p>
 * Title: Main block (javascript)
 * </p>
 */
public class MainBlock extends JavascriptBlock
{

  /**
   * Constructor.
   */
  public MainBlock(IToken leftIToken, IToken rightIToken, int firstLine, String code)
  {
    super(leftIToken, rightIToken, firstLine, code);
  }

  protected int getNodeType0()
  {
    return MAIN_BLOCK;
  }

  protected void accept0(ASTVisitor v)
  {
    v.visit(this);

    v.endVisit(this);
  }

}
