/*
 * Lazily created singleton for "range" whose item type is the int singleton.
 */
package ilog.odms.ide.opllang.ast.checker.types;

/**
 * Range int type
 * 
 * 
 */
public class OplRangeIntType extends OplRangeType {
    private static final String NAME = "range";

    private static OplRangeIntType instance = null;

    static OplRangeIntType getInstance() {
        if (instance == null) {
            instance = new OplRangeIntType();
        }
        return instance;
    }

    private OplRangeIntType() {
        super(NAME, OplIntType.getInstance());
        // Runs after super, whose OplCollectionType constructor sets IloMap, and replaces that
        // class with IloIntRange.
        setOplClass("IloIntRange");
    }

}
