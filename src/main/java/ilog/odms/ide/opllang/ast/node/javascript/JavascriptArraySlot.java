/*
 * A syntax-tree node for reading one element of a script array. The array expression goes into
 * child slot 0 at construction. The index expression goes into slot 1 later, through setIndex, and
 * getIndex reads that slot back. setIndex therefore has to run before the index is read.
 */
package ilog.odms.ide.opllang.ast.node.javascript;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;

/**
 * Represent the access of the value of a Javascript's array
 *
 */
public class JavascriptArraySlot extends OplNode {
    private static final int array = 0;
    private static final int index = 1;

    public JavascriptArraySlot(Location startLocation, Location endLocation, OplNode array) {
        super(startLocation, endLocation);
        insertChild(JavascriptArraySlot.array, array);
    }

    /**
     * This runs after construction, once slot 0 already holds the array.
     */
    public void setIndex(final OplNode index) {
        insertChild(JavascriptArraySlot.index, index);
    }

    public OplNode getArray() {
        return getChildAt(array);
    }

    public OplNode getIndex() {
        return getChildAt(index);
    }

    @Override
    protected int getNodeType0() {
        // FIXME : fix node type;
        return 0;
    }

    @Override
    protected void accept0(ASTVisitor visitor) {
        // FIXME : missing visitor
    }
}
