/*
 * Set comprehension node with an expression in slot 0 and a qualifier list in slot 1. It also
 * holds a Scope that is null at construction and is stored later through setScope. The visitor
 * walks the expression before the qualifiers. toString appends the scope's text only after a scope
 * has been set.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.QualifierList;

import lpg.runtime.IToken;

public class SetComprehension extends Primary{

	private static final int expression=0;
	private static final int qualifiers=1;

	public SetComprehension(IToken leftIToken,
			IToken rightIToken,
			Expression expr,
			QualifierList qualifiers) {

		super(leftIToken,rightIToken);
		this.insertChild(SetComprehension.expression,expr);
		this.insertChild(SetComprehension.qualifiers,qualifiers);
		this.scope=null;

	}

	public Expression getExpression(){
		return (Expression)this.getChildAt(SetComprehension.expression);
	}

	public QualifierList getQualifiers(){
		return (QualifierList)this.getChildAt(SetComprehension.qualifiers);
	}

	protected int getNodeType0(){

		return SET_COMPREHENSION;

	}

	protected void accept0(ASTVisitor visitor) {

		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			this.acceptChild(visitor, this.getExpression());
			this.acceptChild(visitor, this.getQualifiers());
		}
		visitor.endVisit(this);

	}


	/**
	 * Not a child node and not visited; it is set from outside after construction, and getScope
	 * returns null until then.
	 */
	private Scope scope;

	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	public Scope getScope() {
		return this.scope;
	}

	@Override
	public String toString() {

		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n");
		buff.append("----------------------------");
		buff.append("\n");
		// With no scope set yet, the output ends at the separator line.
		if(this.scope!=null)
			buff.append(this.scope.toString());
		return buff.toString();
	}

}
