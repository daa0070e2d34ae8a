/*
 * Represents a sequence variable declaration. The name sits in slot 0, set by the parent class,
 * and the dimensions, type expression and initial expression go into slots 1 to 3 through setters
 * after construction. A checker can attach a Scope, which stays null until setScope is called, and
 * an assignment flag that defaults to false. Visitors see the name, dimensions, type and
 * expression in that order.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

public class SequenceVariableDeclaration extends VariableDeclaration {
	
	/**
	 * These slot indices share one child list with the inherited name at slot 0, so they must not
	 * reuse 0.
	 */
	private final static int dimensions = 1;
	private final static int types = 2;
	private final static int expression = 3;
	private Scope scope;
	
	private boolean isAssignement = false;

	public SequenceVariableDeclaration(IToken leftIToken, IToken rightIToken,
			SimpleName name) {
		super(leftIToken, rightIToken, name);
		this.scope = null;
	}

	public void setDimensions(DimensionList dim) {
		insertChild(dimensions, dim);
	}
	
	public void setType(Expression expression) {
		insertChild(types, expression);
	}
	
	public void setExpression(Expression expression){
		insertChild(SequenceVariableDeclaration.expression, expression);
	}

	public void setIsAssignement(boolean isAssignement) {
		this.isAssignement = isAssignement;
	}
	
	public boolean isAssignement() {
		return isAssignement;
	}

	public Expression getTypes() {
		return (Expression) getChildAt(types);
	}
	
	public Expression getExpression(){
		return (Expression) getChildAt(SequenceVariableDeclaration.expression);
	}

	public DimensionList getDimensions() {
		return (DimensionList) getChildAt(dimensions);
	}
	

	@Override
	protected int getNodeType0() {
		 
		return SEQUENCE_VARIABLE_DECLARATION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			acceptChild(visitor, this.getIdentifier());
			acceptChild(visitor, this.getDimensions());
			acceptChild(visitor, this.getTypes());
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
