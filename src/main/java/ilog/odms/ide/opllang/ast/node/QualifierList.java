package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

/**
 * This class implements AST Node for QualifierList
 *
 */
public class QualifierList extends OplNode {

	/**
	 * 
	 * @param leftIToken
	 * @param rightIToken
	 */
	public QualifierList(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	/**
	 * Add the qualifier element in to the qualifier list.
	 * @param item
	 * item
	 */
	public void add(Qualifier item) {
		// Qualifiers are appended in call order, and a null item is ignored.
		this.addChild(item);
	}
	
	
	/**
	 * return the node type
	 * @return QUALIFIER_LIST
	 */
	protected int getNodeType0() {
		return OplNode.QUALIFIER_LIST;
	}

	/**
	 * Visit the node.
	 */
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// visit children in normal left to right reading order
			for (OplNode node : this.getChildren()) {
				acceptChild(visitor, node);
			}
		}
		visitor.endVisit(this);
	}
}
