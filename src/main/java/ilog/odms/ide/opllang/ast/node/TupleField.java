package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

/**
 * Type identifier x;
 */
public class TupleField extends OplNode {
  
  /**
   * Set only at construction. The constructor without the flag passes false.
   */
  private final boolean isKey;
    
  /**
   * Slot 0 holds the type, slot 1 the identifier and slot 2 the optional dimensions.
   */
  private final static int type = 0;
    
  private final static int identifier = 1;
  
  private final static int dimensions = 2;
	
  /**
   * Constructor
   * @param leftIToken 
   * @param rightIToken 
   * @param type 
   * @param identifier 
   * @param dimensions_opt 
   */
  public TupleField(IToken leftIToken, IToken rightIToken, Type type, SimpleName identifier, DimensionList dimensions_opt) {
    this(leftIToken, rightIToken, type, identifier, dimensions_opt, false);
  }
  
  /**
   * Constructor
   * @param leftIToken 
   * @param rightIToken 
   * @param type 
   * @param identifier 
   * @param dimensions_opt 
   * @param isKey true for key tuple field
   */
  public TupleField(IToken leftIToken, IToken rightIToken, Type type, SimpleName identifier, DimensionList dimensions_opt, boolean isKey) {
    super(leftIToken,rightIToken);
    this.isKey = isKey;
    insertChild(TupleField.type, type);
    insertChild(TupleField.identifier, identifier);
    insertChild(TupleField.dimensions, dimensions_opt);
  }
  
  /**
   * @return true for key tuple field
   */
  public boolean isKey() {
    return isKey;
  }

  /**
   * @return the identifier
   */
  public SimpleName getIdentifier() {
    return (SimpleName) getChildAt(identifier);
  }
  
  /**
   * @return type
   */
  public Type getType() {
    return (Type) getChildAt(type);
  }
  
  /**
   * @return dimensionsOpt
   */
  public DimensionList getDimensions() {
    return (DimensionList) getChildAt(dimensions); 
  } 
  
  @Override
  public boolean needSemiColon() {
    return true;
  }
  
  
  @Override
  protected int getNodeType0() {
    return TUPLE_FIELD;
  }

  @Override
  protected void accept0(ASTVisitor visitor) {
    boolean visitChildren = visitor.visit(this);
    if (visitChildren) {
    	// The identifier is visited before the type, even though the type sits in slot 0.
    	acceptChild(visitor, getIdentifier());
    	acceptChild(visitor, getType());
    	acceptChild(visitor, getDimensions());
    }
    visitor.endVisit(this);
  }
}
