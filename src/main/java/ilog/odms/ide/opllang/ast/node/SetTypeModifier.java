/*
 * Leaf node that carries one of three set orderings as an enum value. It has no children, so
 * accept0 ignores the result of visit and calls endVisit right after it.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class SetTypeModifier extends OplNode {
  
  public enum Modifier {ordered, sorted, reversed}
  
  private final Modifier modifier;
  
  public SetTypeModifier(IToken leftIToken, IToken rightIToken, Modifier modifier) {
    super(leftIToken, rightIToken);
    this.modifier = modifier;
  }
  
  public Modifier getModifier() {
    return modifier;
  }

  @Override
  protected int getNodeType0() {
    
    return SET_TYPE_MODIFIER;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    visitor.visit(this);
    visitor.endVisit(this);
  }

}
