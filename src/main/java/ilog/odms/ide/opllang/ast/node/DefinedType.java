/*
 * An AST type node that names a user-defined type through a single SimpleName child at slot 0.
 * Visitors see that name as the only child, and toString puts it on a new line after the
 * superclass text.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class DefinedType extends NonArrayType {
  private static final int name = 0;


  public DefinedType(IToken leftIToken, IToken rightIToken,SimpleName name) {
    super(leftIToken, rightIToken);
    insertChild(DefinedType.name, name);
  }
  
  public SimpleName getName() {
    return (SimpleName)getChild(name);
  }

  protected int getNodeType0() {
    return DEFINED_TYPE;
  }

  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
      acceptChild(visitor, getName());
    }
    visitor.endVisit(this);
  }

  public String toString() {
    StringBuffer buff = new StringBuffer(super.toString());
    buff.append("\n");
    buff.append(getName());
    return buff.toString();
  }
}
