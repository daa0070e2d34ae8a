/*
 * Models a typed array declaration: the type and name go to the superclass, and this class adds
 * child slots for dimensions, references and the initializer. The initializer is a plain
 * expression, an array extension or an array comprehension. The shorter constructors all delegate
 * to the ten-argument one, passing null for the forms they lack. Each passes false for
 * externalInit, except the one that takes the flag. accept0 walks the type and name first, then
 * this class's own slots, and toString appends the stored Scope after the base text.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import lpg.runtime.IToken;

/**
 * 
 * <get> getReferences()</get> <br>
 * <get> getExtension()</get> <br>
 * <get> getExpression()</get> <br>
 * 
 */
public class ArrayVariableDeclaration extends VariableDeclarationWithType {

	/**
	 * Child slot indexes for this class start at 2; indices 0 and 1 are not assigned by the code
	 * here.
	 */
	private static final int dimensions = 2;
	private static final int references = 3;
	private static final int extension = 4;
	private static final int expression = 5;
	private static final int comprehension = 6;

	private Scope scope;

	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references) {
		this(leftIToken, rightIToken, type, name, dimensions, references, false);
	}

	/**
	 * The only short form that takes externalInit; it sets all three initializer arguments to
	 * null, so a declaration flagged this way carries no inline value.
	 */
	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references, boolean externalInit) {
		this(leftIToken, rightIToken, type, name, dimensions, references, null, null, null, externalInit);
	}

	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references, ArrayExtension extension) {
		this(leftIToken, rightIToken, type, name, dimensions, references, null, extension, null, false);
	}

	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references, Expression expression) {
		this(leftIToken, rightIToken, type, name, dimensions, references, expression, null, null, false);
	}

	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references, ArrayComprehension comprehension) {
		this(leftIToken, rightIToken, type, name, dimensions, references, null, null, comprehension, false);
	}

	/**
	 * Every other constructor ends here, and each supplies at most one of expression, extension
	 * and comprehension, passing null for the rest.
	 */
	public ArrayVariableDeclaration(IToken leftIToken, IToken rightIToken, Type type, SimpleName name, DimensionList dimensions, ReferenceList references, Expression expression, ArrayExtension extension,
			ArrayComprehension comprehension, boolean externalInit) {
		super(leftIToken, rightIToken, type, name, externalInit);
		insertChild(ArrayVariableDeclaration.dimensions, dimensions);
		insertChild(ArrayVariableDeclaration.references, references);
		insertChild(ArrayVariableDeclaration.expression, expression);
		insertChild(ArrayVariableDeclaration.extension, extension);
		insertChild(ArrayVariableDeclaration.comprehension, comprehension);
	}

	public ReferenceList getReferences() {
		return (ReferenceList) getChildAt(references);
	}

	public ArrayExtension getExtension() {
		return (ArrayExtension) getChildAt(extension);
	}

	public Expression getExpression() {
		return (Expression) getChildAt(expression);
	}

	public ArrayComprehension getComprehension() {
		return (ArrayComprehension) getChildAt(comprehension);
	}

	public DimensionList getDimensions() {
		return (DimensionList) getChildAt(dimensions);
	}

	@Override
	protected int getNodeType0() {
		return ARRAY_VARIABLE_DECLARATION;
	}

	@Override
	protected void accept0(ASTVisitor visitor) {
		boolean visitChildren = visitor.visit(this);
		if (visitChildren) {
			// The type and identifier come from the superclass getters and are visited before this
			// class's own slots, which then follow in slot order 2 through 6.
			acceptChild(visitor, getType());
			acceptChild(visitor, getIdentifier());
			acceptChild(visitor, getDimensions());
			acceptChild(visitor, getReferences());
			acceptChild(visitor, getExtension());
			acceptChild(visitor, getExpression());
			acceptChild(visitor, getComprehension());
		}
		visitor.endVisit(this);
	}

	/**
	 * Records the scope supplied by the caller; getScope returns null until it is set, and
	 * toString then adds only the separator line.
	 */
	public void setScope(Scope currentScope) {
		this.scope = currentScope;
	}

	@Override
	public Scope getScope() {
		return this.scope;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer(super.toString());
		buff.append("\n----------------------------\n");
		if (scope != null) {
			buff.append(scope.toString());
		}
		return buff.toString();
	}

}
