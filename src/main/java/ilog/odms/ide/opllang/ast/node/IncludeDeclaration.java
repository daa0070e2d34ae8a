/*
 * An AST node for an include statement. It keeps the token text as the file name and, once set,
 * the AST parsed from the included file. getAbsoluteFileName returns that inner AST's file name,
 * or the raw token text until setInnerAST is called.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class IncludeDeclaration extends OplNode {

  private final String fileName;
  private OplNode innerAst;

  public IncludeDeclaration(IToken leftIToken, IToken rightIToken,
      IToken value) {
    super(leftIToken, rightIToken);
    fileName = value.toString();
    innerAst = null;
  }

  public void setInnerAST(OplNode ast) {
    innerAst = ast;
  }

  public OplNode getInnerAST() {
    return innerAst;
  }

  protected int getNodeType0() {
    return INCLUDE_DECLARATION;
  }

  public String getIncludeFileName() {
    return fileName;
  }

  public String getAbsoluteFileName() {
    if (innerAst != null) {
      return innerAst.getFileName();
    }
    return getIncludeFileName();
  }

  @Override
  public boolean needSemiColon() {
    return true;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    // The visit result is ignored and the inner AST is never traversed, so visitors see only this
    // node.
    visitor.visit(this);
    visitor.endVisit(this);
  }
}
