/*
 * A callback interface through which the OPL parser hands each recognized construct to a builder:
 * every consume method receives the OPLParser plus the nodes, tokens, strings or flags for that
 * construct. All methods return void, so any node an implementation creates must be passed on
 * through the parser or through state it keeps itself. Many constructs come in pairs: one overload
 * takes a single element and another takes an existing list plus one more element, matching lists
 * that grow one item at a time. Other overloads vary with which optional part of the construct was
 * present. The argument types show that nodes for inner constructs already exist when the
 * enclosing construct is consumed.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.BooleanBlock;
import ilog.odms.ide.opllang.ast.node.constraint.Constraint;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.Name;
import ilog.odms.ide.opllang.ast.node.expression.Offset;
import ilog.odms.ide.opllang.ast.node.expression.Piece;
import ilog.odms.ide.opllang.ast.node.expression.PieceList;
import ilog.odms.ide.opllang.ast.node.expression.Primary;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;
import ilog.odms.ide.opllang.ast.parser.OPLParser;

import lpg.runtime.IToken;

public interface IASTBuilder {
  /**
   * Takes only the operator kind. The two overloads below take either that kind or an already
   * built AggregateOperator, together with the qualifier list and the body expression.
   */
  public void consumeAggregateOperator(OPLParser parser, AggregateOperator.Operator op);

  public void consumeAggregateExpression(OPLParser parser, AggregateOperator.Operator op,
      QualifierList qualifierList, Expression expression);
  
  public void consumeAggregateExpression(OPLParser parser,
      AggregateOperator aggregateOperator, QualifierList qualifierList,
      Expression expression);

  public void consumeAllExpression(OPLParser parser,
      QualifierList qualifierList, Expression expression);

  /**
   * This form adds a range expression and a withStar flag ahead of the qualifiers and body that
   * the shorter form takes alone.
   */
  public void consumeAllExpression(OPLParser parser,
      Expression rangeExpression, boolean withStar,
      QualifierList qualifierList,
      Expression expression);

  public void consumeBinaryOperator(OPLParser parser, BinaryOperator.Operator op);

  /**
   * This overload takes a built BinaryOperator node, while the one further down takes the bare
   * Operator enum.
   */
  public void consumeBinaryExpression(OPLParser parser,
      Expression expression1, BinaryOperator operator,
      Expression expression2);

  /**
   * These five overloads differ only in what follows the reference list: a comprehension, a plain
   * expression, an extension, nothing, or nothing plus the externalInit flag.
   */
  public void consumeArrayVarDeclaration(OPLParser parser, Type t, SimpleName s,
      DimensionList dimension, ReferenceList referenceList, ArrayComprehension arrayComprehension);
  
  public void consumeArrayVarDeclaration(OPLParser parser, Type t, SimpleName s,
      DimensionList dimension, ReferenceList referenceList, Expression expression);

  public void consumeArrayVarDeclaration(OPLParser parser, Type t, SimpleName s,
      DimensionList dimension, ReferenceList referenceList, ArrayExtension arrayExtension);

  public void consumeArrayVarDeclaration(OPLParser parser, Type t, SimpleName s,
      DimensionList dimension, ReferenceList referenceList);

  public void consumeArrayVarDeclaration(OPLParser parser, Type t, SimpleName s,
      DimensionList dimension, ReferenceList referenceList, boolean externalInit);

  /**
   * Same three-way pattern as the simple declarations: with an initializer, without one, or
   * without one plus externalInit.
   */
  public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName simpleName,
      ReferenceList referenceList, Expression expression);

  public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName simpleName,
      ReferenceList referenceList);
  
  public void consumeSetVarDeclaration(OPLParser parser, SetType type, SimpleName simpleName,
      ReferenceList referenceList, boolean externalInit);
  
  /**
   * The type is limited to NonArrayType, and array declarations have their own overloads that take
   * a DimensionList and a ReferenceList.
   */
  public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName varName,
      Expression expression);

  public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName varName);
  
  public void consumeSimpleVarDeclaration(OPLParser parser, NonArrayType type, SimpleName varName, boolean externalInit);

  /**
   * The forall body is a single Constraint, governed by the qualifier list.
   */
  public void consumeForAll(OPLParser parser, QualifierList qualifierList,
      Constraint constraint);

  public void consumeDefinedType(OPLParser parser, SimpleName n);

  /**
   * The three literal-type methods take the same LiteralType.Name and differ only in method name,
   * so the grammar position is told by which one is called.
   */
  public void consumeLiteralType(OPLParser parser, LiteralType.Name name);
  
  public void consumeLiteralTypeDVar(OPLParser parser, LiteralType.Name name);
  
  public void consumeDecisionVarariableType(OPLParser parser, LiteralType.Name name);

  /**
   * oldSyntax is carried by both set type forms and by tuple types. The second set overload adds a
   * SetTypeModifier in front of the element type.
   */
  public void consumeSetType(OPLParser parser, NonArrayType type, boolean oldSyntax);

  public void consumeSetType(OPLParser parser, SetTypeModifier modifier,
      NonArrayType type, boolean oldSyntax);

  public void consumeTupleType(OPLParser parser, SimpleName name,
      TupleDefinition tupleDefinition, boolean oldSyntax);

  /**
   * This overload has no field argument and can start a tuple definition. The next one adds one
   * TupleField to an existing TupleDefinition.
   */
  public void consumeTupleFields(OPLParser parser);

  public void consumeTupleFields(OPLParser parser,
      TupleDefinition tupleDefinition, TupleField tupleField);

  /**
   * Each field carries its own isKey flag and a DimensionList beside its type and name.
   */
  public void consumeTupleField(OPLParser parser, Type type, SimpleName simpleName,
      DimensionList dimension, boolean isKey);

  /**
   * Simple names, like identifiers further down, are built from a raw IToken. Qualified names are
   * built from an existing Name plus one more SimpleName.
   */
  public void consumeSimpleName(OPLParser parser, IToken token);

  public void consumeQualifiedName(OPLParser parser, Name qualifiedName,
      SimpleName simpleName);

  public void consumeSetTypeModifier(OPLParser parser, SetTypeModifier.Modifier m);

  /**
   * The direction comes as a boolean, true meaning minimize, alongside the objective expression.
   */
  public void consumeObjective(OPLParser parser, boolean isMinimize,
      Expression expression);

  public void consumeIncludeDeclaration(OPLParser parser, IToken includeToken);

  /**
   * Takes the bare Operator enum rather than a BinaryOperator node.
   */
  public void consumeBinaryExpression(OPLParser parser,Expression e1,  BinaryOperator.Operator operator,Expression e2);
 
  /**
   * These two forms line up with the two DecisionVariableDeclaration constructors: one takes a
   * range, the other an expression with the isDecisionExpression flag.
   */
  public void consumeDecisionVarDeclaration(OPLParser parser, LiteralType type,SimpleName var,
      DimensionList dimensions, DecisionVariableRange decisionVariableRange);
  
  public void consumeDecisionVarDeclaration(OPLParser parser, LiteralType type,SimpleName var,
      DimensionList dimensions, Expression expression, boolean isDecisionExpression);
  
  public void consumeDecisionVarRange(OPLParser parser, Expression expression);
   
  /**
   * Follows the single-then-append list pattern, as do references, dimensions, expressions and
   * qualifiers below.
   */
  public void consumeIds(OPLParser parser, SimpleName name);

  public void consumeIds(OPLParser parser, SimpleNameList simpleNames, SimpleName s);

  public void consumeReferences(OPLParser parser, Reference reference);
  
  public void consumeReferences(OPLParser parser, ReferenceList references, Reference reference);
  
  /**
   * A single Reference is built from a SimpleNameList and one trailing SimpleName.
   */
  public void consumeReference(OPLParser parser, SimpleNameList simpleNames, SimpleName simpleName);

  public void consumeDimensions(OPLParser parser, Dimension dimension);
  
  public void consumeDimensions(OPLParser parser, DimensionList dimensions, Dimension dimension);

  /**
   * The two overloads match the two kinds of child a Dimension can hold.
   */
  public void consumeDimension(OPLParser parser, SimpleQualifier simpleQualifier);
  
  public void consumeDimension(OPLParser parser, SimpleQualifierElement simpleQualifierElement);
  
  /**
   * Array dimensions arrive either as a DimensionList or as a SimpleQualifierElementList.
   */
  public void consumeArrayDimensions(OPLParser parser, DimensionList dimensions);
  
  public void consumeArrayDimensions(OPLParser parser, SimpleQualifierElementList dims);

  /**
   * Wraps a VariableDeclaration that has already been built.
   */
  public void consumeLocalVariableDeclaration(OPLParser parser,
      VariableDeclaration variableDeclaration);
  
  public void consumeExpressions(OPLParser parser, Expression expression);

  public void consumeExpressions(OPLParser parser, ExpressionList expressions,
      Expression expression);
  
  public void consumeUnaryExpression(OPLParser parser, UnaryOperator.Operator operator,Expression expression);
  
  /**
   * Function calls and array slots each have a form keyed by a name and a form keyed by a Primary.
   */
  public void consumeFunctionCall(OPLParser parser, SimpleName func, ExpressionList expressionList);
  
  public void consumeFunctionCall(OPLParser parser, Primary primary, ExpressionList expressionList);
  
  public void consumeArraySlotExpression(OPLParser parser, Name var, ExpressionList expressions);
  
  public void consumeArraySlotExpression(OPLParser parser, Primary primary,
      ExpressionList expressions);

  public void consumeFieldAccess(OPLParser parser, Primary primary,
      SimpleName name);

  public void consumeSimpleQualifier(OPLParser parser,
      SimpleQualifierElement qualifierElement, Expression expression,
      Expression filter);

  /**
   * The first form joins two qualifiers. The second appends a qualifier to a DimensionList, so a
   * dimension list can also grow from qualifiers.
   */
  public void consumeSimpleQualifiers(OPLParser parser, SimpleQualifier firstQualifier,
      SimpleQualifier secondQualifier);
  
  public void consumeSimpleQualifiers(OPLParser parser, DimensionList dimensions,
      SimpleQualifier nextSimpleQualifier);

  public void consumeSimpleQualifierElementList(OPLParser parser, SimpleQualifierElement firstElement,
      SimpleQualifierElement secondElement);
  
  public void consumeSimpleQualifierElementList(OPLParser parser,
      SimpleQualifierElementList list,
      SimpleQualifierElement simpleQualifierElement);

  /**
   * An element can be built from a Primary, a Name or a general Expression.
   */
  public void consumeSimpleQualifierElement(OPLParser parser, Primary primary);

  public void consumeSimpleQualifierElement(OPLParser parser, Name name);

  public void consumeSimpleQualifierElement(OPLParser parser, Expression expression);

  public void consumeQualifier(OPLParser parser, SimpleQualifier simpleQualifier);
  
  /**
   * The full qualifier takes an element list, an expression, a filter and an isOrdered flag. The
   * other overload wraps a single SimpleQualifier.
   */
  public void consumeQualifier(OPLParser parser, SimpleQualifierElementList simpleQualifierElements,
      Expression expression, Expression filter,
      boolean isOrdered);

  public void consumeQualifiers(OPLParser parser, QualifierList list, Qualifier single);
  
  public void consumeQualifiers(OPLParser parser, Qualifier single);

  /**
   * Tuple expressions and set extensions each wrap an ExpressionList.
   */
  public void consumeTupleExpression(OPLParser parser,
      ExpressionList expressionList);

  public void consumeSetExtension(OPLParser parser,
      ExpressionList expressionList);

  public void consumeSetComprehension(OPLParser parser, Expression expression,
      QualifierList qualifierList);

  /**
   * Another overload further down replaces the second expression with an existing
   * ArrayComprehension, which allows one comprehension to be nested in another.
   */
  public void consumeArrayComprehension(OPLParser parser, Expression firstExpression,
      Expression secondExpression, QualifierList qualifierList);

  /**
   * An array extension comes from an ArrayExtensionList or an ExpressionList, and its list grows
   * one extension at a time.
   */
  public void consumeArrayExtension(OPLParser parser,
      ArrayExtensionList extensionList);
  
  public void consumeArrayExtension(OPLParser parser,
      ExpressionList expressionList);
  
  public void consumeArrayExtensionList(OPLParser parser,
      ArrayExtension extension);
  
  public void consumeArrayExtensionList(OPLParser parser,
      ArrayExtensionList extensionList, ArrayExtension extension);
  
  /**
   * Integer, float and string literals arrive as raw source text, so conversion is left to the
   * implementation. Booleans and predefined integer constants arrive already typed.
   */
  public void consumeIntegerLiteralExpression(OPLParser parser, String val);

  public void consumeStringLiteralExpression(OPLParser parser, String val);
  
  public void consumeFloatLiteralExpression(OPLParser parser, String val);
  
  public void consumeLiteralExpression(OPLParser parser,boolean val);
  
  public void consumeLiteralExpression(OPLParser parser, IntegerLiteral.Predefined val);
  
