/*
 * A syntax-tree node for a call to a script function. The constructor puts the prefix name in
 * child slot 0 and the function name in slot 1. Arguments are added afterwards, one for each
 * addParameter call, through the generic addChild.
 */
package ilog.odms.ide.opllang.ast.node.javascript;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

/**
 * Represent an invocation of a Javascript function
 * 
 *
 */
public class JavascriptFunctionInvocation extends OplNode {
    private static final int prefix = 0;
    private static final int name = 1;

    public JavascriptFunctionInvocation(Location startLocation, Location endLocation, SimpleName prefix, SimpleName name) {
        super(startLocation, endLocation);
        insertChild(JavascriptFunctionInvocation.prefix, prefix);
        insertChild(JavascriptFunctionInvocation.name, name);
    }

    /**
     * This is called once per argument, after the constructor has filled the prefix and name
     * slots.
     */
    public void addParameter(OplNode expr) {
        addChild(expr);
    }

    @Override
    protected int getNodeType0() {
        // FIXME : fix node type
        return 0;
    }

    @Override
    protected void accept0(ASTVisitor visitor) {
        // FIXME : missing visitor
    }

}
