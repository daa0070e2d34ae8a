/*
 * Holds an ordered, growable list of Reference nodes as plain children, and hands each one to a
 * visitor in the order it was added unless the visitor declines to descend.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class ReferenceList extends OplNode {

  public ReferenceList(IToken leftIToken, IToken rightIToken) {
    super(leftIToken, rightIToken);
  }

  public void add(Reference reference) {
    addChild(reference);
  }

  @Override
  protected int getNodeType0() {
   
    return REFERENCE_LIST;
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
