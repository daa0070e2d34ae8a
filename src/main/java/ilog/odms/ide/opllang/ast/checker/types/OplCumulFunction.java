/*
 * Lazily created singleton for "cumulFunction" whose OPL class is IloCumulFunctionExpr. Matching
 * and compatibility are left to the inherited OplType rules.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplCumulFunction extends OplType {

    private static final String NAME = "cumulFunction";

    private static OplCumulFunction instance = null;

    static OplCumulFunction getInstance() {
        if (instance == null) {
            instance = new OplCumulFunction();
        }
        return instance;

    }

    private OplCumulFunction() {
        super(NAME);
        setOplClass("IloCumulFunctionExpr");
    }

}
