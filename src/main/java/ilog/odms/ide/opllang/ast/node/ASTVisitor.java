/*
 * Supplies default callbacks for walking the OPL syntax tree. Each node type has a visit method,
 * called before that node's children, and an endVisit method, called after them. In the accept0
 * methods of the node classes shown, a node calls visit(this) and walks its children in a fixed
 * order only if that call returned true. It then calls endVisit(this) in every case, so returning
 * false prunes a subtree without losing the closing callback. Every default visit returns true
 * except those for sequence and state-function variable declarations, which return false, and
 * every endVisit does nothing. Subclasses override only the pairs they need; the class itself
 * keeps no state.
 */
package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.node.constraint.BooleanBlock;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintAssignment;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintWithLabel;
import ilog.odms.ide.opllang.ast.node.constraint.EmptyConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.ForAllConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.IfThenElseConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.SimpleConstraint;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.AllExpression;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.BooleanLiteral;
import ilog.odms.ide.opllang.ast.node.expression.EmptyExpression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.FieldAccess;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.FunctionCall;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.Offset;
import ilog.odms.ide.opllang.ast.node.expression.ParenthesisExpression;
import ilog.odms.ide.opllang.ast.node.expression.Piece;
import ilog.odms.ide.opllang.ast.node.expression.PieceList;
import ilog.odms.ide.opllang.ast.node.expression.PiecewiseFunctionDefinition;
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
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

/**
 * AST visitor class for traversing a AST rooted by an
 * {@link ilog.odms.ide.opllang.ast.node.OplNode}.
 * 
 * The <code>visit</code> and <code>endVisit</code> method names are such that
 * <code>xxx.accept(visitor)</code> and the visitor call
 * <code>visitor.visit(xxx)</code> looks similar.
 */
public abstract class ASTVisitor {

	/**
	 * Accepts every node by default; it takes the general OplNode type, so a single override can
	 * inspect nodes of any kind, unlike the typed visit overloads below.
	 */
	public boolean preVisit(OplNode node) {
		return true;
	}

	/**
	 * The general counterpart of preVisit for any OplNode; the default does nothing.
	 */
	public void postVisit(OplNode node) {
	}

	/**
	 * Each visit overload is chosen by the static type a node passes in its visitor.visit(this)
	 * call, so a node class and its overload must match; returning true lets that node's children
	 * be walked.
	 */
	public boolean visit(ConstraintAssignment node) {
		return true;
	}

	/**
	 * An endVisit runs after the node's children, or straight after visit when visit returned
	 * false; the defaults are empty, so overriding one is optional.
	 */
	public void endVisit(ConstraintAssignment node) {
	}

	public boolean visit(ConstraintList node) {
		return true;
	}

	public void endVisit(ConstraintList node) {
	}

	public boolean visit(ConstraintWithLabel node) {
		return true;
	}

	public void endVisit(ConstraintWithLabel node) {
	}

	public boolean visit(ForAllConstraint node) {
		return true;
	}

	public void endVisit(ForAllConstraint node) {
	}

	public boolean visit(SimpleConstraint node) {
		return true;
	}

	public void endVisit(SimpleConstraint node) {
	}

	public boolean visit(AggregateExpression node) {
		return true;
	}

	public void endVisit(AggregateExpression node) {
	}

	public boolean visit(AggregateOperator node) {
		return true;
	}

	public void endVisit(AggregateOperator node) {
	}

	public boolean visit(AllExpression node) {
		return true;
	}

	public void endVisit(AllExpression node) {
	}

	public boolean visit(ArraySlotExpression node) {
		return true;
	}

	public void endVisit(ArraySlotExpression node) {
	}

	public boolean visit(BinaryExpression node) {
		return true;
	}

	public void endVisit(BinaryExpression node) {
	}

	public boolean visit(BinaryOperator node) {
		return true;
	}

	public void endVisit(BinaryOperator node) {
	}

	public boolean visit(BooleanLiteral node) {
		return true;
	}

	public void endVisit(BooleanLiteral node) {
	}

	public boolean visit(ExpressionList node) {
		return true;
	}

	public void endVisit(ExpressionList node) {
	}

	public boolean visit(FieldAccess node) {
		return true;
	}

	public void endVisit(FieldAccess node) {
	}

	public boolean visit(FloatLiteral node) {
		return true;
	}

	public void endVisit(FloatLiteral node) {
	}

