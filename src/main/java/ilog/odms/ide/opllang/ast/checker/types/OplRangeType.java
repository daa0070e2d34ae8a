package ilog.odms.ide.opllang.ast.checker.types;

/**
 * Base type for the int and float range types.
 * 
 */
public class OplRangeType extends OplCollectionType {

    /**
     * Protected; instances come from subclasses such as the int and float range singletons.
     */
    protected OplRangeType(String name, OplType itemType) {
        super(name, itemType);
    }

}
