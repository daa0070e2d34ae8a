package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.ASTParser;
import ilog.odms.ide.opllang.ast.ASTParserMessageHandler;
import ilog.odms.ide.opllang.ast.ASTUtils;
import ilog.odms.ide.opllang.ast.checker.problem.ErrorMessage;
import ilog.odms.ide.opllang.ast.checker.problem.MessageCatalog;
import ilog.odms.ide.opllang.ast.node.constraint.BooleanBlock;
import ilog.odms.ide.opllang.ast.node.constraint.Constraint;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintAssignment;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintWithLabel;
import ilog.odms.ide.opllang.ast.node.constraint.EmptyConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.ForAllConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.IfThenElseConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.SimpleConstraint;
import ilog.odms.ide.opllang.ast.node.expression.AbstractUnaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.AllExpression;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.BooleanLiteral;
import ilog.odms.ide.opllang.ast.node.expression.EmptyExpression;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.FieldAccess;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.FunctionCall;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.Name;
import ilog.odms.ide.opllang.ast.node.expression.Offset;
import ilog.odms.ide.opllang.ast.node.expression.ParenthesisExpression;
import ilog.odms.ide.opllang.ast.node.expression.Piece;
import ilog.odms.ide.opllang.ast.node.expression.PieceList;
import ilog.odms.ide.opllang.ast.node.expression.PiecewiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.Primary;
import ilog.odms.ide.opllang.ast.node.expression.QualifiedName;
import ilog.odms.ide.opllang.ast.node.expression.SetComprehension;
import ilog.odms.ide.opllang.ast.node.expression.SetExtension;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;
import ilog.odms.ide.opllang.ast.node.expression.StepwiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.StringLiteral;
import ilog.odms.ide.opllang.ast.node.expression.TernaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.TupleExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;
import ilog.odms.ide.opllang.ast.parser.OPLParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lpg.runtime.IToken;

/**
 * Turns each parser reduction into an AST node and hands it back through parser.mySetResult.
 * Declarations, blocks and the compilation unit are also announced to the registered listeners.
 * List rules share one pattern: the first item creates the list over the rule's span, and each
 * later item is appended to the same object and moves the list's end to that item's end.
 */
public class ASTBuilder implements IASTBuilder {

	/**
	 * Filled through addListener. A listener is kept once, however often it is added.
	 */
	private final List<IASTBuilderListener> listeners;

	public ASTBuilder() {
		listeners = new ArrayList<IASTBuilderListener>();
	}

