/*
 * Type-checks OPL expression nodes bottom-up: each visit first visits its children, reads the
 * OplType they were given, then sets its own type. Operators (unary, binary, aggregate) and named
 * calls are resolved as functions looked up by name and argument types in the context's function
 * table, and the matched definition yields the return type. Comprehensions and aggregates push a
 * fresh scope that their qualifiers fill with iteration variables, while a qualifier pushes its
 * collection's item type as the context's current type for those variables. The
 * isInQualifierDeclaration flag switches SimpleName and TupleExpression from lookup to declaration
 * while a qualifier's bound items are visited. Most scope and current-type pushes are paired with
 * pops in finally blocks so the context stacks stay balanced.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionSignature;
import ilog.odms.ide.opllang.ast.checker.scope.ElementAlreadyExistsException;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.AbstractScopedOplType;
import ilog.odms.ide.opllang.ast.checker.types.OplArrayType;
import ilog.odms.ide.opllang.ast.checker.types.OplCollectionType;
import ilog.odms.ide.opllang.ast.checker.types.OplTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.OplUndefinedType;
import ilog.odms.ide.opllang.ast.checker.types.TypeTable;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.ArrayComprehension;
import ilog.odms.ide.opllang.ast.node.ArrayExtension;
import ilog.odms.ide.opllang.ast.node.ArrayExtensionList;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.Qualifier;
import ilog.odms.ide.opllang.ast.node.SimpleQualifier;
import ilog.odms.ide.opllang.ast.node.SimpleQualifierElement;
import ilog.odms.ide.opllang.ast.node.SimpleQualifierElementList;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AllExpression;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.BooleanLiteral;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.FieldAccess;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.FunctionCall;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.Name;
import ilog.odms.ide.opllang.ast.node.expression.PiecewiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.QualifiedName;
import ilog.odms.ide.opllang.ast.node.expression.SetComprehension;
import ilog.odms.ide.opllang.ast.node.expression.SetExtension;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.StepwiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.StringLiteral;
import ilog.odms.ide.opllang.ast.node.expression.TernaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.TupleExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryExpression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * AST visitor implementation to type check an AST and generate scopes for various OPL
 * nodes.
 */
public class ExpressionChecker extends ASTVisitor {
	/**
	 * Shared resolver state that every visit reads and changes: the scope stack, the current-type
	 * stack, the type and function tables and the error reporter.
	 */
	private final ResolverContext context;
	/**
	 * Set only while a qualifier's bound items are visited; it makes unknown SimpleNames get
	 * declared instead of reported, and makes TupleExpression destructure the current type.
	 */
	private boolean isInQualifierDeclaration;

	public ExpressionChecker(ResolverContext context) {
		this.context = context;
	}

	/**
	 * The operand is visited first so its type exists; an operator named "-" would be resolved as
	 * function "operator-" taking one argument, and the node's type is set only if an overload
	 * matches.
	 */
	public boolean visit(UnaryExpression node) {
		node.getExpression().accept(this);
		processFunctionCall(node, getOperatorName(node.getOperator().getName()), new OplType[] { node.getExpression().getOplType() });
		return false;
	}

	/**
	 * Returns the first candidate whose isAvailable accepts both the current zone context and the
	 * argument signature, so table order decides between several matches. A name missing from the
	 * table returns null with no report, an empty list reports a bad argument type, and a
	 * non-empty list with no match reports an incompatible context.
	 */
	private FunctionDefinition findFunction(OplNode node, String name, OplType[] expectedParamType) {
		FunctionDefinition f = null;
		OplNode.ZoneContext nodeContext = context.getZoneContext();
		List<FunctionDefinition> candidates = context.getFunctionTable().get(name);
		FunctionSignature requestedSignature = new FunctionSignature(expectedParamType);
		if (candidates != null) {
			if (candidates.size() == 0) {
				context.getErrorReporter().reportBadArgumentType(node, name, expectedParamType);
			} else if (candidates.size() > 0) {
				for (Iterator<FunctionDefinition> iterator = candidates.iterator(); iterator.hasNext();) {
					f = iterator.next();
					if (f.isAvailable(nodeContext, requestedSignature)) {
						return f;
					}
				}
				context.getErrorReporter().reportContextNotCompatible(node, name, expectedParamType);
			}
		}
		return null;
	}

