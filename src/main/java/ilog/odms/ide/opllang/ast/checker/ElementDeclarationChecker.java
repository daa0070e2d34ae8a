/*
 * Resolves and checks model declarations: plain data, arrays, sets, decision variables, interval,
 * sequence and state-function variables, tuple definitions and set references. It uses the
 * TypeTable in the shared ResolverContext to look up types and declares each identifier in the
 * current scope. Initializers are passed to the context's expression checker, and checkAssigment
 * then compares the declared type with the computed one. Nested visitors report per-element errors
 * for set and array initializers. The context holds a stack of scopes and a stack of expected
 * types, and each push here is paired with a pop in a finally block so a failing check cannot
 * leave either stack unbalanced.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplArrayType;
import ilog.odms.ide.opllang.ast.checker.types.OplCollectionType;
import ilog.odms.ide.opllang.ast.checker.types.OplConstraintType;
import ilog.odms.ide.opllang.ast.checker.types.OplCumulFunction;
import ilog.odms.ide.opllang.ast.checker.types.OplPwlFunction;
import ilog.odms.ide.opllang.ast.checker.types.OplRangeType;
import ilog.odms.ide.opllang.ast.checker.types.OplSetType;
import ilog.odms.ide.opllang.ast.checker.types.OplStepFunctionType;
import ilog.odms.ide.opllang.ast.checker.types.OplTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.TypeTable;
import ilog.odms.ide.opllang.ast.checker.types.TypesDoesNotExistsException;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.ArrayComprehension;
import ilog.odms.ide.opllang.ast.node.ArrayExtension;
import ilog.odms.ide.opllang.ast.node.ArrayExtensionList;
import ilog.odms.ide.opllang.ast.node.ArrayVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.DecisionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.DecisionVariableRange;
import ilog.odms.ide.opllang.ast.node.DefinedType;
import ilog.odms.ide.opllang.ast.node.Dimension;
import ilog.odms.ide.opllang.ast.node.DimensionList;
import ilog.odms.ide.opllang.ast.node.IntervalVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.LiteralType;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.Reference;
import ilog.odms.ide.opllang.ast.node.SequenceVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SetType;
import ilog.odms.ide.opllang.ast.node.SetVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.SimpleQualifier;
import ilog.odms.ide.opllang.ast.node.SimpleVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.StateFunctionVariableDeclaration;
import ilog.odms.ide.opllang.ast.node.TupleDefinition;
import ilog.odms.ide.opllang.ast.node.TupleField;
import ilog.odms.ide.opllang.ast.node.Type;
import ilog.odms.ide.opllang.ast.node.VariableDeclarationWithType;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.Expression;
import ilog.odms.ide.opllang.ast.node.expression.SetComprehension;
import ilog.odms.ide.opllang.ast.node.expression.SetExtension;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;
import ilog.odms.ide.opllang.ast.node.expression.TupleExpression;

/**
 * Visitor that reads and changes ResolverContext state: it declares elements and pushes and pops
 * scopes and expected types.
 */
public class ElementDeclarationChecker extends ASTVisitor {
    /**
     * Shared resolver state: the scopes, the current-type stack, the type table, the error
     * reporter, the expression checker and the element id counter.
     */
    private final ResolverContext context;

    public ElementDeclarationChecker(ResolverContext context) {

        this.context = context;
    }

    /**
     * Resolves the type node first, checks that it is allowed for plain data, and declares the
     * identifier. It then checks either the initializer against that type or, for external data,
     * whether the type is supported.
     */
    @Override
    public boolean visit(SimpleVariableDeclaration node) {
        // Visiting the type node runs visit(LiteralType), visit(DefinedType) or visit(SetType),
        // which set the OplType that the next line reads.
        node.getType().accept(this);
        OplType currentType = node.getType().getOplType();
        checkSimpleVariableDefinitionType(node.getType(), currentType);
        context.declareElement(node.getIdentifier(), currentType);
        if (node.getExpression() != null) {
            // The declared type is the expected type while the expression checker runs, and the
            // finally block pops it even if checking throws.
            context.pushCurrentType(currentType);
            try {
                node.getExpression().accept(context.getExpressionChecker());
                checkAssigment(node.getIdentifier().getOplType(), node.getExpression());
            } finally {
                context.popCurrentType();
            }
        } else if (node.isExternalData())
            checkExternalData(node);
        return false;
    }

