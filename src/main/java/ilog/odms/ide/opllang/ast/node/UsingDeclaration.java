/*
 * Leaf node that records which solving algorithm a model selects, one of two enum values fixed at
 * construction. It requires a trailing semicolon and has no children, so visiting simply calls
 * visit and then endVisit.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class UsingDeclaration extends OplNode {
  
  public enum Algorithm {cp, cplex}
  
  private final static int name = 0;
  
  private final Algorithm algorithm;
    
  public UsingDeclaration(IToken leftIToken, IToken rightIToken, Algorithm algorithm) {
    super(leftIToken, rightIToken);
    this.algorithm = algorithm;
  }
  
  @Override
  public boolean needSemiColon() {
    return true;
  }
  
  public Algorithm getAlgorithm() {
    return algorithm;
  }  
  
  @Override
  protected int getNodeType0() {
    
    return USING_DECLARATION;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    visitor.visit(this);
    visitor.endVisit(this);
  }
}
