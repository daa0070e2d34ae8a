/*
 * Visitor that records whether a traversal reached any MainBlock; hasMain reports this after
 * accept.
 */
package ilog.odms.ide.opllang.ast.node;

public class MainVisitor extends ASTVisitor
{

  private boolean _hasMain = false;

  public boolean visit(MainBlock b)
  {
    _hasMain = true;
    return super.visit(b);
  }

  public boolean hasMain()
  {
    return _hasMain;
  }

}