	public boolean visit(IntegerLiteral node) {
		return true;
	}

	public void endVisit(IntegerLiteral node) {
	}

	public boolean visit(FunctionCall node) {
		return true;
	}

	public void endVisit(FunctionCall node) {
	}

	public boolean visit(QualifiedName node) {
		return true;
	}

	public void endVisit(QualifiedName node) {
	}

	public boolean visit(SimpleName node) {
		return true;
	}

	public void endVisit(SimpleName node) {
	}

	public boolean visit(SimpleNameList node) {
		return true;
	}

	public void endVisit(SimpleNameList node) {
	}

	public boolean visit(StringLiteral node) {
		return true;
	}

	public void endVisit(StringLiteral node) {
	}

	public boolean visit(TupleExpression node) {
		return true;
	}

	public void endVisit(TupleExpression node) {
	}

	public boolean visit(UnaryExpression node) {
		return true;
	}

	public void endVisit(UnaryExpression node) {
	}

	public boolean visit(UnaryOperator node) {
		return true;
	}

	public void endVisit(UnaryOperator node) {
	}

	/**
	 * For an ArrayComprehension, returning true makes accept0 walk its expression, then its nested
	 * comprehension, then its filter, then its qualifiers; this is not the order of their child
	 * slot numbers.
	 */
	public boolean visit(ArrayComprehension node) {
		return true;
	}

	public void endVisit(ArrayComprehension node) {
	}

	/**
	 * Returning true offers the visitor the expression list and then the nested extension list of
	 * an ArrayExtension; each constructor fills only one of the two.
	 */
	public boolean visit(ArrayExtension node) {
		return true;
	}

	public void endVisit(ArrayExtension node) {
	}

	/**
	 * Returning true walks every ArrayExtension in the list, in the order getChildren yields them.
	 */
	public boolean visit(ArrayExtensionList node) {
		return true;
	}

	public void endVisit(ArrayExtensionList node) {
	}

	/**
	 * Returning true walks the type, identifier, dimensions, references, extension, expression and
	 * comprehension of the declaration, in that order.
	 */
	public boolean visit(ArrayVariableDeclaration node) {
		return true;
	}

	public void endVisit(ArrayVariableDeclaration node) {
	}

	public boolean visit(BooleanBlock node) {
		return true;
	}

	public void endVisit(BooleanBlock node) {
	}

	/**
	 * For the root, returning false skips everything below it, while endVisit(CompilationUnit) is
	 * still called; its children are entered through their own accept method.
	 */
	public boolean visit(CompilationUnit node) {
		return true;
	}

	public void endVisit(CompilationUnit node) {
	}

	public boolean visit(DecisionVariableDeclaration node) {
		return true;
	}

	public void endVisit(DecisionVariableDeclaration node) {
	}

	public boolean visit(DecisionVariableRange node) {
		return true;
	}

	public void endVisit(DecisionVariableRange node) {
	}

	public boolean visit(DefinedType node) {
		return true;
	}

	public void endVisit(DefinedType node) {
	}

	public boolean visit(Dimension node) {
		return true;
	}

	public void endVisit(Dimension node) {
	}

	public boolean visit(DimensionList node) {
		return true;
	}

	public void endVisit(DimensionList node) {
	}

	public boolean visit(ExecuteBlock node) {
		return true;
	}

	public void endVisit(ExecuteBlock node) {
	}

	public boolean visit(IncludeDeclaration node) {
		return true;
	}

	public void endVisit(IncludeDeclaration node) {
	}

	public boolean visit(LiteralType node) {
		return true;
	}

	public void endVisit(LiteralType node) {
	}

	public boolean visit(MainBlock node) {
		return true;
	}

	public void endVisit(MainBlock node) {
	}

	public boolean visit(Objective node) {
		return true;
	}

	public void endVisit(Objective node) {
	}

	public boolean visit(Qualifier node) {
		return true;
	}

	public void endVisit(Qualifier node) {
	}

	public boolean visit(QualifierList node) {
		return true;
	}

	public void endVisit(QualifierList node) {
	}

	public boolean visit(Reference node) {
		return true;
	}

	public void endVisit(Reference node) {
	}

	public boolean visit(ReferenceList node) {
		return true;
	}

	public void endVisit(ReferenceList node) {
	}

	public boolean visit(SetComprehension node) {
		return true;
	}

	public void endVisit(SetComprehension node) {
	}

