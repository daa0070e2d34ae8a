/*
 * Adds a type in child slot 1, right after the name, and a fixed flag telling whether the value is
 * supplied externally, which isExternalData reports. The shown subclasses number their own slots
 * from 2.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public abstract class VariableDeclarationWithType extends VariableDeclaration {
  
  private final static int type = 1;
  
  private final boolean externalInit;
  
  public VariableDeclarationWithType(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, boolean externalInit) {
    super(leftIToken, rightIToken, name);
    this.externalInit = externalInit;
    insertChild(VariableDeclarationWithType.type, type);
  }
    
  public Type getType() {
    return (Type) getChildAt(type);
  }

  public boolean isExternalData() {
    return externalInit;
  }

}
