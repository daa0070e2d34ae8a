/*
 * Holds the script text of a javascript block, the line where that text starts, and a scope
 * attached after construction. The code can be replaced through setCode, but the first line is
 * fixed. toString extends the node's own text with a separator and, once a scope has been set,
 * that scope's text.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;

import lpg.runtime.IToken;

/**
 * <p>
 * Title: javascript block for script and main declaration
 * </p>
 */
public abstract class JavascriptBlock extends OplNode
{

  private String code;
  private Scope scope;
  private final int firstLine;  // line where the code starts

  /**
   * Constructor.
   */
  public JavascriptBlock(IToken leftIToken, IToken rightIToken, int firstLine, String code)
  {
    super(leftIToken, rightIToken);

    this.code = code;
    this.firstLine = firstLine;
    // The scope stays null until setScope is called, so getScope may return null; toString checks
    // for this and leaves the scope out.
    scope = null;
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String value)
  {
    code = value;
  }

  public int getFirstLine()
  {
    return firstLine;
  }

  public void setScope(Scope scope)
  {
    this.scope = scope;
  }

  public Scope getScope()
  {
    return scope;
  }

  public String toString()
  {
    StringBuffer str = new StringBuffer(super.toString());
    str.append("----------------------------\n");
    if (scope != null) {
      str.append(scope.toString());
    }
    return str.toString();
  }

}
