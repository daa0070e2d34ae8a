/*
 * Abstract base for type nodes; it carries only the token span.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public abstract class Type extends OplNode {

  public Type(IToken leftIToken, IToken rightIToken) {
    super(leftIToken,rightIToken);
  }

}
