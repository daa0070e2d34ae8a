/*
 * Ordered list of SimpleName nodes: add appends each one as a child, and the visitor walks them in
 * the order they were added when visitor.visit allows descent.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class SimpleNameList extends OplNode{

	public SimpleNameList(IToken leftIToken, IToken rightIToken){
		super(leftIToken,rightIToken);

	}

	public void add(SimpleName id){
		this.addChild(id);
	}

	protected int getNodeType0(){

		return SIMPLE_NAME_LIST;

	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			for(OplNode child: this.getChildren())
				acceptChild(visitor, child);
		}
		visitor.endVisit(this);
	}


}