    /**
     * Both locals start as the declared type; for a collection, itemType is narrowed to its target
     * item type. Errors are reported when that item type is a range or constraint type, or when
     * the declared type itself is a range. For example, a collection whose target item is a
     * constraint is rejected, but its declared type is still what appears in the message.
     */
    private void checkExternalData(VariableDeclarationWithType decl) {
        OplType type = decl.getIdentifier().getOplType();
        OplType itemType = decl.getIdentifier().getOplType();
        if (itemType instanceof OplCollectionType)
            itemType = ((OplCollectionType) itemType).getTargetItemType();
        if (itemType instanceof OplRangeType
                || itemType instanceof OplConstraintType
                || type instanceof OplRangeType)
            context.getErrorReporter().reportTypeNotSupportedForExternalData(decl, type);
    }

    /**
     * Nothing is reported when the types are compatible. Otherwise, a set-to-set or array-to-array
     * mismatch is first given to a visitor that blames single elements. If that visitor reports
     * nothing, for example because the value is a plain name rather than an extension or
     * comprehension, one error for the whole assignment is reported, so every incompatible
     * assignment yields at least one error.
     */
    private void checkAssigment(OplType lType, OplNode rValue) {
        if (!lType.isCompatibleWith(rValue.getOplType())) {
            int errorReported = 0;
            if (lType instanceof OplSetType && rValue.getOplType() instanceof OplSetType) {
                SetInitializationErrorReporter visitor = new SetInitializationErrorReporter((OplSetType) lType);
                rValue.accept(visitor);
                errorReported = visitor.getNbErrorReported();
            } else if (lType instanceof OplArrayType && rValue.getOplType() instanceof OplArrayType) {
                ArrayInitializationErrorReporter visitor = new ArrayInitializationErrorReporter((OplArrayType) lType);
                rValue.accept(visitor);
                errorReported = visitor.getNbErrorReported();
            }
            if (errorReported == 0) {
                context.getErrorReporter().reportIncompatibleTypeInAssignment(rValue, lType, rValue.getOplType());
            }
        }
    }

    /**
     * Blames the elements of a set initializer. Only SetComprehension and SetExtension nodes are
     * handled, and each report increments the counter that checkAssigment reads.
     */
    private class SetInitializationErrorReporter extends ASTVisitor {
        private final OplSetType lValueType;
        private int nbErrorReported = 0;

        public SetInitializationErrorReporter(OplSetType lValueType) {
            this.lValueType = lValueType;
        }

        @Override
        public boolean visit(SetComprehension node) {
            // The whole set types are already known to mismatch, so the generating expression is
            // blamed without checking it again.
            context.getErrorReporter().reportIncompatibleTypeInAssignment(node.getExpression(), lValueType.getItemType(), node.getExpression().getOplType());
            nbErrorReported++;
            return false;
        }

        @Override
        public boolean visit(SetExtension node) {
            // Each listed element is checked against the item type on its own, so {1, x, y} with
            // two bad elements yields two reports.
            for (OplNode child : node.getExpressions().getChildren()) {
                if (!lValueType.getItemType().isCompatibleWith(child.getOplType())) {
                    context.getErrorReporter().reportIncompatibleTypeInAssignment(child, lValueType.getItemType(), child.getOplType());
                    nbErrorReported++;
                }
            }
            return false;
        }

        public int getNbErrorReported() {
            return nbErrorReported;
        }
    }

    /**
     * lValueType is not final because visit(ArrayExtensionList) replaces it with the inner array
     * type while descending and restores it afterwards.
     */
    private class ArrayInitializationErrorReporter extends ASTVisitor {
        private OplArrayType lValueType;
        private int nbErrorReported = 0;

        public ArrayInitializationErrorReporter(OplArrayType lValueType) {
            this.lValueType = lValueType;
        }

        @Override
        public boolean visit(ArrayComprehension node) {
            // A comprehension is blamed at its filter when it has one, otherwise at the node
            // returned by getArrayComprehension.
            OplNode source = node.getFilter() != null ? node.getFilter() : node.getArrayComprehension();
            context.getErrorReporter().reportIncompatibleTypeInAssignment(source, lValueType.getItemType(), source.getOplType());
            nbErrorReported++;
            return false;
        }

