/*
 * Groups ArrayExtension nodes appended through add and uses no fixed slots, so the list can hold
 * any count, including none. When visit returns true, each child goes to the visitor in turn.
 */
package ilog.odms.ide.opllang.ast.node;

import lpg.runtime.IToken;

public class ArrayExtensionList extends OplNode {

    public ArrayExtensionList(IToken leftIToken, IToken rightIToken) {
        super(leftIToken, rightIToken);
    }

    public void add(ArrayExtension item) {
        addChild(item);
    }

    @Override
    protected int getNodeType0() {
        return ARRAY_EXTENSION_LIST;
    }

    @Override
    protected void accept0(ASTVisitor visitor) {
        boolean visitChildren = visitor.visit(this);
        if (visitChildren) {
            for (OplNode child: getChildren()) {
                acceptChild(visitor,child);
            }
        }
        visitor.endVisit(this);
    }


}
