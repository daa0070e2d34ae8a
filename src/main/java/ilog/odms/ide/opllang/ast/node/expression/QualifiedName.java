/*
 * Name made of a prefix Name in child slot 0 and a final SimpleName in slot 1. Because the prefix
 * is any Name, it may itself be a QualifiedName, so longer names nest through it. The visitor
 * walks the prefix before the final part.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class QualifiedName extends Name {

	private static final int prefix=0;
	private static final int name=1;

	public QualifiedName(IToken leftIToken,
			IToken rightIToken,
			Name prefix,
			SimpleName name) {

		super(leftIToken,rightIToken);
		this.insertChild(QualifiedName.prefix,prefix);
		this.insertChild(QualifiedName.name,name);

	}

	/**
	 * Returns the Name type, so callers must check whether the result is a SimpleName or another
	 * QualifiedName.
	 */
	public Name getPrefix() {
		return (Name)this.getChildAt(QualifiedName.prefix);
	}

	public SimpleName getSimpleName() {
		return (SimpleName)this.getChildAt(QualifiedName.name);
	}

	protected int getNodeType0(){

		return QUALIFIED_NAME;

	}

	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			acceptChild(visitor, this.getPrefix());
			acceptChild(visitor, this.getSimpleName());
		}
		visitor.endVisit(this);
	}

}