        @Override
        public boolean visit(ArrayExtension node) {
            // An extension holds either a flat list of values or a nested list with one more array
            // level. A nested list where the item type is no array is checked like a flat one.
            if (node.getExpressions() != null || !(lValueType.getItemType() instanceof OplArrayType)) {
                // Elements come either from the flat expression list or directly from the nested
                // list's children, and each is compared with the current item type.
                for (OplNode child : (node.getExpressions() != null ? node.getExpressions() : node.getArrayExtensionList()).getChildren()) {
                    if (!lValueType.getItemType().isCompatibleWith(child.getOplType())) {
                        context.getErrorReporter().reportIncompatibleTypeInAssignment(child, lValueType.getItemType(),
                                child.getOplType());
                        nbErrorReported++;
                    }
                }
            } else {
                // The nested list is visited so it can drop one array level before checking the
                // inner extensions.
                node.getArrayExtensionList().accept(this);
            }
            return false;
        }

        @Override
        public boolean visit(ArrayExtensionList node) {
            // For int[][] assigned [[1,2],[3]], the outer extension has a nested list and its item
            // type int[] is an array, so this method sets lValueType to int[]. Each inner
            // extension then checks 1, 2 and 3 against int. The cast relies on
            // visit(ArrayExtension) calling it only after confirming the item type is an array.
            OplArrayType previousType = lValueType;
            try {
                lValueType = (OplArrayType) previousType.getItemType();
                for (OplNode child : node.getChildren()) {
                    child.accept(this);
                }
                return false;
            } finally {
                // Restoring in finally means sibling extensions at the outer level are checked
                // against the outer type again.
                lValueType = previousType;
            }
        }

        public int getNbErrorReported() {
            return nbErrorReported;
        }

    }

    /**
     * Wraps the item type once per dimension and declares the identifier in the enclosing scope. A
     * new scope is then pushed for the index names, stored on the node, and popped in the finally
     * block. Initializers are checked inside that scope so they can use the index names.
     * Assignment is compared after the pop.
     */
    @Override
    public boolean visit(ArrayVariableDeclaration node) {
        OplArrayType currentType = computeArrayType(node.getType(), node.getDimensions());
        checkArrayItemType(node.getType(), currentType);
        context.declareElement(node.getIdentifier(), currentType);
        try {
            context.pushScope();
            node.setScope(context.getCurrentScope());
            // The array type is the expected type only while the dimensions are processed; the
            // initializers are checked without it.
            context.pushCurrentType(currentType);
            try {
                processDimensionDeclaration(node.getDimensions());
            } finally {
                context.popCurrentType();
            }

            acceptIfNotNull(node.getExpression(), context.getExpressionChecker());
            acceptIfNotNull(node.getExtension(), context.getExpressionChecker());
            acceptIfNotNull(node.getComprehension(), context.getExpressionChecker());
        } finally {
            context.popScope();
        }
        if (node.isExternalData())
            checkExternalData(node);
        else {
            // When any dimension has a qualifier such as an item-in-collection form, the value
            // describes one element, so it is compared with the target item type rather than the
            // whole array type.
            OplType lType = isGenericArray(node) ? currentType.getTargetItemType() : currentType;
            if (node.getExpression() != null)
                checkAssigment(lType, node.getExpression());
            else if (node.getExtension() != null)
                checkAssigment(lType, node.getExtension());
            else if (node.getComprehension() != null)
                checkAssigment(lType, node.getComprehension());
        }
        return false;
    }

