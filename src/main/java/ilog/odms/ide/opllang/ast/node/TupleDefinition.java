/*
 * Models a tuple type definition: the name lives in slot 0 and any number of fields are added
 * after it, so the child list reads the name followed by the fields. Builders create the node
 * empty and then call setName and addField, and a Scope and an old-syntax flag can be attached
 * later. Traversal visits every child in list order, and toString reports the source span followed
 * by the scope when one is set.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

/**
 * This class represents a TupleDefinition node.
 */
public class TupleDefinition extends OplNode {
  
  private final static int identifier = 0;
  
  private boolean oldSyntax = false;
  
  private Scope scope = null;
  
  public boolean isOldSyntax() {
    return oldSyntax;
  }

  public TupleDefinition(IToken leftIToken, IToken rightIToken) {
    super(leftIToken,rightIToken);
  }
  
  public void setName(SimpleName name) {
    insertChild(identifier, name);
  }

  public void addField(TupleField field) {
    addChildAfter(identifier, field);
  }
  
  public void setOldSyntax(boolean oldSyntax) {
    this.oldSyntax = oldSyntax;
  }

  public SimpleName getName() {
    return (SimpleName) getChildAt(identifier);
  }

  // The first child is the name, the fields follow it.
  public TupleField[] getFields() {
    // Subtracts one for the name. With a name and three fields the list has four children, which
    // yields an array of length 3.
    int count = getChildren().size() - 1;
    TupleField[] fields = new TupleField[count];
    for (int i = 0; i < count; i++) {
      fields[i] = (TupleField) getChildAt(i + 1);
    }
    return fields;
  }

  @Override
  protected int getNodeType0() {
    return TUPLE_DEFINITION;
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
  
  public void setScope(Scope currentScope) {
    this.scope = currentScope;
  }

  @Override
  public Scope getScope() {
    return this.scope;
  }
  
  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    buff.append("[").append(getStartLocation().getOffset()).append("..").append(getEndLocation().getOffset()).append("]\n");
    if (scope != null)
      buff.append(scope.toString());
    return buff.toString();
  }
  

}