public void consumeUsingDeclaration(OPLParser parser, UsingDeclaration.Algorithm algorithm);

/**
 * The name can be absent: ExecuteBlock treats a null name as unnamed.
 */
public void consumeExecuteBlock(OPLParser parser, String name, IToken openBrace, IToken scripting);

/**
 * openBrace gives the line the script starts on, and scripting gives the script text.
 */
public void consumeMainBlock(OPLParser parser, IToken openBrace, IToken scripting);

/**
 * The listener receives constraint blocks as a bare ConstraintList through newConstraintBlock.
 */
public void consumeConstraintBlock(OPLParser parser, ConstraintList constraintList, boolean isSubjectTo);

public void consumeConstraints(OPLParser parser, Constraint constraint);
  
public void consumeConstraints(OPLParser parser, ConstraintList constraints,
      Constraint constraint);

/**
 * A constraint can come from an expression or a boolean block, or it can wrap another Constraint
 * behind a name or an array slot.
 */
public void consumeConstraint(OPLParser parser, Expression e);

public void consumeConstraint(OPLParser parser, BooleanBlock  booleanBlock);

public void consumeConstraint(OPLParser parser, SimpleName var, Constraint c);

public void consumeConstraint(OPLParser parser, ArraySlotExpression arraySlot,
    Constraint c);