	public boolean visit(BinaryExpression node) {
		node.getLeftExpression().accept(this);
		node.getRightExpression().accept(this);
		OplType leftType = node.getLeftExpression().getOplType();
		OplType rightType = node.getRightExpression().getOplType();
		// A range operator is typed here rather than through the function table.
		if (node.getBinaryOperator().getOperator() == BinaryOperator.Operator.dot_dot) {
			TypeTable types = context.getTypeTable();
			// Two int bounds give the int range type, so 1..10 is an int range.
			if (leftType == types.getIntType() && rightType == types.getIntType()) {
				node.setOplType(types.getRangeIntType());
			} else {
				// An error is raised only when neither operand is int or float; for example 1..2.5
				// falls through to the float range type.
				if (leftType != types.getIntType() && leftType != types.getFloatType()
						&& rightType != types.getIntType() && rightType != types.getFloatType()) {
					context.getErrorReporter().reportBadArgumentType(node.getBinaryOperator(), "operator..",
							new OplType[] { leftType, rightType });
				} else {
					node.setOplType(types.getRangeFloatType());
				}
			}
		} else {
			// Any other operator becomes a two-argument function call, such as "operator+" with
			// the left and right types in that order.
			processFunctionCall(node, getOperatorName(node.getBinaryOperator().getName()), new OplType[] { leftType,
					rightType });
		}
		return false;
	}

	public boolean visit(TernaryExpression node) {
		node.getCondition().accept(this);
		node.getIfTrue().accept(this);
		node.getIfFalse().accept(this);
		// The result type comes from the true branch alone; the condition and the false branch are
		// visited for their own checks, but their types are not compared with it.
		node.setOplType(node.getIfTrue().getOplType());
		return false;
	}

	public boolean visit(AllExpression node) {
		try {
			// The range expression is visited before the new scope is pushed, so the names it uses
			// resolve in the enclosing scope.
			acceptIfNotNull(node.getRangeExpression());
			context.pushScope();
			node.setScope(context.getCurrentScope());
			node.getQualifiers().accept(this);
			node.getExpression().accept(this);
			// The operator call is checked for errors, but its return type is overwritten just
			// below by an array of the expression's type.
			processFunctionCall(node, getOperatorName(node.getAggregateOperator().getName()),
					new OplType[] { node.getExpression().getOplType() });
			OplType expressionType = node.getExpression().getOplType();
			node.setOplType(context.getTypeTable().getArrayType(expressionType));
		} finally {
			context.popScope();
		}
		return false;
	}

	public boolean visit(AggregateExpression node) {
		try {
			// The new scope holds the iteration variables the qualifiers declare; it is stored on
			// the node and popped when the visit ends.
			context.pushScope();
			node.setScope(context.getCurrentScope());
			node.getQualifiers().accept(this);
			node.getExpression().accept(this);
			// The aggregate's type is the return type of its operator function, e.g. a "sum"
			// operator is looked up as "operatorSUM" with the body's type as its only argument.
			processFunctionCall(node, getOperatorName(node.getAggregateOperator().getName()),
					new OplType[] { node.getExpression().getOplType() });
		} finally {
			context.popScope();
		}
		return false;
	}

