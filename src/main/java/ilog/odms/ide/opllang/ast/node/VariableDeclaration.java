/*
 * Abstract base for variable declarations. It puts the declared name in child slot 0, which
 * subclasses must leave free, and marks these declarations as needing a trailing semicolon.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public abstract class VariableDeclaration extends OplNode {

  private final static int name = 0;

  public VariableDeclaration(IToken leftIToken, IToken rightIToken, SimpleName name) {
    super(leftIToken, rightIToken);
    insertChild(VariableDeclaration.name, name);
  }

  public SimpleName getIdentifier() {
    return (SimpleName) getChildAt(name);
  }

  @Override
  public boolean needSemiColon() {
    return true;
  }

  @Override
  public String toString() {

    return super.toString();
  }

}
