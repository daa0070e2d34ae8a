package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;

import lpg.runtime.IToken;

/**
 * This class implements AST Node for Reference
 *
 */
public class Reference extends OplNode {
	/**
	 * Slot numbers for children.
	 */
	private final static int ids = 0;
	private final static int name= 1;
  
	/**
	 * 
	 * @param leftIToken
	 * @param rightIToken
	 * @param ids
	 * @param name
	 */
	public Reference(IToken leftIToken, IToken rightIToken, SimpleNameList ids, SimpleName name) {
		super(leftIToken, rightIToken);
		// A null ids or name leaves its slot empty, so the matching getter returns null and the
		// visitor skips it.
		this.insertChild(Reference.ids, ids);
		this.insertChild(Reference.name, name);
	}
	
	
	/**
	 * Return the first ids childElement.
	 * @return
	 * ids
	 */
	public SimpleNameList getIds() {
		return (SimpleNameList)getChildAt(ids);
	}
  
	/**
	 * Return the seconde name childElement.
	 * @return
	 * name
	 */
	public SimpleName getName() {
		return (SimpleName)getChildAt(name);
	}
  
	/**
	 * return the node type
	 * @return REFERENCE
	 */
	protected int getNodeType0() {
		return OplNode.REFERENCE;
	}
  
	/**
	 * Visit the node.
	 */
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// visit children in normal left to right reading order
			acceptChild(visitor, getIds());
			acceptChild(visitor, getName());
		}
		visitor.endVisit(this);
	}
}