	public boolean visit(QualifiedName node) {
		Name prefix = node.getPrefix();
		// The prefix is resolved first because its type supplies the scope in which the last
		// simple name is looked up.
		prefix.accept(this);
		boolean shouldPop = false;
		try {
			OplType type = prefix.getOplType();
			if (type instanceof AbstractScopedOplType) {
				context.pushScope(((AbstractScopedOplType) type).getScope());
				shouldPop = true;
			} else {
				// For a prefix that is not scoped, an error is reported and an empty scope is
				// pushed anyway, so the pop in finally always has a matching push.
				context.pushScope(new Scope());
				shouldPop = true;
				context.getErrorReporter().reportBadType(node, "Tuple");
			}
			// The simple name is visited by the context's expression checker rather than by this
			// instance.
			node.getSimpleName().accept(context.getExpressionChecker());
		} finally {
			if (shouldPop) {
				context.popScope();
			}
		}
		node.setOplType(node.getSimpleName().getOplType());
		return false;
	}

	public boolean visit(Qualifier node) {
		if (node.getSimpleQualifier() != null) {
			node.getSimpleQualifier().accept(this);
		} else {
			// In the full form, the expression is the collection being iterated; its item type
			// becomes the current type for the declared items.
			node.getExpression().accept(this);
			try {
				OplType type = node.getExpression().getOplType();
				if (type instanceof OplCollectionType) {
					context.pushCurrentType(((OplCollectionType) type).getItemType());
				} else {
					context.getErrorReporter().reportBadType(node, "Set, Map or Range.");
					// The undefined type is pushed so that the pop in finally stays balanced and
					// the declared items still receive a type.
					context.pushCurrentType(context.getTypeTable().getUndefinedType());
				}
				try {
					isInQualifierDeclaration = true;
					acceptIfNotNull(node.getSimpleQualifierElements());
					acceptIfNotNull(node.getExpression());
				} finally {
					isInQualifierDeclaration = false;
				}
				// The filter is visited after declaration mode is switched off, so any name it
				// uses must already resolve.
				acceptIfNotNull(node.getFilter());
			} finally {
				context.popCurrentType();
			}
		}
		return false;
	}

	public boolean visit(SimpleQualifier node) {
		// The short form binds a single item to the item type of its collection, e.g. the element
		// type of a set.
		node.getExpression().accept(this);
		OplType type = node.getExpression().getOplType();
		OplType itemType = null;
		if (type instanceof OplCollectionType) {
			itemType = ((OplCollectionType) type).getItemType();
			try {
				context.pushCurrentType(itemType);
				try {
					isInQualifierDeclaration = true;
					acceptIfNotNull(node.getItem());
				} finally {
					isInQualifierDeclaration = false;
				}
				// The item is declared before the filter is visited, so the filter can refer to
				// it.
				acceptIfNotNull(node.getFilter());
			} finally {
				context.popCurrentType();
			}
			return false;
		}
		// When the expression is not a collection, an error is reported and the item is neither
		// visited nor declared.
		context.getErrorReporter().reportBadType(node, "Set, Map or Range.");
		return false;
	}

	public boolean visit(SimpleQualifierElementList node) {
		for (OplNode qualifier : node.getChildren()) {
			qualifier.accept(this);
			// After each child is visited, its type is replaced by the list's own type,
			// overwriting whatever the child's visit set.
			qualifier.setOplType(node.getOplType());
		}
		return false;
	}

	public boolean visit(SimpleQualifierElement node) {
		Expression expression = node.getExpression();
		if (expression instanceof SimpleName) {
			// A plain name is declared directly with the current type, without first looking it
			// up.
			context.declareElement((SimpleName) expression, context.getCurrentType());
		} else if (expression instanceof TupleExpression) {
			// A tuple pattern is visited so it can destructure the current type component by
			// component.
			expression.accept(this);
		} else {
			context.getErrorReporter().reportUnexpectedIndexerNature(expression);
		}
		return false;
	}

