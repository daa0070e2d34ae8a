/*
 * Walks the constraint part of the syntax tree to resolve constraint labels and scopes, and hands
 * every expression it meets to the context's expression checker. Labelled constraints and
 * constraint assignments pass their label names to an inner visitor. If the current scope already
 * knows a name, that declaration is linked to the name. Otherwise the name is declared in the
 * outermost scope with a constraint type that gains one array level per enclosing forall index.
 * Forall constraints push a fresh scope while their qualifiers and body are checked, and pop it in
 * a finally block.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.Qualifier;
import ilog.odms.ide.opllang.ast.node.constraint.Constraint;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintAssignment;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintWithLabel;
import ilog.odms.ide.opllang.ast.node.constraint.ForAllConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.IfThenElseConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.SimpleConstraint;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

public class ConstraintChecker extends ASTVisitor {
    private final ResolverContext context;

    public ConstraintChecker(ResolverContext context) {
        this.context = context;
    }

    /**
     * A visitor that will recurse on all simple name children of a node. 
     * If a named element is associated to the current constraint, this element is set as the declaration of the name.
     * If no element corresponds to the current name, then the name is declared in the global scope as an element with the current type.
     *
     */
    private class ConstraintNamesVisitor extends ASTVisitor {
        /**
         * Type given to a label name that the current scope does not know yet, as computed by
         * computeTypeForLabelDeclaration.
         */
        private final OplType type;
        
        public ConstraintNamesVisitor(OplType type) {
            this.type = type;
        }
        
        public boolean visit(SimpleName node) {
            OplNode decl = context.getCurrentScope().lookup(node.getName());
            if(decl != null) {
                // keep track of the element this constraint was initially attached to
                node.setNodeId(decl.getNodeId());
                node.setOplType(decl.getOplType());
                node.setDeclaration(decl);
                node.setDeclarationScope(context.getCurrentScope());
            } else {
                // declares this common name in the global scope !
                context.pushScope(findGlobalScope(context.getCurrentScope()));
                try {
                    context.declareElement(node, type);
                } finally {
                    context.popScope();
                }
            }
            // Returning false stops descent below the name node.
            return false;
        }
        
        /**
         * Follows parent links until one is null. For a chain body -> forall -> root, this returns
         * root.
         */
        private Scope findGlobalScope(Scope scope) {
            Scope globalScope = scope;
            while(globalScope.getParent() != null) 
                globalScope = globalScope.getParent();
            return globalScope;
        }
    }
    
    public boolean visit(ConstraintAssignment node) {
        // The type is computed before the names are visited, so a label inside foralls is declared
        // with its array type.
        OplType type = computeTypeForLabelDeclaration(node);
        ConstraintNamesVisitor visitor = new ConstraintNamesVisitor(type);
        acceptIfNotNull(node.getName(), visitor);
        acceptIfNotNull(node.getArraySlot(), visitor);
        // The body goes through this checker, not the names visitor, so names inside its
        // expressions are not declared as labels.
        node.getConstraint().accept(this);
        return false;
    }
    
    public boolean visit(ConstraintWithLabel node) {
        OplType type = computeTypeForLabelDeclaration(node);
        ConstraintNamesVisitor visitor = new ConstraintNamesVisitor(type);
        acceptIfNotNull(node.getSimpleName(), visitor);
        acceptIfNotNull(node.getArraySlot(), visitor);
        node.getConstraint().accept(this);
        return false;
    }

    /**
     * Each qualifier of each directly enclosing forall wraps the type once more in an array. A
     * qualifier with an element list wraps it once per element. For example, a label under
     * forall(i in I, j in J) gets array of array of constraint. The walk ends at the first parent
     * that is not a ForAllConstraint, so any other node in between hides the outer foralls.
     */
    private OplType computeTypeForLabelDeclaration(Constraint node) {
        OplType type = context.getTypeTable().getConstraintType();
		OplNode current = node;
        while(current.getParent() instanceof ForAllConstraint) {
        	ForAllConstraint currentForall = (ForAllConstraint) current.getParent();
        	for(OplNode q : currentForall.getQualifiers().getChildren()) {
				// Every child of the qualifier list is cast to Qualifier, and any other node type
				// throws ClassCastException.
				Qualifier qualifier = (Qualifier) q;
				if(qualifier.getSimpleQualifier() != null) {
					type = context.getTypeTable().getArrayType(type); 
				} else {
					// Elements declaration. Each element in imply a dimension in the array.
					for(int i = 0; i < qualifier.getSimpleQualifierElements().getNbChildren(); i++) {
						type = context.getTypeTable().getArrayType(type);
					}
				}
			}
            current = current.getParent();
        }
        return type;
    }

    public boolean visit(ConstraintList node) {
        // Delegates to the base visitor, which decides whether the list's children are visited.
        return super.visit(node);
    }
    
    public boolean visit(ForAllConstraint node) {
        try {
            // The new scope is recorded on the node and stays current while the qualifiers and the
            // body are checked.
            context.pushScope();
            node.setScope(context.getCurrentScope());
            node.getQualifiers().accept(context.getExpressionChecker());
            acceptIfNotNull(node.getConstraint());
        } finally {
            context.popScope();
        }
        return false;
    }

    public boolean visit(IfThenElseConstraint node) {
        node.getCondition().accept(context.getExpressionChecker());
        node.getIfTrue().accept(this);
        // The else branch is optional, so it is visited only when present.
        if(node.getIfFalse() != null) 
            node.getIfFalse().accept(this);		
        return false;
    }

    public boolean visit(SimpleConstraint node) {
        node.getExpression().accept(context.getExpressionChecker());
        return false;
    }
    
    /**
     * One overload visits with this checker, the other with any given visitor. Both skip null
     * children, such as a missing array slot.
     */
    private void acceptIfNotNull(OplNode node) {
        if(node != null)
            node.accept(this);
    }
    private void acceptIfNotNull(OplNode node, ASTVisitor visitor) {
        if(node != null)
            node.accept(visitor);
    }
}
