/*
 * Represents a script statement inside the OPL tree. It wraps an Eclipse JavaScript DOM node that
 * is set after construction, and holds child expressions added one at a time. It can also carry
 * its own Scope of declared variables. getScope returns that scope when one has been attached, and
 * otherwise uses the inherited lookup.
 */
package ilog.odms.ide.opllang.ast.node.javascript;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.Expression;

import org.eclipse.wst.jsdt.core.dom.ASTNode;

/**
 * Represent a Javascript statement
 *
 */
public class JavascriptStatement extends OplNode {
    private Scope scope;
    private ASTNode astNode;
    public JavascriptStatement(Location startLocation, Location endLocation) {
        super(startLocation, endLocation);
    }

    /**
     * @return the astNode
     */
    public ASTNode getAstNode() {
        return astNode;
    }

    /**
     * @param astNode the astNode to set
     */
    public void setAstNode(ASTNode astNode) {
        this.astNode = astNode;
    }

    public void addExpression(Expression expr) {
        addChild(expr);
    }

    @Override
    protected int getNodeType0() {
        return JAVASCRIPT_STATEMENT;
    }

    @Override
    protected void accept0(ASTVisitor visitor) {
        // The result of visit is not used, so no child is passed to the visitor.
        visitor.visit(this); 
        visitor.endVisit(this); 
    }
    
    /**
     * Add a scope filled with declared variables
     */
    public void addScope(Scope currentScope) {
    	this.scope = currentScope;
    }

    /* (non-Javadoc)
     * @see ilog.odms.ide.opllang.ast.node.OplNode#getScope()
     */
    @Override
    public Scope getScope() {
    	return (scope == null) ? super.getScope() : scope;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
    	StringBuffer buff = new StringBuffer(super.toString());
    	buff.append("----------------------------\n");
    	// The scope's contents are appended only when addScope has stored one. Otherwise the
    	// output is the inherited text plus the separator.
    	if (scope != null) buff.append( scope.toString());
		return buff.toString();
    }

}
