/*
 * An AST node for a script block that may or may not have a name. It passes the starting line and
 * the code text to JavascriptBlock and keeps the name itself. hasName is true only when the name
 * is non-null, and accept0 visits every child in order.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class ExecuteBlock extends JavascriptBlock {
  private final String name;

  public ExecuteBlock(IToken leftIToken, IToken rightIToken, String name,
      int firstLine, String code) {
    super(leftIToken, rightIToken, firstLine, code);
    this.name=name;
  }
  
  protected int getNodeType0() {
    return EXECUTE_BLOCK;
  }

  public boolean hasName() {
    if (name != null) {
      return true;
    }
    return false;
  }
  
  public String getName() {
    return name;
  }

  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      for (OplNode child : getChildren()) {
        acceptChild(visitor, child);
      }
    }
    visitor.endVisit(this);
  }
}
