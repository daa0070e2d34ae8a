/*
 * An AST node that collects Dimension children in insertion order through add and visits them one
 * by one. It also stores a withComma flag, false by default, that callers set and read but that
 * traversal ignores.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class DimensionList extends OplNode {
  
  private boolean withComma = false; 
  
  public DimensionList(IToken leftIToken, IToken rightIToken) {
    super(leftIToken, rightIToken);
  }
  
  public DimensionList(OplNode node) {
    super(node);
  }

  public void add(Dimension dimension) {
    // Appends after any existing children, so visiting order matches the order of calls.
    addChild(dimension);
  }
  
  protected int getNodeType0() {
    return DIMENSION_LIST;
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
  
  public void setWithComma(boolean b) {
    withComma = b;
  }
  
  public boolean getWithComma() {
    return withComma;
  }
}
