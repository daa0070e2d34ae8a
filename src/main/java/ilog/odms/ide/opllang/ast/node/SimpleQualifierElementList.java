/*
 * Groups qualifier elements as plain children in insertion order. The list is created from its
 * first two elements, add appends further ones after them, and visitors receive the children in
 * that same order.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class SimpleQualifierElementList extends OplNode {
  
  public SimpleQualifierElementList(IToken leftIToken, IToken rightIToken, SimpleQualifierElement item1, SimpleQualifierElement item2) {
    super(leftIToken, rightIToken);
    addChild(item1);
    addChild(item2);
  }
  
  public void add(SimpleQualifierElement item) {
    addChild(item);
  }
  
  @Override
  protected int getNodeType0() {
  
    return SIMPLE_QUALIFIER_ELEMENT_LIST;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      for (OplNode child : getChildren())
        acceptChild(visitor, child);      
    }
    visitor.endVisit(this);
  }
}