	public void addListener(IASTBuilderListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	/**
	 * Listeners are called synchronously on the calling thread, in registration order.
	 */
	private void notify(ListenerAction action) {
		for (IASTBuilderListener l : listeners) {
			action.doAction(l);
		}
	}

	@Override
	public void consumeAggregateOperator(OPLParser parser, AggregateOperator.Operator operator) {
		// The operator node starts and ends on the first right-hand token, so it covers a single
		// token.
		parser.mySetResult(new AggregateOperator(parser.getRhsIToken(1), parser.getRhsIToken(1), operator));

	}

	/**
	 * Building an AllExpression node
	 * 
	 * @param parser
	 * @param qualifiers
	 * @param expression
	 */
	@Override
	public void consumeAllExpression(OPLParser parser, QualifierList qualifiers, Expression expression) {
		parser.mySetResult(new AllExpression(parser.getLeftIToken(), parser.getRightIToken(), parser.getRhsIToken(1),
				qualifiers, expression));
	}

	@Override
	public void consumeAllExpression(OPLParser parser, Expression rangeExpression, boolean withStar,
			QualifierList qualifiers, Expression expression) {
		parser.mySetResult(new AllExpression(parser.getLeftIToken(), parser.getRightIToken(), parser.getRhsIToken(1),
				rangeExpression, withStar, qualifiers, expression));
	}

	/**
	 * Building an AggregateExpression node
	 * 
	 * @param parser
	 * @param operator
	 * @param qualifiers
	 * @param expression
	 */
	@Override
	public void consumeAggregateExpression(OPLParser parser, AggregateOperator.Operator operator,
			QualifierList qualifiers, Expression expression) {
		// The aggregate keyword is the first right-hand symbol. It is wrapped in a one-token
		// AggregateOperator, and the node-based overload builds the expression, so both entry
		// points produce the same shape.
		consumeAggregateExpression(parser,
				new AggregateOperator(parser.getRhsIToken(1), parser.getRhsIToken(1), operator), qualifiers, expression);
	}

	/**
	 * Building an AggregateExpression node
	 * 
	 * @param parser
	 * @param op
	 * @param qualifiers
	 * @param expression
	 */
	@Override
	public void consumeAggregateExpression(OPLParser parser, AggregateOperator op, QualifierList qualifiers,
			Expression expression) {
		parser.mySetResult(new AggregateExpression(parser.getLeftIToken(), parser.getRightIToken(), op, qualifiers,
				expression));
	}

	/**
	 * Building a BinaryOperator node
	 * 
	 * @param parser
	 * @param operator
	 */
    @Override
    public void consumeBinaryOperator(OPLParser parser, BinaryOperator.Operator operator) {
    	parser.mySetResult(new BinaryOperator(parser.getRhsIToken(1), parser.getRhsIToken(1),operator));	 
    }

    
	/**
	 * We need to put parenthesis because some operators are evaluated before
	 * unary operators. Hence, if the user wrote "-a==b", we have to resolve the
	 * tree so that if first parenthesis "a==b" then the unary operation. For
	 * instance, if the user wrote -a.b, then the tree is as follows:
	 * 
	 * <pre>
	 *    
	 *            -
	 *            |
	 *          Field access
	 *         /       \
	 *        a         b
	 *        
	 *        
	 *         |
	 *         |
	 *         v
	 *        
	 *        -a
	 *        |
	 *     Field access
	 *     /     \
	 *    -a       b
	 *    |
	 *    a 
	 *    
	 * </pre>
	 * 
	 * which is not what we want.
	 * 
	 * 
	 * @param expr
	 * @param thisOpPriority
	 * @return true if we should need to rebuild the nodes
	 */
	protected boolean shouldFixThisAbstractUnaryExpression(AbstractUnaryExpression expr, int thisOpPriority) {
		// Only a strictly lower priority value triggers the rebuild. With equal values the unary
		// keeps its operand as it is.
		if (thisOpPriority < ASTUtils.getOperatorPriority(expr)) {
			return true;
		}
		return false;
	}

	/**
	 * Building a BinaryExpression node
	 * 
	 * @param parser
	 * @param left
	 * @param op
	 * @param right
	 */
	@Override
	public void consumeBinaryExpression(OPLParser parser, Expression left, BinaryOperator op, Expression right) {

		// The binary operator's priority decides whether an AbstractUnaryExpression already built
		// on the left must be rebuilt. When it must, the unary wraps the new binary expression
		// instead of only its own operand, as the diagram in the comment above shows.
		int thisOpPriority = ASTUtils.getOperatorPriority(op);
		Expression result = null;

		// Fix missing parenthesis (see
		// #shouldFixThisAbstractUnaryExpression(AbstractUnaryExpression, int))
		AbstractUnaryExpression newPosition = null;
		// First case: the left operand is itself unary. For "-a==b", when == has the lower
		// priority value, the result is -(a==b). The existing unary node is reused as the root,
		// and its end moves to b's end so that it covers all five characters.
		if (left instanceof AbstractUnaryExpression) {
			if (shouldFixThisAbstractUnaryExpression((AbstractUnaryExpression) left, thisOpPriority)) {
				AbstractUnaryExpression abstractUnaryExpr = (AbstractUnaryExpression) left;
				abstractUnaryExpr.setEndLocation(right.getEndLocation());

				// newPosition marks the unary whose operand will become the left side of the new
				// binary. It walks down through operands of the form "x op <unary>" for as long as
				// that inner unary also needs the fix. Every node it passes is stretched to the
				// right operand's end, so that parent spans keep enclosing child spans.
				newPosition = abstractUnaryExpr;
				while (newPosition.getExpression() instanceof BinaryExpression) {
					if (((BinaryExpression) newPosition.getExpression())
							.getRightExpression() instanceof AbstractUnaryExpression) {
						AbstractUnaryExpression rightUnaryExpr = (AbstractUnaryExpression) ((BinaryExpression) newPosition
								.getExpression()).getRightExpression();
						if (shouldFixThisAbstractUnaryExpression(rightUnaryExpr, thisOpPriority)) {
							newPosition.setEndLocation(right.getEndLocation());
							newPosition.getExpression().setEndLocation(right.getEndLocation());
							newPosition = rightUnaryExpr;
						} else {
							// The walk stops at the first inner unary that binds loosely enough.
							// The new binary goes under the last unary that needed the fix.
							break;
						}
					} else {
						break;
					}
				}
				result = abstractUnaryExpr;
			}
		} else if (left instanceof BinaryExpression) {
			// Second case: the left operand is a binary whose right side is unary, e.g. "x + -a"
			// followed by "== b". The outer binary is kept as the result and extended to b's end.
			// The new binary is inserted under the unary on its right.
			if (((BinaryExpression) left).getRightExpression() instanceof AbstractUnaryExpression) {
				AbstractUnaryExpression abstractUnaryExpr = (AbstractUnaryExpression) ((BinaryExpression) left)
						.getRightExpression();
				if (shouldFixThisAbstractUnaryExpression(abstractUnaryExpr, thisOpPriority)) {
					left.setEndLocation(right.getEndLocation());
					newPosition = abstractUnaryExpr;
					result = left;
				}
			}
		}
		// Both cases continue through directly nested unaries, such as "- -a", that also need the
		// fix, and extend their spans in the same way.
		if (newPosition != null) {
			while (newPosition.getExpression() instanceof AbstractUnaryExpression) {
				if (shouldFixThisAbstractUnaryExpression((AbstractUnaryExpression) newPosition.getExpression(),
						thisOpPriority)) {
					newPosition.setEndLocation(right.getEndLocation());
					newPosition.getExpression().setEndLocation(right.getEndLocation());
					newPosition = (AbstractUnaryExpression) newPosition.getExpression();
				} else {
					break;
				}
			}
			// The new binary takes the chosen unary's operand as its left side. The parser tokens
			// span the whole rule, including the unary operator, so start and end are then
			// overwritten: the start comes from the old operand, the end from the right operand.
			BinaryExpression binaryExpr = new BinaryExpression(parser.getLeftIToken(), parser.getRightIToken(),
					newPosition.getExpression(), op, right);
			binaryExpr.setStartLocation(newPosition.getExpression().getStartLocation());
			binaryExpr.setEndLocation(right.getEndLocation());
			// The tree already built for left is changed in place and no new unary node is
			// created. Any holder of a reference to left sees the rebuilt shape.
			newPosition.replaceChild(newPosition.getExpression(), binaryExpr);
			newPosition.setEndLocation(binaryExpr.getEndLocation());
		}
		// No rebuild was needed, so a plain binary is built over the whole rule span.
		if (result == null) {
			result = new BinaryExpression(parser.getLeftIToken(), parser.getRightIToken(), left, op, right);
		}
		parser.mySetResult(result);

	}

	/**
	 * Building a BinaryExpression node
	 * 
	 * @param parser
	 * @param left
	 * @param op
	 * @param right
	 */
	@Override
	public void consumeBinaryExpression(OPLParser parser, Expression left, BinaryOperator.Operator op,
			Expression right) {
		// The operator is the second right-hand symbol of the rule (left operand, operator, right
		// operand), so its node covers only that token.
		consumeBinaryExpression(parser, left,
				new BinaryOperator(parser.getRhsIToken(2), parser.getRhsIToken(2), op), right);
	}

	private void notifyArrayVariableDeclaration(final ArrayVariableDeclaration node) {
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newArrayVariableDeclaration(node);
			}
		});
	}

	/**
	 * Creating an ArrayVariableDeclaration from an array comprehension
	 */
	@Override
	public void consumeArrayVarDeclaration(OPLParser parser, Type type, SimpleName name, DimensionList dim,
			ReferenceList ref, ArrayComprehension arrayComprehension) {
		ArrayVariableDeclaration node = new ArrayVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, dim, ref, arrayComprehension);
		parser.mySetResult(node);
		// The node is set as the rule result first and listeners are notified second. Every
		// declaration overload below keeps the same order.
		notifyArrayVariableDeclaration(node);
	}

	/**
	 * Creating an ArrayVariableDeclaration from an array extension
	 */
	@Override
	public void consumeArrayVarDeclaration(OPLParser parser, Type type, SimpleName name, DimensionList dim,
			ReferenceList ref, ArrayExtension arrayExtension) {
		ArrayVariableDeclaration node = new ArrayVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, dim, ref, arrayExtension);
		parser.mySetResult(node);
		notifyArrayVariableDeclaration(node);
	}

	/**
	 * Creating an ArrayVariableDeclaration from a variable declaration without
	 * any initialization
	 */
	@Override
	public void consumeArrayVarDeclaration(OPLParser parser, Type type, SimpleName name, DimensionList dim,
			ReferenceList ref) {
		ArrayVariableDeclaration node = new ArrayVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, dim, ref);
		parser.mySetResult(node);
		notifyArrayVariableDeclaration(node);
	}

	@Override
	public void consumeArrayVarDeclaration(OPLParser parser, Type type, SimpleName name, DimensionList dim,
			ReferenceList ref, boolean externalInit) {
		ArrayVariableDeclaration node = new ArrayVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, dim, ref, externalInit);
		parser.mySetResult(node);
		notifyArrayVariableDeclaration(node);
	}

	@Override
	public void consumeArrayVarDeclaration(OPLParser parser, Type type, SimpleName name, DimensionList dim,
			ReferenceList ref, Expression expression) {
		ArrayVariableDeclaration node = new ArrayVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, dim, ref, expression);
		parser.mySetResult(node);
		notifyArrayVariableDeclaration(node);
	}

	private void notifySetVariableDeclaration(final SetVariableDeclaration node) {
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newSetVariableDeclaration(node);
			}
		});
	}

	/**
	 * Creating a SetVariableDeclaration from an expression
	 */
	@Override
	public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName name, ReferenceList ref,
			Expression expression) {
		SetVariableDeclaration node = new SetVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(), type,
				name, ref, expression);
		parser.mySetResult(node);
		notifySetVariableDeclaration(node);
	}

	/**
	 * Creating a SetVariableDeclaration without any initialization
	 */
	@Override
	public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName name, ReferenceList ref) {
		SetVariableDeclaration node = new SetVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(), type,
				name, ref);
		parser.mySetResult(node);
		notifySetVariableDeclaration(node);
	}

	@Override
	public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName name, ReferenceList ref,
			boolean externalInit) {
		SetVariableDeclaration node = new SetVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(), type,
				name, ref, externalInit);
		parser.mySetResult(node);
		notifySetVariableDeclaration(node);
	}

	private void notifySimpleVariableDeclaration(final SimpleVariableDeclaration node) {
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newSimpleVarDeclaration(node);
			}
		});
	}

	/**
	 * Creating a VariableDeclaration of a "simple" type
	 */
	@Override
	public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName name, Expression expression) {
		SimpleVariableDeclaration node = new SimpleVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, expression);
		parser.mySetResult(node);
		notifySimpleVariableDeclaration(node);
	}

	/**
	 * Creating a VariableDeclaration without any initialization
	 */
	@Override
	public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName name) {
		SimpleVariableDeclaration node = new SimpleVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name);
		parser.mySetResult(node);
		notifySimpleVariableDeclaration(node);
	}

	@Override
	public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName name,
			boolean externalInit) {
		SimpleVariableDeclaration node = new SimpleVariableDeclaration(parser.getLeftIToken(), parser.getRightIToken(),
				type, name, externalInit);
		parser.mySetResult(node);
		notifySimpleVariableDeclaration(node);
	}

	/**
	 * Building a ForAllConstraint node
	 * 
	 * @param parser
	 * @param qualifiers
	 * @param constraint
	 */
	@Override
	public void consumeForAll(OPLParser parser, QualifierList qualifiers, Constraint constraint) {
		parser.mySetResult(new ForAllConstraint(parser.getLeftIToken(), parser.getRightIToken(), qualifiers,
				constraint));
	}

	/**
	 * Building a DefinedType node
	 * 
	 * @param parser
	 * @param name
	 */
	@Override
	public void consumeDefinedType(OPLParser parser, SimpleName name) {
		// Type nodes built from one token span only the first right-hand symbol.
		parser.mySetResult(new DefinedType(parser.getRhsIToken(1), parser.getRhsIToken(1), name));
	}

	/**
	 * Building a LiteralType node
	 * 
	 * @param parser
	 * @param name
	 */
	@Override
	public void consumeLiteralType(OPLParser parser, LiteralType.Name name) {
		parser.mySetResult(new LiteralType(parser.getRhsIToken(1), parser.getRhsIToken(1), name));
	}

	@Override
	public void consumeLiteralTypeDVar(OPLParser parser, LiteralType.Name name) {
		// Builds the same LiteralType node as consumeLiteralType.
		parser.mySetResult(new LiteralType(parser.getRhsIToken(1), parser.getRhsIToken(1), name));
	}

	@Override
	public void consumeDecisionVarariableType(OPLParser parser, LiteralType.Name name) {
		// Builds the same LiteralType node as consumeLiteralType.
		parser.mySetResult(new LiteralType(parser.getRhsIToken(1), parser.getRhsIToken(1), name));
	}

	/**
	 * Building a SetType node
	 * 
	 * @param parser
	 * @param type
	 * @param oldSyntax
	 */
	@Override
	public void consumeSetType(OPLParser parser, NonArrayType type, boolean oldSyntax) {
		parser.mySetResult(new SetType(parser.getLeftIToken(), parser.getRightIToken(), type, oldSyntax));
	}

	/**
	 * Building a SetType node
	 * 
	 * @param parser
	 * @param modifier
	 * @param type
	 * @param oldSyntax
	 */
	@Override
	public void consumeSetType(OPLParser parser, SetTypeModifier modifier, NonArrayType type, boolean oldSyntax) {
		parser.mySetResult(new SetType(parser.getLeftIToken(), parser.getRightIToken(), modifier, type, oldSyntax));
	}

	/**
	 * Building a TupleType node
	 * 
	 * @param parser
	 * @param name
	 * @param tupleFields
	 * @param oldSyntax
	 */
	@Override
	public void consumeTupleType(OPLParser parser, SimpleName name, TupleDefinition tupleFields,
			boolean oldSyntax) {
		// This reuses the TupleDefinition accumulated by consumeTupleFields rather than creating a
		// new node. Only here does it receive its name and syntax flag, and its span is reset from
		// the field list to the whole tuple declaration.
		tupleFields.setName(name);
		tupleFields.setOldSyntax(oldSyntax);
		tupleFields.setStartLocation(parser.getLeftIToken());
		tupleFields.setEndLocation(parser.getRightIToken());
		parser.mySetResult(tupleFields);
		// Listeners receive the definition only once it is complete and registered as the result.
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newTupleType(tupleFields);
			}
		});
	}

	/**
	 * Building a TupleDefintion node
	 * 
	 * @param parser
	 */
	@Override
	public void consumeTupleFields(OPLParser parser) {
		// Starts an empty field list. The span it gets here is provisional; consumeTupleType
		// replaces it.
		TupleDefinition tupleDefinition = new TupleDefinition(parser.getLeftIToken(), parser.getRightIToken());
		parser.mySetResult(tupleDefinition);
	}

	/**
	 * Building a TupleDefinition node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeTupleFields(OPLParser parser, TupleDefinition list, TupleField item) {
		// The field is appended in place. Unlike the other lists, the end location is not moved
		// here, because consumeTupleType sets the final span.
		list.addField(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a TupleField node
	 * 
	 * @param parser
	 * @param type
	 * @param identifier
	 * @param dimensionsOpt
	 * @param isKey
	 */
	@Override
	public void consumeTupleField(OPLParser parser, Type type, SimpleName identifier, DimensionList dimensionsOpt,
			boolean isKey) {
		parser.mySetResult(new TupleField(parser.getLeftIToken(), parser.getRightIToken(), type, identifier,
				dimensionsOpt, isKey));
	}

	/**
	 * Building an Identifier node
	 * 
	 * @param parser
	 * @param name
	 */
	@Override
	public void consumeSimpleName(OPLParser parser, IToken name) {
		// A name node spans exactly its own token.
		parser.mySetResult(new SimpleName(name));
	}
	
	@Override
	public void consumeIdentifier(OPLParser parser, IToken name) {
		// Builds the same SimpleName node as consumeSimpleName.
		parser.mySetResult(new SimpleName(name));
	}

	/**
	 * Building a QualifiedName node
	 * 
	 * @param parser
	 * @param namePrefix
	 * @param name
	 */
	@Override
	public void consumeQualifiedName(OPLParser parser, Name namePrefix, SimpleName name) {
		parser.mySetResult(new QualifiedName(parser.getLeftIToken(), parser.getRightIToken(), namePrefix, name));
	}

	/**
	 * Building a SetTypeModifier node
	 * 
	 * @param parser
	 * @param modifier
	 */
	@Override
	public void consumeSetTypeModifier(OPLParser parser, SetTypeModifier.Modifier modifier) {
		parser.mySetResult(new SetTypeModifier(parser.getLeftIToken(), parser.getRightIToken(), modifier));
	}

	/**
	 * Creating an Objective node
	 * 
	 * @param parser
	 * @param isMinimize
	 * @param expression
	 */
	@Override
	public void consumeObjective(OPLParser parser, boolean isMinimize, Expression expression) {
		// Declared final so the anonymous listener action can capture it.
		final Objective node = new Objective(parser.getLeftIToken(), parser.getRightIToken(), isMinimize, expression);
		parser.mySetResult(node);
		notify(new ListenerAction() {

			@Override
			public void doAction(IASTBuilderListener l) {
				l.newObjective(node);
			}

		});
	}

	/**
	 * Parses an included file with a fresh ASTParser built from the current parser. Every listener
	 * registered so far is copied to it, so declarations inside the included file reach the same
	 * listeners. Listeners added after this call are not copied.
	 */
	private OplNode parseIncludeFile(OPLParser parser, String path) throws IOException {
		ASTParser astParser = new ASTParser(parser);
		astParser.setFileName(path);
		for (IASTBuilderListener listener : this.listeners) {
			astParser.addASTListener(listener);
		}
		astParser.load();
		astParser.parse(false);
		return astParser.getAST();
	}

	/**
	 * Absolute paths of the includes currently being parsed, pushed and popped in nesting order.
	 */
	private final Stack<String> includeFiles = new Stack<String>();

	/**
	 * Creating an IncludeDeclaration
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeIncludeDeclaration(OPLParser parser, IToken value) {

		// The declaration becomes the rule result before the file is read. It stays in the tree
		// even when the file is missing, cyclic or unreadable; in those cases only its inner AST
		// is left unset.
		IncludeDeclaration node = new IncludeDeclaration(parser.getLeftIToken(), parser.getRightIToken(), value);
		parser.mySetResult(node);

		// Include paths resolve against the directory of the file that holds the include token,
		// not the working directory.
		File f = new File(value.getILexStream().getFileName());

		// The token text still carries its delimiters, so the first and last characters are cut
		// off: a token reading "a.mod" with its quotes gives a.mod. The token must be at least two
		// characters long for this substring call.
		String fileName = value.toString().substring(1, value.toString().length() - 1);
		File includeFile = new File(f.getParent(), fileName);
		if (includeFile.exists()) {
			// If the path is already on the stack, the file includes itself through a chain of
			// includes. That is reported as CycleInIncludeFile rather than recursing again.
			if (!includeFiles.contains(includeFile.getAbsolutePath())) {
				try {
					// The path is pushed before parsing so that nested includes reached during the
					// recursive parse can see it. The finally block pops it on every exit,
					// including the return in the catch, so the stack always matches the current
					// nesting.
					includeFiles.push(includeFile.getAbsolutePath());
					node.setInnerAST(parseIncludeFile(parser, includeFile.getAbsolutePath()));
				} catch (IOException e) {
					// An unreadable file is reported and ends the method with no inner AST attached.
					ASTParserMessageHandler handler = (ASTParserMessageHandler) parser.getLexerMessageHandler();
					handler.getReporter().reportError(new ErrorMessage(node, MessageCatalog.UNEXPECTED_ERROR, e.getMessage()));
					return;
				} finally {
					includeFiles.pop();
				}
			} else {
				// The lexer message handler must be an ASTParserMessageHandler, or this cast
				// throws ClassCastException.
				ASTParserMessageHandler handler = (ASTParserMessageHandler) parser.getLexerMessageHandler();
				ErrorMessage error = new ErrorMessage(node, MessageCatalog.CYCLE_IN_INCLUDE_FILE);
				handler.getReporter().reportError(error);
			}
		} else {
			ASTParserMessageHandler handler = (ASTParserMessageHandler) parser.getLexerMessageHandler();
			// The error carries the stripped file name from the token, not the resolved absolute
			// path.
			ErrorMessage error = new ErrorMessage(node, MessageCatalog.INCLUDE_FILE_DOES_NOT_EXIST, fileName);
			handler.getReporter().reportError(error);
		}
	}

	private void notifyDecisionVariableDeclaration(final DecisionVariableDeclaration node) {
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newDecisionVariableDeclaration(node);
			}
		});
	}

	@Override
	public void consumeDecisionVarDeclaration(OPLParser parser, LiteralType type, SimpleName name, DimensionList dim,
			DecisionVariableRange range) {
		DecisionVariableDeclaration node = new DecisionVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), type, name, dim, range);
		parser.mySetResult(node);
		notifyDecisionVariableDeclaration(node);
	}

	@Override
	public void consumeDecisionVarDeclaration(OPLParser parser, LiteralType type, SimpleName name, DimensionList dim,
			Expression expression, boolean isDecisionExpression) {
		DecisionVariableDeclaration node = new DecisionVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), type, name, dim, expression, isDecisionExpression);
		parser.mySetResult(node);
		notifyDecisionVariableDeclaration(node);
	}

	/**
	 * Building a DecisionVariableRange node
	 * 
	 * @param parser
	 * @param expression
	 */
	@Override
	public void consumeDecisionVarRange(OPLParser parser, Expression expression) {
		parser.mySetResult(new DecisionVariableRange(parser.getLeftIToken(), parser.getRightIToken(), expression));
	}

	/**
	 * Building a SimpleNameList node
	 * 
	 * @param parser
	 * @param name
	 */
	@Override
	public void consumeIds(OPLParser parser, SimpleName name) {
		SimpleNameList list = new SimpleNameList(parser.getLeftIToken(), parser.getRightIToken());
		// The first element creates the list over the rule span. The overload below appends
		// further names in place.
		list.add(name);
		parser.mySetResult(list);
	}

	/**
	 * Building a SimpleNameList node
	 * 
	 * @param parser
	 * @param ids
	 * @param name
	 */
	@Override
	public void consumeIds(OPLParser parser, SimpleNameList ids, SimpleName name) {
		// The end moves to the new name, so the list spans from its first to its last element.
		ids.setEndLocation(name.getEndLocation());
		ids.add(name);
		parser.mySetResult(ids);
	}

	/**
	 * Building a ReferenceList node
	 * 
	 * @param parser
	 * @param reference
	 */
	@Override
	public void consumeReferences(OPLParser parser, Reference reference) {
		ReferenceList list = new ReferenceList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(reference);
		parser.mySetResult(list);
	}

	/**
	 * Building a ReferenceList node
	 * 
	 * @param parser
	 * @param references
	 * @param reference
	 */
	@Override
	public void consumeReferences(OPLParser parser, ReferenceList references, Reference reference) {
		references.setEndLocation(reference.getEndLocation());
		references.add(reference);
		parser.mySetResult(references);
	}

	/**
	 * Building a Reference node
	 * 
	 * @param parser
	 * @param ids
	 * @param name
	 */
	@Override
	public void consumeReference(OPLParser parser, SimpleNameList ids, SimpleName name) {
		parser.mySetResult(new Reference(parser.getLeftIToken(), parser.getRightIToken(), ids, name));
	}

	/**
	 * Building a DimensionList
	 * 
	 * @param parser
	 * @param dimension
	 */
	@Override
	public void consumeDimensions(OPLParser parser, Dimension dimension) {
		DimensionList list = new DimensionList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(dimension);
		parser.mySetResult(list);
	}

	/**
	 * Building a DimensionList
	 * 
	 * @param parser
	 * @param dimensions
	 * @param dimension
	 */
	@Override
	public void consumeDimensions(OPLParser parser, DimensionList dimensions, Dimension dimension) {
		dimensions.setEndLocation(dimension.getEndLocation());
		dimensions.add(dimension);
		parser.mySetResult(dimensions);
	}

	/**
	 * Building a Dimension
	 * 
	 * @param parser
	 * @param simpleQualifier
	 */
	@Override
	public void consumeDimension(OPLParser parser, SimpleQualifier simpleQualifier) {
		parser.mySetResult(new Dimension(parser.getLeftIToken(), parser.getRightIToken(), simpleQualifier));
	}

	/**
	 * @param parser
	 * @param simpleQualifierElement
	 */
	@Override
	public void consumeDimension(OPLParser parser, SimpleQualifierElement simpleQualifierElement) {
		parser.mySetResult(new Dimension(parser.getLeftIToken(), parser.getRightIToken(), simpleQualifierElement));
	}

	/**
	 * Building a DimensionList
	 * 
	 * @param parser
	 * @param list
	 */
	@Override
	public void consumeArrayDimensions(OPLParser parser, DimensionList list) {
		list.setStartLocation(parser.getLeftIToken());
		list.setEndLocation(parser.getRightIToken());
		parser.mySetResult(list);
	}

	/**
	 * Building a DimensionList
	 * 
	 * @param parser
	 * @param simpleQualifierElements
	 */
	@Override
	public void consumeArrayDimensions(OPLParser parser, SimpleQualifierElementList simpleQualifierElements) {
		// The new DimensionList takes its location from the element list, and each child is
		// wrapped in its own Dimension. Every child must be a SimpleQualifierElement, or the cast
		// fails. The comma flag records the comma-separated form.
		DimensionList list = new DimensionList(simpleQualifierElements);
		for (OplNode child : simpleQualifierElements.getChildren()) {
			Dimension dim = new Dimension((SimpleQualifierElement) child);
			list.add(dim);
		}
		list.setWithComma(true);
		parser.mySetResult(list);
	}

	/**
	 * Building a VariableDeclaration
	 * 
	 * @param parser
	 * @param localVariable
	 */
	@Override
	public void consumeLocalVariableDeclaration(OPLParser parser, VariableDeclaration localVariable) {
		// The declaration node already exists; only its span is widened to the whole
		// local-declaration rule.
		parser.mySetResult(localVariable);
		localVariable.setStartLocation(parser.getLeftIToken());
		localVariable.setEndLocation(parser.getRightIToken());
	}

	/**
	 * Building an ExpressionList node
	 * 
	 * @param parser
	 * @param expression
	 */
	@Override
	public void consumeExpressions(OPLParser parser, Expression expression) {
		ExpressionList list = new ExpressionList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(expression);
		parser.mySetResult(list);
	}

	/**
	 * Building an ExpressionList node
	 * 
	 * @param parser
	 * @param expressions
	 * @param expression
	 */
	@Override
	public void consumeExpressions(OPLParser parser, ExpressionList expressions, Expression expression) {
		expressions.setEndLocation(expression.getEndLocation());
		expressions.add(expression);
		parser.mySetResult(expressions);
	}

	/**
	 * Building a ExpressionList node
	 * 
	 * @param parser
	 * @param expression1
	 * @param expression2
	 */
	public void consumeManyExpressions(OPLParser parser, Expression expression1, Expression expression2) {
		// A list started from two expressions at once. The overload below appends further
		// expressions and moves the end.
		ExpressionList list = new ExpressionList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(expression1);
		list.add(expression2);
		parser.mySetResult(list);
	}

	/**
	 * Building a ExpressionList node
	 * 
	 * @param parser
	 * @param manyExpressions
	 * @param expression
	 */
	public void consumeManyExpressions(OPLParser parser, ExpressionList manyExpressions, Expression expression) {
		manyExpressions.setEndLocation(expression.getEndLocation());
		manyExpressions.add(expression);
		parser.mySetResult(manyExpressions);
	}

	/**
	 * Building a UnaryExpression node
	 * 
	 * @param parser
	 * @param operator
	 * @param expression
	 */
	@Override
	public void consumeUnaryExpression(OPLParser parser, UnaryOperator.Operator operator, Expression expression) {
        // The operator is the first right-hand token. Nothing is reordered here; a unary that
        // binds too tightly is rebuilt when the enclosing binary expression is reduced.
        UnaryOperator op = new UnaryOperator(parser.getRhsIToken(1), parser.getRhsIToken(1),operator);
		parser.mySetResult(new UnaryExpression(parser.getLeftIToken(), parser.getRightIToken(), op, expression));
	}

	/**
	 * Building a FunctionCall node
	 * 
	 * @param parser
	 * @param name
	 * @param args
	 */
	@Override
	public void consumeFunctionCall(OPLParser parser, Primary name, ExpressionList args) {
		parser.mySetResult(new FunctionCall(parser.getLeftIToken(), parser.getRightIToken(), name, args));
	}

	/**
	 * Building a FunctionCall node
	 * 
	 * @param parser
	 * @param name
	 * @param args
	 */
	@Override
	public void consumeFunctionCall(OPLParser parser, SimpleName name, ExpressionList args) {
		parser.mySetResult(new FunctionCall(parser.getLeftIToken(), parser.getRightIToken(), name, args));
	}

	/**
	 * Building an ArraySlotExpression node
	 * 
	 * @param parser
	 * @param array
	 * @param expressions
	 */
	@Override
	public void consumeArraySlotExpression(OPLParser parser, Name array, ExpressionList expressions) {
		parser.mySetResult(new ArraySlotExpression(parser.getLeftIToken(), parser.getRightIToken(), array, expressions));
	}

	@Override
	public void consumeArraySlotExpression(OPLParser parser, Primary array, ExpressionList expressions) {
		parser.mySetResult(new ArraySlotExpression(parser.getLeftIToken(), parser.getRightIToken(), array, expressions));
	}

	/**
	 * Building a FieldAccess node
	 * 
	 * @param parser
	 * @param prefix
	 * @param name
	 */
	@Override
	public void consumeFieldAccess(OPLParser parser, Primary prefix, SimpleName name) {
		parser.mySetResult(new FieldAccess(parser.getLeftIToken(), parser.getRightIToken(), prefix, name));
	}

	/**
	 * Building a SimpleQualifier node
	 * 
	 * @param parser
	 * @param simpleQualifierElement
	 * @param expression
	 * @param filter
	 */
	@Override
	public void consumeSimpleQualifier(OPLParser parser, SimpleQualifierElement simpleQualifierElement,
			Expression expression, Expression filter) {
		parser.mySetResult(new SimpleQualifier(parser.getLeftIToken(), parser.getRightIToken(),
				simpleQualifierElement, expression, filter));
	}

	/**
	 * Building a DimensionList node
	 * 
	 * @param parser
	 * @param item1
	 * @param item2
	 */
	@Override
	public void consumeSimpleQualifiers(OPLParser parser, SimpleQualifier item1, SimpleQualifier item2) {
		// Two qualifiers start the comma-separated form, so the list is marked withComma when it
		// is created.
		DimensionList list = new DimensionList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(new Dimension(item1));
		list.add(new Dimension(item2));
		list.setWithComma(true);
		parser.mySetResult(list);
	}

	/**
	 * Building a DimensionList node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeSimpleQualifiers(OPLParser parser, DimensionList list, SimpleQualifier item) {
		// withComma is not touched here; the flag set when the list was started is kept.
		list.add(new Dimension(item));
		list.setEndLocation(item.getEndLocation());
		parser.mySetResult(list);
	}

	@Override
	public void consumeSimpleQualifierElementList(OPLParser parser, SimpleQualifierElement item1,
			SimpleQualifierElement item2) {
		// The list starts from two elements at once. Further elements are appended by the next
		// overload, which also moves the list's end.
		SimpleQualifierElementList list = new SimpleQualifierElementList(parser.getLeftIToken(), parser.getRightIToken(),
				item1, item2);
		parser.mySetResult(list);
	}

	@Override
	public void consumeSimpleQualifierElementList(OPLParser parser, SimpleQualifierElementList list,
			SimpleQualifierElement item) {
		list.add(item);
		list.setEndLocation(item.getEndLocation());
		parser.mySetResult(list);
	}

	@Override
	public void consumeSimpleQualifierElement(OPLParser parser, Expression expr) {
		parser.mySetResult(
				new SimpleQualifierElement(parser.getLeftIToken(), parser.getRightIToken(), expr));
	}

	@Override
	public void consumeSimpleQualifierElement(OPLParser parser, Primary item) {
		parser.mySetResult(new SimpleQualifierElement(parser.getLeftIToken(), parser.getRightIToken(), item));
	}

	@Override
	public void consumeSimpleQualifierElement(OPLParser parser, Name item) {
		parser.mySetResult(new SimpleQualifierElement(parser.getLeftIToken(), parser.getRightIToken(), item));
	}

	/**
	 * Building a Qualifer node
	 * 
	 * @param parser
	 * @param simpleQualifier
	 */
	@Override
	public void consumeQualifier(OPLParser parser, SimpleQualifier simpleQualifier) {
		parser.mySetResult(new Qualifier(parser.getLeftIToken(), parser.getRightIToken(), simpleQualifier));
	}

	/**
	 * Building a Qualifer node
	 * 
	 * @param parser
	 * @param simpleQualifierElements
	 * @param expression
	 * @param filter
	 * @param isOrdered
	 */
	@Override
	public void consumeQualifier(OPLParser parser, SimpleQualifierElementList simpleQualifierElements,
			Expression expression, Expression filter, boolean isOrdered) {
		parser.mySetResult(new Qualifier(parser.getLeftIToken(), parser.getRightIToken(), simpleQualifierElements,
				expression, filter, isOrdered));
	}

	/**
	 * Building a QualifierList node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeQualifiers(OPLParser parser, QualifierList list, Qualifier item) {
		list.setEndLocation(item.getEndLocation());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a QualifierList node
	 * 
	 * @param parser
	 * @param item
	 */
	@Override
	public void consumeQualifiers(OPLParser parser, Qualifier item) {
		QualifierList list = new QualifierList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a TupleExpression node
	 * 
	 * @param parser
	 * @param expressions
	 */
	@Override
	public void consumeTupleExpression(OPLParser parser, ExpressionList expressions) {
		parser.mySetResult(new TupleExpression(parser.getLeftIToken(), parser.getRightIToken(), expressions));
	}

	/**
	 * Building a SetExtension node
	 * 
	 * @param parser
	 * @param expression
	 */
	@Override
	public void consumeSetExtension(OPLParser parser, ExpressionList expression) {
		parser.mySetResult(new SetExtension(parser.getLeftIToken(), parser.getRightIToken(), expression));
	}

	/**
	 * Building a SetComprehension node
	 * 
	 * @param parser
	 * @param expression
	 * @param qualifiers
	 */
	@Override
	public void consumeSetComprehension(OPLParser parser, Expression expression, QualifierList qualifiers) {
		parser.mySetResult(
				new SetComprehension(parser.getLeftIToken(), parser.getRightIToken(), expression, qualifiers));
	}

	/**
	 * Building an ArrayComprehension node
	 * 
	 * @param parser
	 * @param expression
	 * @param filter
	 * @param qualifiers
	 */
	@Override
	public void consumeArrayComprehension(OPLParser parser, Expression expression, Expression filter,
			QualifierList qualifiers) {
		parser.mySetResult(new ArrayComprehension(parser.getLeftIToken(), parser.getRightIToken(), expression, filter,
				qualifiers));
	}

	/**
	 * Building an ArrayComprehension node
	 * 
	 * @param parser
	 * @param expression
	 * @param arrayComprehension
	 * @param qualifiers
	 */
	@Override
	public void consumeArrayComprehension(OPLParser parser, Expression expression,
			ArrayComprehension arrayComprehension, QualifierList qualifiers) {
		parser.mySetResult(new ArrayComprehension(parser.getLeftIToken(), parser.getRightIToken(), expression,
				arrayComprehension, qualifiers));
	}

	/**
	 * Building an ArrayExtension node
	 * 
	 * @param parser
	 * @param arrayExtensionList
	 */
	@Override
	public void consumeArrayExtension(OPLParser parser, ArrayExtensionList arrayExtensionList) {
		parser.mySetResult(new ArrayExtension(parser.getLeftIToken(), parser.getRightIToken(), arrayExtensionList));
	}

	/**
	 * Building an ArrayExtension node
	 * 
	 * @param parser
	 * @param expressions
	 */
	@Override
	public void consumeArrayExtension(OPLParser parser, ExpressionList expressions) {
		parser.mySetResult(new ArrayExtension(parser.getLeftIToken(), parser.getRightIToken(), expressions));
	}

	/**
	 * Building an ArrayExtensionList node
	 * 
	 * @param parser
	 * @param item
	 */
	@Override
	public void consumeArrayExtensionList(OPLParser parser, ArrayExtension item) {
		ArrayExtensionList list = new ArrayExtensionList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building an ArrayExtensionList node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeArrayExtensionList(OPLParser parser, ArrayExtensionList list, ArrayExtension item) {
		list.setEndLocation(item.getEndLocation());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building an IntegerLiteral node
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeIntegerLiteralExpression(OPLParser parser, String value) {
		parser.mySetResult(new IntegerLiteral(parser.getLeftIToken(), parser.getRightIToken(), value));

	}

	/**
	 * Building a StringLiteral node
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeStringLiteralExpression(OPLParser parser, String value) {
		parser.mySetResult(new StringLiteral(parser.getLeftIToken(), parser.getRightIToken(), value));

	}

	/**
	 * Building a FloatLiteral node
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeFloatLiteralExpression(OPLParser parser, String value) {
		parser.mySetResult(new FloatLiteral(parser.getLeftIToken(), parser.getRightIToken(), value));

	}

	/**
	 * Building a BooleanLiteral node
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeLiteralExpression(OPLParser parser, boolean value) {
		parser.mySetResult(new BooleanLiteral(parser.getLeftIToken(), parser.getRightIToken(), value));
	}

	/**
	 * Building an IntegerLiteral node
	 * 
	 * @param parser
	 * @param value
	 */
	@Override
	public void consumeLiteralExpression(OPLParser parser, IntegerLiteral.Predefined value) {
		parser.mySetResult(new IntegerLiteral(parser.getLeftIToken(), parser.getRightIToken(), value));
	}

	/**
	 * Building a UsingDeclaration node
	 * 
	 * @param parser
	 * @param algorithm
	 */
	@Override
	public void consumeUsingDeclaration(OPLParser parser, UsingDeclaration.Algorithm algorithm) {
		final UsingDeclaration node = new UsingDeclaration(parser.getLeftIToken(), parser.getRightIToken(), algorithm);
		parser.mySetResult(node);
		notify(new ListenerAction() {

			@Override
			public void doAction(IASTBuilderListener l) {
				l.newUsingDeclaration(node);
			}

		});
	}

	/**
	 * Building an ExecuteBlock node
	 * 
	 * @param parser
	 * @param name
	 * @param openBrace
	 * @param scripting
	 */
	@Override
	public void consumeExecuteBlock(OPLParser parser, String name, IToken openBrace, IToken scripting) {
		// Stores the opening brace's line and the raw text of the scripting token, so the script
		// body is kept as a string.
		final ExecuteBlock block = new ExecuteBlock(parser.getLeftIToken(), parser.getRightIToken(), name,
				openBrace.getLine(), scripting.toString());
		parser.mySetResult(block);
		notify(new ListenerAction() {

			@Override
			public void doAction(IASTBuilderListener l) {
				l.newExecuteBlock(block);
			}

		});
	}

	/**
	 * Building a MainBlock node
	 * 
	 * @param parser
	 * @param openBrace
	 * @param scripting
	 */
	@Override
	public void consumeMainBlock(OPLParser parser, IToken openBrace, IToken scripting) {
		// Same storage as an execute block, but without a block name.
		final MainBlock node = new MainBlock(parser.getLeftIToken(), parser.getRightIToken(), openBrace.getLine(),
				scripting.toString());
		parser.mySetResult(node);
		notify(new ListenerAction() {

			@Override
			public void doAction(IASTBuilderListener l) {
				l.newMainBlock(node);
			}

		});
	}

	/**
	 * Building a ConstraintsBlock node
	 * 
	 * @param parser
	 * @param list
	 * @param isSubjectTo
	 */
	@Override
	public void consumeConstraintBlock(OPLParser parser, ConstraintList list, boolean isSubjectTo) {
		final ConstraintsBlock block = new ConstraintsBlock(parser.getLeftIToken(), parser.getRightIToken(), list,
				isSubjectTo);
		parser.mySetResult(block);
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				// Listeners receive the ConstraintList, not the ConstraintsBlock that was set as
				// the result.
				l.newConstraintBlock(list);
			}
		});
	}

	/**
	 * Building a ConstraintList node
	 * 
	 * @param parser
	 * @param item
	 */
	@Override
	public void consumeConstraints(OPLParser parser, Constraint item) {
		ConstraintList list = new ConstraintList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a ConstraintList node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeConstraints(OPLParser parser, ConstraintList list, Constraint item) {
		list.setEndLocation(item.getEndLocation());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building an EmptyConstraint node
	 * 
	 * @param parser
	 */
	@Override
	public void consumeEmptyConstraint(OPLParser parser) {
		parser.mySetResult(new EmptyConstraint(parser.getLeftIToken(), parser.getRightIToken()));
	}

	/**
	 * Building an EmptyExpression node
	 * 
	 * @param parser
	 */
	@Override
	public void consumeEmptyExpression(OPLParser parser) {
		parser.mySetResult(new EmptyExpression(parser.getLeftIToken(), parser.getRightIToken()));
	}

	/**
	 * Building a Constraint node (from an expression)
	 * 
	 * @param parser
	 * @param expression
	 */
	@Override
	public void consumeConstraint(OPLParser parser, Expression expression) {
		Constraint node = new SimpleConstraint(parser.getLeftIToken(), parser.getRightIToken(), expression);
		parser.mySetResult(node);
	}

	/**
	 * Building a Constraint node (from a Boolean Block)
	 * 
	 * @param parser
	 * @param block
	 */
	@Override
	public void consumeConstraint(OPLParser parser, BooleanBlock block) {
		// The block already exists; only its span is widened to the whole constraint rule.
		block.setStartLocation(parser.getLeftIToken());
		block.setEndLocation(parser.getRightIToken());
		parser.mySetResult(block);
	}

	/**
	 * Building a Constraint node (with label)
	 * 
	 * @param parser
	 * @param name
	 * @param constraint
	 */
	@Override
	public void consumeConstraint(OPLParser parser, SimpleName name, Constraint constraint) {
		Constraint node = new ConstraintWithLabel(parser.getLeftIToken(), parser.getRightIToken(), name, constraint);
		parser.mySetResult(node);
	}

	/**
	 * Building a Constraint node (with label)
	 * 
	 * @param parser
	 * @param array
	 * @param constraint
	 */
	@Override
	public void consumeConstraint(OPLParser parser, ArraySlotExpression array, Constraint constraint) {
		Constraint node = new ConstraintWithLabel(parser.getLeftIToken(), parser.getRightIToken(), array, constraint);
		parser.mySetResult(node);
	}

	/**
	 * Building a ConstraintAssignment node
	 * 
	 * @param parser
	 * @param name
	 * @param constraint
	 */
	@Override
	public void consumeAssignmentConstraint(OPLParser parser, Name name, Constraint constraint) {
		Constraint node = new ConstraintAssignment(parser.getLeftIToken(), parser.getRightIToken(), name, constraint);
		parser.mySetResult(node);
	}

	/**
	 * Building a ConstraintAssignment node
	 * 
	 * @param parser
	 * @param array
	 * @param constraint
	 */
	@Override
	public void consumeAssignmentConstraint(OPLParser parser, ArraySlotExpression array, Constraint constraint) {
		Constraint node = new ConstraintAssignment(parser.getLeftIToken(), parser.getRightIToken(), array, constraint);
		parser.mySetResult(node);
	}

	/**
	 * Building a BooleanBlock node
	 * 
	 * @param parser
	 * @param constraints
	 */
	@Override
	public void consumeBooleanBlock(OPLParser parser, ConstraintList constraints) {
		BooleanBlock block = new BooleanBlock(parser.getLeftIToken(), parser.getRightIToken(), constraints);
		parser.mySetResult(block);

	}

	/**
	 * Building a TernaryExpression node
	 * 
	 * @param parser
	 * @param condition
	 * @param ifTrue
	 * @param ifFalse
	 */
	@Override
	public void consumeTernaryExpression(OPLParser parser, Expression condition, Expression ifTrue, Expression ifFalse) {
		parser.mySetResult(
				new TernaryExpression(parser.getLeftIToken(), parser.getRightIToken(), condition, ifTrue, ifFalse));
	}

	/**
	 * Building an Assert node
	 * 
	 * @param parser
	 * @param constraint
	 */
	@Override
	public void consumeAssert(OPLParser parser, Constraint constraint) {
		final Assert node = new Assert(parser.getLeftIToken(), parser.getRightIToken(), constraint);
		parser.mySetResult(node);
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newAssert(node);
			}
		});
	}

	/**
	 * Building an IfThenElseConstraint node
	 * 
	 * @param parser
	 * @param _cond
	 * @param _then
	 * @param _else
	 */
	@Override
	public void consumeIfThenElse(OPLParser parser, Expression _cond, Constraint _then, Constraint _else) {
		parser.mySetResult(new IfThenElseConstraint(parser.getLeftIToken(), parser.getRightIToken(), _cond, _then, _else));
	}

	/**
	 * Building a CompilationUnit node
	 * 
	 * @param parser
	 * @param item
	 */
	@Override
	public void consumeTopLevelDeclarations(OPLParser parser, OplNode item) {
		// The CompilationUnit is created with the first top-level item and announced to listeners
		// at that point, while it holds only that item. Later declarations are appended to the
		// same node without another notification.
		final CompilationUnit node = new CompilationUnit(parser.getLeftIToken(), parser.getRightIToken());
		node.addChild(item);
		parser.mySetResult(node);
		notify(new ListenerAction() {
			@Override
			public void doAction(IASTBuilderListener l) {
				l.newCompilationUnit(node);
			}
		});
	}

	/**
	 * Building a CompilationUnit node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumeTopLevelDeclarations(OPLParser parser, OplNode list, OplNode item) {
		// A null item is skipped: nothing is added and the end location stays where it was.
		if (item != null) {
			list.setEndLocation(item.getEndLocation());
			list.addChild(item);
		}
		parser.mySetResult(list);
	}

	/**
	 * Building a ParenthesisExpression
	 * 
	 * @param parser
	 * @param expression
	 */
	@Override
	public void consumeParenthesisExpression(OPLParser parser, Expression expression) {
		parser.mySetResult(new ParenthesisExpression(parser.getLeftIToken(), parser.getRightIToken(), expression));
	}

	/**
	 * Building a PiecewiseFunctionDefinition node
	 * 
	 * @param parser
	 * @param pieces
	 * @param lastSlope
	 * @param offset
	 */
	@Override
	public void consumePiecewiseFunctionDefinition(OPLParser parser, PieceList pieces, Expression lastSlope,
			Offset offset) {
		parser.mySetResult(new PiecewiseFunctionDefinition(parser.getLeftIToken(), parser.getRightIToken(), pieces,
				lastSlope, offset));
	}

	/**
	 * Building a PiecewiseFunctionDefinition node
	 * 
	 * @param parser
	 * @param qualifiers
	 * @param pieces
	 * @param lastSlope
	 * @param offset
	 */
	@Override
	public void consumePiecewiseFunctionDefinition(OPLParser parser, QualifierList qualifiers, PieceList pieces,
			Expression lastSlope, Offset offset) {
		parser.mySetResult(new PiecewiseFunctionDefinition(parser.getLeftIToken(), parser.getRightIToken(), qualifiers,
				pieces, lastSlope, offset));
	}

	/**
	 * Building a StepwiseFunctionDefinition
	 * 
	 * @param parser
	 * @param qualifiers
	 * @param pieces
	 * @param lastSlope
	 */
	@Override
	public void consumeStepwiseFunctionDefinition(OPLParser parser, QualifierList qualifiers, PieceList pieces,
			Expression lastSlope) {
		parser.mySetResult(new StepwiseFunctionDefinition(parser.getLeftIToken(), parser.getRightIToken(), qualifiers,
				pieces, lastSlope));
	}

	/**
	 * Building a StepwiseFunctionDefinition
	 * 
	 * @param parser
	 * @param pieces
	 * @param lastSlope
	 */
	@Override
	public void consumeStepwiseFunctionDefinition(OPLParser parser, PieceList pieces, Expression lastSlope) {
		parser.mySetResult(
				new StepwiseFunctionDefinition(parser.getLeftIToken(), parser.getRightIToken(), pieces, lastSlope));
	}

	/**
	 * Building an Offset node
	 * 
	 * @param parser
	 * @param x
	 * @param y
	 */
	@Override
	public void consumeOffset(OPLParser parser, Expression x, Expression y) {
		parser.mySetResult(new Offset(parser.getLeftIToken(), parser.getRightIToken(), x, y));
	}

	/**
	 * Building a PieceList node
	 * 
	 * @param parser
	 * @param item
	 */
	@Override
	public void consumePieceList(OPLParser parser, Piece item) {
		PieceList list = new PieceList(parser.getLeftIToken(), parser.getRightIToken());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a PieceList node
	 * 
	 * @param parser
	 * @param list
	 * @param item
	 */
	@Override
	public void consumePieceList(OPLParser parser, PieceList list, Piece item) {
		list.setEndLocation(item.getEndLocation());
		list.add(item);
		parser.mySetResult(list);
	}

	/**
	 * Building a Piece node
	 * 
	 * @param parser
	 * @param slope
	 * @param bbreak
	 */
	@Override
	public void consumePiece(OPLParser parser, Expression slope, Expression bbreak) {
		parser.mySetResult(new Piece(parser.getLeftIToken(), parser.getRightIToken(), slope, bbreak));
	}

	/**
	 * Building a LinearFunctionExpression
	 * 
	 * @param parser
	 * @param functionDefinition
	 * @param expression
	 */
	@Override
	public void consumeLinearFunctionExpression(OPLParser parser, LinearFunctionDefinition functionDefinition,
			Expression expression) {
		parser.mySetResult(new LinearFunctionExpression(parser.getLeftIToken(), parser.getRightIToken(), functionDefinition,
				expression));
	}

	/**
	 * Building an IntervalVariableDeclaration
	 * 
	 * @param parser
	 * @param name
	 * @param dim
	 * @param optional
	 * @param range
	 * @param size
	 * @param intensity
	 */
	@Override
	public void consumeIntervalVarDeclaration(OPLParser parser, SimpleName name, DimensionList dim,
			Expression optional, Expression range, Expression size, Expression intensity) {

		// Unlike the other declarations, interval, sequence and state function declarations are
		// not announced to listeners.
		IntervalVariableDeclaration intervalVar = new IntervalVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), name);

		if (dim != null)
			intervalVar.setDimensions(dim);
		// A null parameter means the clause is absent. Any non-null optional marks the variable
		// optional. An EmptyExpression sets only that flag; any other expression is also stored.
		if (optional != null) {
			intervalVar.setIsOptional(true);
			if (!(optional instanceof EmptyExpression)) {
				intervalVar.setOptionalExpression(optional);
			}
		}
		if (range != null) {
			intervalVar.setRange(range);
		}
		if (size != null) {
			intervalVar.setSize(size);
		}
		if (intensity != null) {
			intervalVar.setIntensity(intensity);
		}
		parser.mySetResult(intervalVar);
	}

	@Override
	public void consumeIntervalVarDeclaration(OPLParser parser, SimpleName name, DimensionList dim,
			Expression expression) {

		IntervalVariableDeclaration intervalVar = new IntervalVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), name);
		if (dim != null)
			intervalVar.setDimensions(dim);
		// This form stores only the assignment expression next to the name and dimensions.
		intervalVar.setAssignmentExpression(expression);
		parser.mySetResult(intervalVar);
	}

	@Override
	public void consumeSequenceDeclaration(OPLParser parser, SimpleName name, DimensionList dim,
			Expression expression) {
		SequenceVariableDeclaration sequence = new SequenceVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), name);
		if (dim != null)
			sequence.setDimensions(dim);
		sequence.setExpression(expression);
		// This overload marks the declaration as an assignment; the overload that takes a type
		// does not.
		sequence.setIsAssignement(true);
		parser.mySetResult(sequence);
	}

	@Override
	public void consumeSequenceDeclaration(OPLParser parser, SimpleName name, DimensionList dim, Expression expression,
			Expression type) {
		SequenceVariableDeclaration sequence = new SequenceVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), name);
		if (dim != null)
			sequence.setDimensions(dim);
		sequence.setExpression(expression);
		if (type != null)
			sequence.setType(type);
		parser.mySetResult(sequence);
	}

	@Override
	public void consumeStateFunctionVarDeclaration(OPLParser parser, SimpleName name, DimensionList dim) {
		// Delegates with a null expression, which the other overload treats as absent.
		consumeStateFunctionVarDeclaration(parser, name, dim, null);
	}

	@Override
	public void consumeStateFunctionVarDeclaration(OPLParser parser, SimpleName name, DimensionList dim,
			Expression expression) {
		StateFunctionVariableDeclaration stateFunction = new StateFunctionVariableDeclaration(parser.getLeftIToken(),
				parser.getRightIToken(), name);
		if (dim != null)
			stateFunction.setDimensions(dim);
		if (expression != null)
			stateFunction.setExpression(expression);
		parser.mySetResult(stateFunction);
	}

	/**
	 * One callback per event. Each anonymous implementation binds the node and the listener method
	 * to call for it.
	 */
	private static interface ListenerAction {
		void doAction(IASTBuilderListener l);

	}

}
