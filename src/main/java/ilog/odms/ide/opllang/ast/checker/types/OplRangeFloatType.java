/*
 * Lazily created singleton for "range float" with the float singleton as its item type. It keeps
 * the IloMap OPL class set by the OplCollectionType constructor.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplRangeFloatType extends OplRangeType {
    private static final String NAME = "range float";

    private static OplRangeFloatType instance = null;

    static OplRangeFloatType getInstance() {
        if (instance == null) {
            instance = new OplRangeFloatType();
        }
        return instance;
    }

    private OplRangeFloatType() {
        super(NAME, OplFloatType.getInstance());
    }

}