	public boolean visit(SimpleName node) {
		// Only the current scope's lookup is used; on a hit the name copies the declaration's id
		// and type and records the current scope.
		OplNode decl = context.getCurrentScope().lookup(node.getName());
		if (decl != null) {
			node.setNodeId(decl.getNodeId());
			node.setOplType(decl.getOplType());
			node.setDeclaration(decl);
			node.setDeclarationScope(context.getCurrentScope());
		} else {
			if (!isInQualifierDeclaration) {
				context.getErrorReporter().reportUnknownElement(node, node);
			} else {
				// In declaration mode an unknown name becomes a new element typed with the current
				// type, e.g. the bound item of a qualifier.
				context.declareElement(node, context.getCurrentType());
			}
		}
		return false;
	}

	public boolean visit(FunctionCall node) {
		ArrayList<OplType> types = new ArrayList<OplType>();
		if (node.getExpressions() != null) {
			// Argument types are collected in argument order, which is the order the function
			// signature is matched against.
			for (OplNode child : node.getExpressions().getChildren()) {
				child.accept(this);
				types.add(child.getOplType());
			}
		}
		if (node.getName() != null) {
			FunctionDefinition function = processFunctionCall(node, node.getName().getName(),
					types.toArray(new OplType[types.size()]));
			if (function != null) {
				// On a match, the call's type comes from processFunctionCall and the name node
				// takes the function's id.
				node.getName().setNodeId(function.getId());
			} else {
				// TODO: Must be improved to use return type of function (when present)
				node.getName().accept(this);
				node.setOplType(context.getTypeTable().getFloatType());
			}
		} else {
			// TODO: Must be improved to use return type of function (when present)
			node.getPrimary().accept(this);
			node.setOplType(context.getTypeTable().getFloatType());
		}
		return false;
	}

	private String getOperatorName(String operator) {
		// Spaces are removed and the text is upper-cased with Locale.US so the key does not depend
		// on the default locale; a name such as "max" becomes "operatorMAX".
		return new StringBuilder("operator").append(operator.replace(" ", "").toUpperCase(Locale.US))
				.toString();
	}

	private FunctionDefinition processFunctionCall(OplNode node, String functionName, OplType[] params) {
		FunctionDefinition function = findFunction(node, functionName, params);
		if (function != null) {
			// The return type is derived from the matched definition and the actual argument
			// types; with no match, the node keeps whatever type it already had.
			OplType returnType = context.introspectFunctionReturnType(function, params);
			node.setOplType(returnType);
		}
		return function;
	}

	// TODO: Check how to collapse the 2 modes in something more simple due to
	// the duality.
	public boolean visit(TupleExpression node) {
		// Declaration mode destructures the item type of the collection being iterated, which must
		// be a tuple; each component is visited with its field type pushed as the current type.
		if (isInQualifierDeclaration) {
			if (!(context.getCurrentType() instanceof OplTupleType)) {
				context.getErrorReporter().reportBadType(node, "Tuple.");
				return false;
			}
			OplTupleType tupleType = (OplTupleType) context.getCurrentType();
			// The pattern's arity must equal the tuple's field count, so a two-item pattern over a
			// three-field tuple is reported.
			if (node.getExpressions().getChildren().size() != tupleType.size()) {
				context.getErrorReporter().reportBadType(node, tupleType);
				return false;
			}
			for (int i = 0; i < node.getExpressions().size(); i++) {
				try {
					context.pushCurrentType(tupleType.getFieldType(i));
					node.getExpressions().getExpression(i).accept(this);
				} finally {
					// Compatibility is checked in finally while the field type is still on the
					// stack, just before it is popped.
					checkCompatibility(node.getExpressions().getExpression(i), context.getCurrentType());
					context.popCurrentType();
				}
			}
			// The whole pattern takes the iterated tuple type, which is back on top once every
			// field type has been popped.
			node.setOplType(context.getCurrentType());
			return false;
		} else {
			// In value mode an anonymous tuple is built whose fields are named "0", "1" and so on,
			// mapped to the component expressions.
			OplTupleType tupleType = OplTupleType.createAnonymousTuple();
			for (int i = 0; i < node.getExpressions().size(); i++) {
				node.getExpressions().getExpression(i).accept(this);
				try {
					tupleType.getScope().add(Integer.toString(i), node.getExpressions().getExpression(i));
				} catch (ElementAlreadyExistsException e) {
					// Cannot happen
				}
			}
			node.setOplType(tupleType);
		}
		return false;
	}