/**
 * Assignment constraints take the same two target shapes, but with a Name where the other form has
 * a SimpleName.
 */
public void consumeAssignmentConstraint(OPLParser parser, Name name,
    Constraint c);

public void consumeAssignmentConstraint(OPLParser parser,
    ArraySlotExpression arraySlot, Constraint c);

/**
 * These take only the parser, for constructs that have no content.
 */
public void consumeEmptyConstraint(OPLParser parser);

public void consumeEmptyExpression(OPLParser parser);

public void consumeBooleanBlock(OPLParser parser,
      ConstraintList constraints);

public void consumeTernaryExpression(OPLParser parser, Expression e1,
    Expression e2, Expression e3);

public void consumeAssert(OPLParser parser, Constraint constraint);

/**
 * The condition is an expression, while both branches are constraints.
 */
public void consumeIfThenElse(OPLParser parser, Expression e,
    Constraint c1, Constraint c2);

/**
 * One overload starts the top-level sequence from a node, and the other adds a declaration to the
 * current one.
 */
public void consumeTopLevelDeclarations(OPLParser parser, OplNode current);

public void consumeTopLevelDeclarations(OPLParser parser, OplNode current, OplNode declaration);

public void consumeArrayComprehension(OPLParser parser, Expression e1,
    ArrayComprehension array, QualifierList qualifierList);