    /**
     * Returns true as soon as one dimension uses a simple qualifier; an empty dimension list gives
     * false.
     */
    private boolean isGenericArray(ArrayVariableDeclaration node) {
        for (OplNode dim : node.getDimensions().getChildren()) {
            if (((Dimension) dim).getSimpleQualifier() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The type node is visited first so its OplType is resolved before wrapping.
     */
    private OplArrayType computeArrayType(Type type, DimensionList dimensionList) {
        type.accept(this);
        return computeArrayType(type.getOplType(), dimensionList);
    }

    /**
     * The loop index is not used, so the base type is wrapped once per dimension whatever the
     * order: int with two dimensions becomes an array of an array of int. With no dimensions, the
     * base type itself is returned and cast.
     */
    private OplArrayType computeArrayType(OplType type, DimensionList dimensionList) {
        for (int i = dimensionList.getChildren().size() - 1; i >= 0; i--) {
            type = context.getTypeTable().getArrayType(type);
        }
        return (OplArrayType) type;
    }

    /**
     * A dimension is either a bare indexer element or a qualifier that binds an item pattern to a
     * collection expression. Either way, the indexer expression is checked by the expression
     * checker and must have a collection type.
     */
    private void processDimensionDeclaration(DimensionList dimensionsNode) {
        for (OplNode dim : dimensionsNode.getChildren()) {
            Dimension node = (Dimension) dim;
            if (node.getSimpleQualifierElement() != null) {
                Expression expression = node.getSimpleQualifierElement().getExpression();
                // && binds tighter than ||, so the accepted forms are an a..b binary expression or
                // a simple name; any other expression is reported as an unexpected indexer.
                if (expression instanceof BinaryExpression
                        && ((BinaryExpression) expression).getBinaryOperator().getOperator() == BinaryOperator.Operator.dot_dot
                        || expression instanceof SimpleName) {
                    expression.accept(context.getExpressionChecker());
                    checkArrayIndexerType(expression, expression.getOplType());
                } else {
                    context.getErrorReporter().reportUnexpectedIndexerNature(expression);
                }
            } else {
                SimpleQualifier qualifier = node.getSimpleQualifier();
                // A filter is reported as an error, but processing goes on so the item names are
                // still declared.
                if (qualifier.getFilter() != null) {
                    context.getErrorReporter().reportFilteredArrayGeneration(qualifier.getFilter());
                }
                qualifier.getExpression().accept(context.getExpressionChecker());
                OplType type = qualifier.getExpression().getOplType();
                checkArrayIndexerType(qualifier.getExpression(), qualifier.getExpression().getOplType());
                // Only a collection type has an item type to give the pattern. Its names are
                // declared with that item type in the scope the caller pushed.
                if (type instanceof OplCollectionType) {
                    qualifier.getItem().getExpression().accept(new DimensionExpressionDeclarationVisitor(((OplCollectionType) type).getItemType()));
                }
            }
        }
    }

    /**
     * Walks an item pattern and declares each name with the type at its position, matching a tuple
     * pattern field by field. currentType is overwritten for each field and not restored, so it is
     * always set just before each accept.
     */
    class DimensionExpressionDeclarationVisitor extends ASTVisitor {
        private OplType currentType;

        public DimensionExpressionDeclarationVisitor(OplType type) {
            currentType = type;
        }

        @Override
        public boolean visit(TupleExpression node) {
            OplTupleType tupleType = (OplTupleType) currentType;
            // A pattern with the wrong number of parts, such as two names against a three-field
            // tuple, is reported and none of its names are declared.
            if (node.getExpressions().getChildren().size() != tupleType.size()) {
                context.getErrorReporter().reportBadType(node, tupleType);
                return false;
            }
            for (int i = 0; i < tupleType.size(); i++) {
                currentType = tupleType.getFieldType(i);
                node.getExpressions().getExpression(i).accept(this);
            }
            return false;
        }

        @Override
        public boolean visit(SimpleName node) {
            context.declareElement(node, currentType);
            return false;
        }

    }

    /**
     * Without dimensions, the identifier gets the interval type and no scope is pushed. With
     * dimensions, it gets an array of interval type and a scope for the index names. The push and
     * the pop test the same condition, so the scope stack stays balanced.
     */
    @Override
    public boolean visit(IntervalVariableDeclaration node) {
        OplType currentType = node.getDimensions() == null ? context.getTypeTable().getIntervalType() : computeArrayType(context.getTypeTable().getIntervalType(),
                node.getDimensions());
        context.declareElement(node.getIdentifier(), currentType);
        try {
            if (node.getDimensions() != null) {
                context.pushScope();
                node.setScope(context.getCurrentScope());
                context.pushCurrentType(currentType);
                try {
                    processDimensionDeclaration(node.getDimensions());
                } finally {
                    context.popCurrentType();
                }
            }

            // Each optional part present is checked by the expression checker, inside the
            // dimension scope when one was pushed.
            acceptIfNotNull(node.getAssignmentExpression(), context.getExpressionChecker());
            acceptIfNotNull(node.getOptionalExpression(), context.getExpressionChecker());
            acceptIfNotNull(node.getRange(), context.getExpressionChecker());
            acceptIfNotNull(node.getSize(), context.getExpressionChecker());
            acceptIfNotNull(node.getIntensity(), context.getExpressionChecker());
        } finally {
            if (node.getDimensions() != null) {
                context.popScope();
            }
        }

        return false;
    }

    /**
     * Follows the same steps as the interval declaration, using the sequence type and checking the
     * expression and the types list.
     */
    @Override
    public boolean visit(SequenceVariableDeclaration node) {
        OplType currentType = node.getDimensions() == null ? context.getTypeTable().getSequenceType() : computeArrayType(context.getTypeTable().getSequenceType(),
                node.getDimensions());
        context.declareElement(node.getIdentifier(), currentType);
        try {
            if (node.getDimensions() != null) {
                context.pushScope();
                node.setScope(context.getCurrentScope());
                context.pushCurrentType(currentType);
                try {
                    processDimensionDeclaration(node.getDimensions());
                } finally {
                    context.popCurrentType();
                }
            }

            acceptIfNotNull(node.getExpression(), context.getExpressionChecker());
            acceptIfNotNull(node.getTypes(), context.getExpressionChecker());
        } finally {
            if (node.getDimensions() != null) {
                context.popScope();
            }
        }
        return false;
    }

    /**
     * Follows the same steps as the interval declaration, using the state-function type and
     * checking only the expression.
     */
    @Override
    public boolean visit(StateFunctionVariableDeclaration node) {
        OplType currentType = node.getDimensions() == null ? context.getTypeTable().getStateFunctionType() : computeArrayType(
                context.getTypeTable().getStateFunctionType(), node.getDimensions());
        context.declareElement(node.getIdentifier(), currentType);
        try {
            if (node.getDimensions() != null) {
                context.pushScope();
                node.setScope(context.getCurrentScope());
                context.pushCurrentType(currentType);
                try {
                    processDimensionDeclaration(node.getDimensions());
                } finally {
                    context.popCurrentType();
                }
            }
            acceptIfNotNull(node.getExpression(), context.getExpressionChecker());
        } finally {
            if (node.getDimensions() != null) {
                context.popScope();
            }
        }
        return false;
    }

    /**
     * Maps the declared type to its decision-variable type. Without dimensions, an unsupported
     * type is reported and replaced by the undefined type so checking can go on. With dimensions,
     * the plain array type is built first so checkDVarType can inspect its target item, then it is
     * rebuilt from the decision-variable item type.
     */
    @Override
    public boolean visit(DecisionVariableDeclaration node) {
        OplType currentType = null;
        try {
            if (node.getDimensions() == null) {
                node.getType().accept(this);
                currentType = node.getType().getOplType();
                try {
                    currentType = context.getTypeTable().getDecisionVariableType(currentType);
                } catch (TypesDoesNotExistsException tdnee) {
                    context.getErrorReporter().reportUnexpectedItemTypeForDecisionVariable(node, currentType);
                    currentType = context.getTypeTable().getUndefinedType();
                }
                context.declareElement(node.getIdentifier(), currentType);
            } else {
                currentType = computeArrayType(node.getType(), node.getDimensions());
                checkDVarType(node.getType(), currentType);
                try {
                    // For example, int with one dimension becomes an array of the
                    // decision-variable int type. If the mapping throws, currentType keeps the
                    // plain array type built above.
                    currentType = computeArrayType(context.getTypeTable().getDecisionVariableType(node.getType().getOplType()), node.getDimensions());
                } catch (TypesDoesNotExistsException tdnee) {
                    // checkDVarType has reported the item type.
                }
                context.declareElement(node.getIdentifier(), currentType);

                context.pushScope();
                node.setScope(context.getCurrentScope());

                context.pushCurrentType(currentType);
                try {
                    processDimensionDeclaration(node.getDimensions());
                } finally {
                    context.popCurrentType();
                }
            }

            acceptIfNotNull(node.getExpression(), context.getExpressionChecker());
            // The range goes to this checker's visit(DecisionVariableRange), not straight to the
            // expression checker, so the names in it are first tested for decision variables.
            acceptIfNotNull(node.getRange());
        } finally {
            // The scope is popped only when the dimension branch pushed it, including when that
            // branch throws after the push.
            if (node.getDimensions() != null) {
                context.popScope();
            }
        }
        return false;
    }

    /**
     * An anonymous visitor first scans the names in the range and reports each one whose
     * declaration has a decision-variable type. Names that are not found are skipped there and
     * left to the expression checker that runs next.
     */
    @Override
    public boolean visit(DecisionVariableRange node) {
        node.accept(new ASTVisitor() {
            @Override
            public boolean visit(SimpleName node) {
                OplNode elt = context.getCurrentScope().lookup(node.getName());
                if (elt != null && elt.getOplType().isDecisionVariable()) {
                    context.getErrorReporter().reportDecisionVarIllegalUse(node);
                }
                return false;
            }

        });
        acceptIfNotNull(node.getExpression(), context.getExpressionChecker());
        return false;
    }

    /**
     * The cast relies on visit(SetType) having set a set type on the type node. The set type is
     * the expected type for both the references and the initializer; visit(Reference) reads it
     * through getCurrentType.
     */
    @Override
    public boolean visit(SetVariableDeclaration node) {
        node.getType().accept(this);
        OplSetType currentType = (OplSetType) node.getType().getOplType();
        checkSetItemType(node.getType(), currentType);
        context.declareElement(node.getIdentifier(), currentType);
        context.pushCurrentType(currentType);
        try {
            if (node.getReferences() != null) {
                // References are accepted only when the set's items are tuples; otherwise they are
                // reported and not visited.
                if (currentType.getItemType() instanceof OplTupleType) {
                    node.getReferences().accept(this);
                } else {
                    context.getErrorReporter().reportBadReferenceType(node.getReferences(), currentType);
                }
            }

            if (node.getExpression() != null) {
                node.getExpression().accept(context.getExpressionChecker());
                checkAssigment(node.getIdentifier().getOplType(), node.getExpression());
            } else if (node.isExternalData())
                checkExternalData(node);
        } finally {
            context.popCurrentType();
        }
        return false;
    }

    /**
     * Resolves field names inside a tuple's scope and checks each against the target type.
     * ElementLookupException stops the check of one unknown name after it is reported, so no type
     * comparison runs on an unresolved name. The exception is caught per child, so the remaining
     * names are still checked.
     */
    private class ReferenceChecker extends ASTVisitor {
        private final OplTupleType tupleType;
        private final OplType targetType;

        private class ElementLookupException extends RuntimeException {
            private static final long serialVersionUID = 1L;
        }

        ReferenceChecker(OplTupleType tupleType, OplType targetType) {
            this.tupleType = tupleType;
            this.targetType = targetType;
        }

        @Override
        public boolean visit(SimpleNameList node) {
            try {
                // The tuple's scope becomes the current scope, so names resolve to fields; the
                // finally block pops it.
                context.pushScope(tupleType.getScope());
                for (OplNode child : node.getChildren()) {
                    try {
                        child.accept(this);
                        if (!targetType.isCompatibleWith(child.getOplType())) {
                            context.getErrorReporter().reportElementOfUnexpectedType(child, targetType, child.getOplType());
                        }
                    } catch (ElementLookupException e) {
                    }
                }
                return false;
            } finally {
                context.popScope();
            }
        }

        @Override
        public boolean visit(SimpleName node) {
            OplNode decl = context.getCurrentScope().lookup(node.getName());
            if (decl != null) {
                node.setNodeId(decl.getNodeId());
                node.setOplType(decl.getOplType());
                node.setDeclaration(decl);
                node.setDeclarationScope(context.getCurrentScope());
                return false;
            } else {
                context.getErrorReporter().reportBadReferenceComponent(node, node.getName(), tupleType);
                throw new ElementLookupException();
            }
        }
    }

    /**
     * The referenced name is resolved by visit(SimpleName). The target type is the item type when
     * the name is a set, or int when it has the int range type; anything else is reported as not
     * referenceable. For a set of strings, each listed field must then be compatible with string.
     */
    @Override
    public boolean visit(Reference node) {
        node.getName().accept(this);
        OplType targetType = null;
        if (node.getName().getOplType() instanceof OplSetType)
            targetType = ((OplSetType) node.getName().getOplType()).getItemType();
        else if (node.getName().getOplType() == context.getTypeTable().getRangeIntType())
            targetType = context.getTypeTable().getIntType();

        if (targetType != null) {
            // This is the set type pushed by visit(SetVariableDeclaration), whose item type was
            // checked to be a tuple before the references were visited.
            OplSetType setType = (OplSetType) context.getCurrentType();
            ReferenceChecker checker = new ReferenceChecker((OplTupleType) setType.getItemType(), targetType);
            node.getIds().accept(checker);
        } else {
            context.getErrorReporter().reportNoReferenceableType(node.getName(), node.getName().getOplType());
        }
        return false;
    }

    /**
     * A found name takes its id, type, declaration node and scope from the declaration, which
     * links each use to its declaration. An unknown name is reported and its type is not set here.
     */
    @Override
    public boolean visit(SimpleName node) {
        OplNode decl = context.getCurrentScope().lookup(node.getName());
        if (decl != null) {
            node.setNodeId(decl.getNodeId());
            node.setOplType(decl.getOplType());
            node.setDeclaration(decl);
            node.setDeclarationScope(context.getCurrentScope());
        } else
            context.getErrorReporter().reportUnknownElement(node, node);
        return false;
    }

    /**
     * The inner type is resolved first, then the type table supplies the set type of that item
     * type.
     */
    @Override
    public boolean visit(SetType node) {
        node.getNonArrayType().accept(this);
        node.setOplType(context.getTypeTable().getSetType(node.getNonArrayType().getOplType()));
        return false;
    }

    /**
     * The cast takes any type found by name to be a tuple type. An unknown name is reported, and
     * the undefined type is set on both the node and its name so later checks still get a type.
     */
    @Override
    public boolean visit(DefinedType node) {
        try {
            String typeName = node.getName().getName();
            OplType type = context.getTypeTable().get(typeName);
            node.setOplType(type);
            OplNode decl = ((OplTupleType) type).getDeclarationNode();
            node.getName().setNodeId(decl.getNodeId());
            node.getName().setDeclaration(decl);
            node.getName().setDeclarationScope(context.getCurrentScope());
            node.getName().setOplType(type);
        } catch (TypesDoesNotExistsException e) {
            context.getErrorReporter().reportUnknownType(node, node);
            node.setOplType(context.getTypeTable().getUndefinedType());
            node.getName().setOplType(node.getOplType());
        }
        return false;
    }

    /**
     * Unlike visit(DefinedType), a failed lookup here reports the error but sets no type on the
     * node.
     */
    @Override
    public boolean visit(LiteralType node) {
        try {
            node.setOplType(context.getTypeTable().get(node.getName()));
        } catch (TypesDoesNotExistsException e) {
            context.getErrorReporter().reportUnknownType(node, node);
        }
        return false;
    }

    /**
     * Wraps the current expected type once per dimension and pushes the result. This method does
     * not pop it, so any caller that visits a DimensionList with this checker must pop it.
     */
    @Override
    public boolean visit(DimensionList node) {
        OplType currentType = context.getCurrentType();
        for (int i = node.getChildren().size() - 1; i >= 0; i--) {
            currentType = context.getTypeTable().getArrayType(currentType);
        }
        context.pushCurrentType(currentType);
        return false;
    }

    /**
     * Fields are checked in a fresh scope, which holds their names and becomes the tuple type's
     * scope. The type is added to the table only after its fields, so a field typed with the
     * tuple's own name is reported as unknown unless that name is already in the table.
     */
    @Override
    public boolean visit(TupleDefinition node) {
        try {
            Scope tupleScope = new Scope();
            context.pushScope(tupleScope);

            node.setScope(context.getCurrentScope());
            for (TupleField field : node.getFields()) {
                field.accept(context.getElementDeclarationChecker());
            }

            OplTupleType type = new OplTupleType(node.getName().getName(), tupleScope);
            type.setDeclarationNode(node.getName());
            context.getTypeTable().add(type.getName(), type);
            // The tuple name gets a new element id and is marked as a declaration so uses of the
            // type can link to it.
            node.getName().setNodeId(context.nextElementId());
            node.getName().setOplType(type);
            node.getName().setIsDeclaration(true);
            return false;
        } finally {
            context.popScope();
        }
    }

    /**
     * The tuple scope is popped while the field type is resolved, so type names are looked up in
     * the enclosing scope rather than among the fields. It is popped again while the dimensions
     * are processed, and pushed back in a finally block each time. Only then is the field
     * declared, into the tuple scope.
     */
    @Override
    public boolean visit(TupleField node) {
        OplType currentType = null;
        Scope tupleScope = context.popScope();
        try {
            if (node.getDimensions() == null) {
                node.getType().accept(this);
                currentType = node.getType().getOplType();
            } else {
                currentType = computeArrayType(node.getType(), node.getDimensions());
            }
        } finally {
            context.pushScope(tupleScope);
        }
        checkTupleFieldType(node.getType(), currentType);
        tupleScope = context.popScope();
        try {
            if (node.getDimensions() != null)
                processDimensionDeclaration(node.getDimensions());
        } finally {
            context.pushScope(tupleScope);
        }
        context.declareElement(node.getIdentifier(), currentType);
        return false;
    }

    /**
     * Uses this checker as the visitor.
     */
    private void acceptIfNotNull(OplNode node) {
        acceptIfNotNull(node, this);
    }

    /**
     * A null node is skipped, so callers can pass optional parts directly.
     */
    private void acceptIfNotNull(OplNode node, ASTVisitor visitor) {
        if (node != null) {
            node.accept(visitor);
        }
    }

    /**
     * Compares by identity with the type table's instances and rejects boolean, int+ and float+
     * for plain data declarations.
     */
    private void checkSimpleVariableDefinitionType(OplNode node, OplType type) {
        final TypeTable types = context.getTypeTable();
        if (type == types.getBooleanType() || type == types.getIntPlusType() || type == types.getFloatPlusType()) {
            context.getErrorReporter().reportUnexpectedTypeForVariableDeclaration(node, type);
        }
    }

    /**
     * A set item must be int, boolean, float, string or a tuple.
     */
    private void checkSetItemType(OplNode node, OplSetType type) {
        OplType itemType = type.getItemType();
        final TypeTable types = context.getTypeTable();
        if (itemType != types.getIntType() && itemType != types.getBooleanType() && itemType != types.getFloatType() && itemType != types.getStringType()
                && !(itemType instanceof OplTupleType)) {
            context.getErrorReporter().reportUnexpectedItemTypeForSet(node, itemType);
        }
    }

    /**
     * An indexer must have a collection type; the message names the accepted kinds.
     */
    private void checkArrayIndexerType(OplNode node, OplType type) {
        if (!(type instanceof OplCollectionType)) {
            context.getErrorReporter().reportBadType(node, "Set, Map or Range.");
        }
    }

    /**
     * Checks the innermost target item. int, float, string, tuple, constraint, set, array,
     * piecewise-linear, step and cumul function types pass; boolean does not.
     */
    private void checkArrayItemType(OplNode node, OplArrayType type) {
        OplType itemType = type.getTargetItemType();
        final TypeTable types = context.getTypeTable();
        if (itemType != types.getIntType() && itemType != types.getFloatType() && itemType != types.getStringType() && !(itemType instanceof OplTupleType)
                && !(itemType instanceof OplConstraintType) && !(itemType instanceof OplSetType) && !(itemType instanceof OplArrayType) && !(itemType instanceof OplPwlFunction)
                && !(itemType instanceof OplStepFunctionType) && !(itemType instanceof OplCumulFunction)) {
            context.getErrorReporter().reportUnexpectedItemTypeForArray(node, itemType);
        }
    }

    /**
     * For an array, the innermost target item is checked. Only int, int+, float, float+ and
     * boolean pass.
     */
    private void checkDVarType(OplNode node, OplType type) {
        OplType itemType = type;
        if (itemType instanceof OplArrayType) {
            itemType = ((OplArrayType) type).getTargetItemType();
        }
        final TypeTable types = context.getTypeTable();
        if (itemType != types.getIntType() && itemType != types.getIntPlusType() && itemType != types.getFloatType() && itemType != types.getFloatPlusType()
                && itemType != types.getBooleanType()) {
            context.getErrorReporter().reportUnexpectedItemTypeForDecisionVariable(node, itemType);
        }
    }

    /**
     * A plain field may be int, float, string or a tuple. A set field may hold int, float or
     * string, and an array field int or float. Only one array level is read, so int[][] fails
     * because its item type is an array. The report shows the full field type.
     */
    private void checkTupleFieldType(OplNode node, OplType type) {
        OplType itemType = type;
        final TypeTable types = context.getTypeTable();
        if (type instanceof OplSetType) {
            itemType = ((OplSetType) type).getItemType();
            if (itemType == types.getIntType() || itemType == types.getFloatType() || itemType == types.getStringType()) {
                return;
            }
        } else if (type instanceof OplArrayType) {
            itemType = ((OplArrayType) type).getItemType();
            if (itemType == types.getIntType() || itemType == types.getFloatType()) {
                return;
            }
        } else if (itemType == types.getIntType() || itemType == types.getFloatType() || itemType == types.getStringType() || itemType instanceof OplTupleType) {
            return;
        }
        context.getErrorReporter().reportUnexpectedItemTypeForTupleField(node, type);
    }
}
