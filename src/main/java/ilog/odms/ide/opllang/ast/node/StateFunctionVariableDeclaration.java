/*
 * Declares a state function variable. The name is set at construction, and the dimensions and
 * expression are attached afterwards in slots 1 and 2 through setters. A checker can attach a
 * Scope, which stays null until setScope is called. Visitors see the name, then the dimensions,
 * then the expression.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class StateFunctionVariableDeclaration extends VariableDeclaration {

	/**
	 * Slot 0 belongs to the name held by VariableDeclaration, so these indices start at 1.
	 */
	private final static int dimensions = 1;
	private final static int expression = 2;
	
	private Scope scope = null;

	public StateFunctionVariableDeclaration(IToken leftIToken,
			IToken rightIToken,
			SimpleName name) {
		super(leftIToken, rightIToken, name);
	}

	public void setDimensions(DimensionList dim) {
		insertChild(dimensions, dim);
	}
	
	public void setExpression(Expression expression){
		insertChild(StateFunctionVariableDeclaration.expression, expression);
	}


	public DimensionList getDimensions() {
		return (DimensionList) getChildAt(dimensions);
	}
	
	public Expression getExpression(){
		return (Expression) getChildAt(StateFunctionVariableDeclaration.expression);
	}
	
	@Override
	protected int getNodeType0() {
		 
		return STATE_FUNCTION_VARIABLE_DECLARATION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, this.getIdentifier());
			acceptChild(visitor, this.getDimensions());
			acceptChild(visitor, this.getExpression());
		}
		visitor.endVisit(this);

	}

	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

}