public void consumeIdentifier(OPLParser parser, IToken token);

public void consumeParenthesisExpression(OPLParser parser, Expression expression);

public void consumeLinearFunctionExpression(OPLParser parser,
  LinearFunctionDefinition linearFunctionDefinition, Expression expression);

/**
 * Piecewise and stepwise functions each come with or without a leading qualifier list. Only
 * piecewise takes an Offset.
 */
public void consumePiecewiseFunctionDefinition(OPLParser parser,
    QualifierList qualifierList, PieceList pieceList, Expression expression, Offset offset);

public void consumePiecewiseFunctionDefinition(OPLParser parser,
    PieceList pieceList, Expression expression, Offset offset);
  
public void consumeStepwiseFunctionDefinition(OPLParser parser,
    QualifierList qualifierList, PieceList pieceList, Expression expression);

public void consumeStepwiseFunctionDefinition(OPLParser parser,
    PieceList pieceList, Expression expression);
 
public void consumePieceList(OPLParser parser, Piece piece);

public void consumePieceList(OPLParser parser, PieceList pieceList, Piece piece);

/**
 * A piece and an offset are each built from two expressions.
 */
public void consumePiece(OPLParser parser, Expression expression1, Expression expression2);

public void consumeOffset(OPLParser parser, Expression expression1, Expression expression2);

/**
 * The long form carries the parts IntervalVariableDeclaration stores separately: optional,
 * range, size and intensity. The short form below takes only an assignment expression.
 */
public void consumeIntervalVarDeclaration(OPLParser parser,
    SimpleName simpleName, DimensionList dimensions, Expression optionalExpression,
    Expression rangeExpression, Expression sizeExpression, Expression intensityExpression);

public void consumeIntervalVarDeclaration(OPLParser parser,
    SimpleName simpleName, DimensionList dimensions, Expression expressionForAssignment);

/**
 * The sequence assignment form mirrors the short interval form: name, dimensions and one
 * expression.
 */
public void consumeSequenceDeclaration(OPLParser parser, SimpleName simpleName,
    DimensionList dimensions, Expression expressionForAssignment);

/**
 * This overload takes the expression after "in" and a types expression instead of an assignment.
 */
public void consumeSequenceDeclaration(OPLParser parser, SimpleName simpleName,
    DimensionList dimensions, Expression expression, Expression typesExpression);

/**
 * A state function can be declared without or with an expression.
 */
public void consumeStateFunctionVarDeclaration(OPLParser parser, SimpleName simpleName,
    DimensionList dimensions);

public void consumeStateFunctionVarDeclaration(OPLParser parser, SimpleName simpleName,
    DimensionList dimensions, Expression expression);
}