	public boolean visit(SetExtension node) {
		return true;
	}

	public void endVisit(SetExtension node) {
	}

	public boolean visit(SetType node) {
		return true;
	}

	public void endVisit(SetType node) {
	}

	public boolean visit(SetTypeModifier node) {
		return true;
	}

	public void endVisit(SetTypeModifier node) {
	}

	public boolean visit(SetVariableDeclaration node) {
		return true;
	}

	public void endVisit(SetVariableDeclaration node) {
	}

	public boolean visit(SimpleQualifier node) {
		return true;
	}

	public void endVisit(SimpleQualifier node) {
	}

	public boolean visit(SimpleQualifierElement node) {
		return true;
	}

	public void endVisit(SimpleQualifierElement node) {
	}

	public boolean visit(SimpleQualifierElementList node) {
		return true;
	}

	public void endVisit(SimpleQualifierElementList node) {
	}

	public boolean visit(SimpleVariableDeclaration node) {
		return true;
	}

	public void endVisit(SimpleVariableDeclaration node) {
	}

	public boolean visit(TupleDefinition node) {
		return true;
	}

	public void endVisit(TupleDefinition node) {
	}

	public boolean visit(TupleField node) {
		return true;
	}

	public void endVisit(TupleField node) {
	}

	public boolean visit(UsingDeclaration node) {
		return true;
	}

	public void endVisit(UsingDeclaration node) {
	}

	public boolean visit(TernaryExpression node) {
		return true;
	}

	public void endVisit(TernaryExpression node) {
	}

	/**
	 * Returning true descends into the asserted constraint, the node's only child.
	 */
	public boolean visit(Assert node) {
		return true;
	}

	public void endVisit(Assert node) {
	}

	public boolean visit(IfThenElseConstraint node) {
		return true;
	}

	public void endVisit(IfThenElseConstraint node) {
	}

	public boolean visit(EmptyConstraint node) {
		return true;
	}

	public void endVisit(EmptyConstraint node) {
	}

	public boolean visit(EmptyExpression node) {
		return true;
	}

	public void endVisit(EmptyExpression node) {
	}

	public boolean visit(ParenthesisExpression node) {
		return true;
	}

	public void endVisit(ParenthesisExpression node) {
	}

	/**
	 * Returning true descends into the block's constraint list; the subject-to flag is plain state
	 * on the node, not a child, so it is never visited.
	 */
	public boolean visit(ConstraintsBlock node) {
		return true;
	}

	public void endVisit(ConstraintsBlock node) {
	}

	public boolean visit(StepwiseFunctionDefinition node) {
		return true;
	}

	public void endVisit(StepwiseFunctionDefinition node) {
	}

	public boolean visit(PiecewiseFunctionDefinition node) {
		return true;
	}

	public void endVisit(PiecewiseFunctionDefinition node) {
	}

	public boolean visit(PieceList node) {
		return true;
	}

	public void endVisit(PieceList node) {
	}

	public boolean visit(Piece node) {
		return true;
	}

	public void endVisit(Piece node) {
	}

	public boolean visit(Offset node) {
		return true;
	}

	public void endVisit(Offset node) {
	}

	public boolean visit(LinearFunctionExpression node) {
		return true;
	}

	public void endVisit(LinearFunctionExpression node) {
	}

	public boolean visit(JavascriptStatement node) {
		return true;
	}

	public void endVisit(JavascriptStatement node) {
	}

	/**
	 * Interval variable declarations are walked by default, in contrast with the sequence and
	 * state-function declarations that follow.
	 */
	public boolean visit(IntervalVariableDeclaration node) {
		return true;
	}

	public void endVisit(IntervalVariableDeclaration node) {
	}

	/**
	 * Returns false, unlike every other default except the state-function one. A visitor that does
	 * not override this gets false, which under the accept0 pattern above means the declaration's
	 * children are skipped while endVisit still runs. Override it to return true to see inside
	 * these declarations.
	 */
	public boolean visit(SequenceVariableDeclaration node) {
		return false;
	}

	public void endVisit(SequenceVariableDeclaration node) {
	}

	/**
	 * Also false by default, with the same effect: a subclass must override this to reach the
	 * children of a state-function variable declaration.
	 */
	public boolean visit(StateFunctionVariableDeclaration node) {
		return false;
	}

	public void endVisit(StateFunctionVariableDeclaration node) {
	}
}
