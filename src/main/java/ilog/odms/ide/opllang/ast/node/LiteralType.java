/*
 * Represents a built-in type keyword as a leaf AST node. Each keyword is a Name constant whose
 * toString gives its source spelling, and getName returns that spelling. getNbTokens tells how
 * many tokens the keyword spans, and accept0 dispatches to the visitor without children.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

/**
 * <p>
 * Description: this class represent types not derived from the user
 * declarations in the model
 * </p>
 */

public class LiteralType extends NonArrayType
{

  public static enum Name {
    _int("int"), _float("float"), _string("string"), _boolean("boolean"), _constraint("constraint"), _range("range"),
        _range_float("range float"), _float_plus("float+"), _int_plus("int+"), _pwlFunction("pwlFunction"),
        _stepFunction("stepFunction"), _cumulFunction("cumulFunction"), _stateFunction("stateFunction");

    private String name;

    private Name(String name)
    {
      this.name = name;
    }

    public String toString()
    {
      return name;
    }
  }

  private final Name name;

  public LiteralType(IToken leftIToken, IToken rightIToken, Name name)
  {
    super(leftIToken, rightIToken);
    this.name = name;
  }

  public String getName()
  {
    return name.toString();
  }

  public int getNbTokens()
  {
    // Only _range_float, _float_plus and _int_plus return 2; every other constant returns 1. For
    // example, _range_float ("range float") gives 2 and _int gives 1.
    return name == Name._range_float || name == Name._float_plus || name == Name._int_plus ? 2 : 1;
  }

  protected int getNodeType0()
  {
    return LITERAL_TYPE;
  }

  protected void accept0(ASTVisitor v)
  {
    // The node has no children, so endVisit follows visit whatever visit returns.
    v.visit(this);

    v.endVisit(this);
  }

}
