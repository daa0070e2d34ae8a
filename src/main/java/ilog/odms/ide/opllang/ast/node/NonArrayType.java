package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

/**
 * <p>
 * structure that represent a non array Type.
 * </p>
 */

public abstract class NonArrayType extends Type
{

  /**
   * This constructor only passes the token span to Type and adds no state.
   */
  public NonArrayType(IToken leftIToken, IToken rightIToken)
  {
    super(leftIToken, rightIToken);
  }

}
