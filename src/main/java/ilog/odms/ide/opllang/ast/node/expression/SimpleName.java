/*
 * Single-identifier node that keeps its text plus resolution data set after construction: a
 * declaration scope, the declaring node, and a flag marking the name as a declaration itself.
 * getScope prefers the declaration scope when one is set. toString reports the decision-variable
 * status of its OplType along with the flag and the text.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class SimpleName extends Name{

	private final String name;
	/**
	 * False from both constructors; only setIsDeclaration changes it.
	 */
	private boolean isDeclaration;

	public SimpleName(IToken iToken){

		super(iToken,iToken);
		// The identifier text is the token's toString.
		this.name=iToken.toString();
		this.isDeclaration=false;

	}

	public SimpleName(String identifier, Location start, Location end){
		super(start, end);
		this.name=identifier;
		this.isDeclaration=false;
	}

	public String getName(){
		return this.name;
	}

	@Override
	public String toString() {

		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("isDvar:\t\t");
		// toString needs getOplType to return a non-null type at this point.
		buff.append(Boolean.toString(this.getOplType().isDecisionVariable()));
		buff.append("\n");
		buff.append("isDeclaration:\t");
		buff.append(Boolean.toString(this.isDeclaration()));
		buff.append("\n");
		buff.append(name);
		return buff.toString();
	}

	protected int getNodeType0(){

		return SIMPLE_NAME;

	}

	/**
	 * No children to walk, so the visit is always followed directly by endVisit.
	 */
	protected void accept0(ASTVisitor visitor){
		visitor.visit(this);
		visitor.endVisit(this);
	}

	public void setDeclarationScope(Scope scope) {
		this.declarationScope=scope;
	}

	// Falls back to the inherited scope when no declaration scope was set
	@Override
	public Scope getScope() {

		if(this.getDeclarationScope()==null)
			return super.getScope();
		return this.getDeclarationScope();
	}

	private Scope declarationScope;
	private Scope getDeclarationScope() {
		return this.declarationScope;
	}

	/**
	 * Null until setDeclaration is called.
	 */
	private OplNode declaration;

	public void setDeclaration(OplNode declaration) {
		this.declaration=declaration;
	}

	public OplNode getDeclaration() {
		return this.declaration;
	}

	public void setIsDeclaration(boolean b) {
		this.isDeclaration=b;
	}
	
	public boolean isDeclaration() {
		return this.isDeclaration;
	}

}
