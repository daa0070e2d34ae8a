/*
 * An AST node for one array dimension. It holds either a SimpleQualifier at slot 0 or a
 * SimpleQualifierElement at slot 1, depending on which constructor built it. accept0 offers both
 * slots in order, so the slot that was never filled is passed to acceptChild as well.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class Dimension extends OplNode {
  private static final int simpleQualifier = 0;
  private static final int simpleQualifierElement = 1;
  
  public Dimension(IToken leftIToken, IToken rightIToken, SimpleQualifier simpleQualifier) {
    super(leftIToken, rightIToken);
    insertChild(Dimension.simpleQualifier, simpleQualifier);
  }

  public Dimension(IToken leftIToken, IToken rightIToken, SimpleQualifierElement simpleQualifierElement) {
    super(leftIToken, rightIToken);
    insertChild(Dimension.simpleQualifierElement, simpleQualifierElement);
  }
  
  /**
   * These constructors take the child node instead of explicit tokens and hand that node to the
   * OplNode constructor before storing it.
   */
  public Dimension(SimpleQualifier simpleQualifier) {
    super(simpleQualifier);
    insertChild(Dimension.simpleQualifier, simpleQualifier);
  }
  
  public Dimension(SimpleQualifierElement simpleQualifierElement) {
    super(simpleQualifierElement);
    insertChild(Dimension.simpleQualifierElement, simpleQualifierElement);
  }
  
  public SimpleQualifier getSimpleQualifier() {
    // Reads slot 0, which is never filled on a Dimension built from a SimpleQualifierElement.
    return (SimpleQualifier)getChildAt(simpleQualifier);
  }
 
  public SimpleQualifierElement getSimpleQualifierElement() {
    return (SimpleQualifierElement)getChildAt(simpleQualifierElement);
  }

  protected int getNodeType0() {
    return DIMENSION;
  }

  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getSimpleQualifier());
      acceptChild(visitor, getSimpleQualifierElement());
    }
    visitor.endVisit(this);
  }
}
