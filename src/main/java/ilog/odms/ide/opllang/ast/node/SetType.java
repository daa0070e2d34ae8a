/*
 * Describes a set type built from an optional modifier and an element type, kept as children in
 * slots 0 and 1. Each shorter constructor forwards to the five-argument one, passing null for an
 * absent modifier and false for the old-syntax flag, so every instance fills both slots in the
 * same order. Visitors get the modifier first, then the element type.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class SetType extends Type {
  
  private final static int modifier = 0;
  
  private final static int nonArrayType = 1; 

  /**
   * Fixed at construction; it is true only when a caller passes it explicitly.
   */
  private final boolean oldSyntax;
	
  public boolean isOldSyntax() {
    return oldSyntax;
  }

  public SetType(IToken leftIToken, IToken rightIToken, NonArrayType type) {
    this(leftIToken, rightIToken, null, type, false);
  }

  public SetType(IToken leftIToken, IToken rightIToken, NonArrayType type, boolean oldSyntax) {
    this(leftIToken, rightIToken, null, type, oldSyntax);
  }

  public SetType(IToken leftIToken, IToken rightIToken, SetTypeModifier modifier, NonArrayType type) {
    this(leftIToken, rightIToken, modifier, type, false);
  }

  public SetType(IToken leftIToken, IToken rightIToken, SetTypeModifier modifier, NonArrayType type, boolean oldSyntax) {
    super(leftIToken, rightIToken);
    this.oldSyntax = oldSyntax;
    insertChild(SetType.modifier, modifier);
    insertChild(SetType.nonArrayType, type);
  }
  
  public SetTypeModifier getModifier() {
    return (SetTypeModifier) getChildAt(modifier);
  }  

  public NonArrayType getNonArrayType() {
    return (NonArrayType) getChildAt(nonArrayType);
  }  

  @Override
  protected int getNodeType0() {
    return SET_TYPE;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getModifier());
      acceptChild(visitor, getNonArrayType());
    }
    visitor.endVisit(this);
  }
}