	public boolean visit(ArraySlotExpression node) {
		node.getArrayNode().accept(this);
		OplType arrayType = node.getArrayNode().getOplType();
		node.getExpressionList().accept(this);
		if (arrayType instanceof OplArrayType) {
			// Each index in the list consumes one dimension; more indices than dimensions is an
			// error.
			int nbDim = node.getExpressionList().getChildren().size();
			if (nbDim > ((OplArrayType) arrayType).getNbDimensions()) {
				context.getErrorReporter().reportBadType(node, "Array.");
				return false;
			}
			OplArrayType type = (OplArrayType) arrayType;
			// This relies on each dimension being a nested OplArrayType; for a two-dimensional
			// array indexed with two expressions, the loop unwraps one level and the item type of
			// that level is the result.
			for (int i = 0; i < nbDim - 1; i++) {
				type = (OplArrayType) type.getItemType();
			}
			node.setOplType(type.getItemType());
			return false;
		} else {
			context.getErrorReporter().reportBadType(node, "Array.");
		}
		return false;
	}

	public boolean visit(FieldAccess node) {
		node.getPrefix().accept(this);
		// Field access requires a tuple prefix; otherwise the error is reported and the node gets
		// no type.
		if (!(node.getPrefix().getOplType() instanceof OplTupleType)) {
			context.getErrorReporter().reportBadType(node.getPrefix(), "Tuple.");
		} else {
			OplTupleType tuple = (OplTupleType) node.getPrefix().getOplType();
			// The field name is looked up in the tuple's own scope, which is popped again even if
			// the lookup throws.
			context.pushScope(tuple.getScope());
			try {
				node.getSimpleName().accept(this);
				node.setOplType(node.getSimpleName().getOplType());
			} finally {
				context.popScope();
			}
		}
		return false;
	}

	public boolean visit(ArrayComprehension node) {
		try {
			context.pushScope();
			node.setScope(context.getCurrentScope());
			acceptIfNotNull(node.getQualifiers());
			acceptIfNotNull(node.getArrayComprehension());
			acceptIfNotNull(node.getFilter());
			node.getExpression().accept(this);
			// The element type comes from the filter when one is present, otherwise from the
			// nested comprehension node; the body expression's type is not used for it.
			OplType itemType = node.getFilter() != null ? node.getFilter().getOplType() : node
					.getArrayComprehension().getOplType();
			node.setOplType(context.getTypeTable().getArrayType(itemType));
		} finally {
			context.popScope();
		}
		return false;
	}

	public boolean visit(ArrayExtension node) {
		if (node.getExpressions() != null) {
			// An explicit element list gives an array of the elements' common type, as computed by
			// visitCollectionExtension.
			OplType type = visitCollectionExtension(node, node.getExpressions());
			node.setOplType(context.getTypeTable().getArrayType(type));
		} else if (node.getArrayExtensionList() != null) {
			node.getArrayExtensionList().accept(this);
			node.setOplType(node.getArrayExtensionList().getOplType());
		} else {
			// With no elements at all, the node takes the current type pushed by the surrounding
			// context.
			node.setOplType(context.getCurrentType());
		}
		return false;
	}

	public boolean visit(ArrayExtensionList node) {
		for (OplNode child : node.getChildren()) {
			child.accept(this);
		}
		// The list's array type is built from the first child's type only.
		node.setOplType(context.getTypeTable().getArrayType(node.getChild(0).getOplType()));
		return false;
	}

	public boolean visit(SetComprehension node) {
		try {
			context.pushScope();
			node.setScope(context.getCurrentScope());
			node.getQualifiers().accept(this);
			node.getExpression().accept(this);
			// The set's element type is the body expression's type, resolved inside the
			// comprehension's scope.
			node.setOplType(context.getTypeTable().getSetType(node.getExpression().getOplType()));
		} finally {
			context.popScope();
		}
		return false;
	}

	public boolean visit(SetExtension node) {
		if (node.getExpressions() != null) {
			OplType type = visitCollectionExtension(node, node.getExpressions());
			node.setOplType(context.getTypeTable().getSetType(type));
		} else {
			// An empty extension gets the dedicated empty-set type instead of a set of the
			// undefined type.
			node.setOplType(context.getTypeTable().getEmptySetType());
		}
		return false;
	}

	public boolean visit(LinearFunctionExpression node) {
		node.getFunctionDefinition().accept(this);
		node.getExpression().accept(this);
		// TODO: Must be improved
		node.setOplType(context.getTypeTable().getFloatType());
		return false;
	}

	/**
	 * Shared by the piecewise and stepwise forms: optional qualifiers, then the pieces, then the
	 * final slope.
	 */
	private void processLiteralFunctionDefinition(LinearFunctionDefinition node) {
		acceptIfNotNull(node.getQualifiers());
		node.getPieces().accept(this);
		node.getLastSlope().accept(this);
	}

	public boolean visit(PiecewiseFunctionDefinition node) {
		processLiteralFunctionDefinition(node);
		node.setOplType(context.getTypeTable().getPwlFunctionType());
		return false;
	}
	
	public boolean visit(StepwiseFunctionDefinition node) {
		processLiteralFunctionDefinition(node);
		node.setOplType(context.getTypeTable().getStepFunctionType());
		return false;
	}

	public boolean visit(FloatLiteral node) {
		node.setOplType(context.getTypeTable().getFloatType());
		return false;
	}

	public boolean visit(IntegerLiteral node) {
		node.setOplType(context.getTypeTable().getIntType());
		return false;
	}

	public boolean visit(BooleanLiteral node) {
		node.setOplType(context.getTypeTable().getBooleanType());
		return false;
	}

	public boolean visit(StringLiteral node) {
		node.setOplType(context.getTypeTable().getStringType());
		return false;
	}

	/**
	 * Skips null children so optional parts of a node can be passed in without checks.
	 */
	private void acceptIfNotNull(OplNode node) {
		if (node != null) {
			node.accept(this);
		}
	}

	/**
	 * Finds a common element type: it starts from the first element's type and compares each later
	 * one. If the current type accepts it nothing changes; if only the new type accepts the
	 * current one, the new type takes over; if neither accepts the other, an error is reported and
	 * the undefined type is returned. For instance, an int followed by a float moves to float only
	 * when the float type accepts int and the int type does not accept float. A null or empty list
	 * yields the undefined type.
	 */
	private OplType visitCollectionExtension(OplNode node, ExpressionList expressions) {
		acceptIfNotNull(expressions);
		OplType type = OplUndefinedType.getInstance();
		if (expressions != null) {
			for (int i = 0; i < expressions.size(); i++) {
				if (i == 0) {
					// Initialize the type
					type = expressions.getChild(i).getOplType();
				} else {
					if (!type.isCompatibleWith(expressions.getChild(i).getOplType())) {
						if (!expressions.getChild(i).getOplType().isCompatibleWith(type)) {
							context.getErrorReporter().reportInconsistentTypeInCollection(node);
							type = OplUndefinedType.getInstance();
							return type;
						} else {
							type = expressions.getChild(i).getOplType();
						}
					}
				}
			}
			return type;
		}
		return type;
	}

	private void checkCompatibility(Expression expression, OplType expectedType) {
		if (!expectedType.isCompatibleWith(expression.getOplType())) {
			// An error is reported when the expected type does not accept the expression's type;
			// the expression's own type is left unchanged.
			context.getErrorReporter().reportBadType(expression, expectedType);
		}
	}
}
