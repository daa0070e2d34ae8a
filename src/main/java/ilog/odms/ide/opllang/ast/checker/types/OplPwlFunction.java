/*
 * Lazily created singleton for "pwlFunction". Unlike the cumulFunction type, it sets no OPL class
 * and overrides no matching rule.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplPwlFunction extends OplType {

    private static final String NAME = "pwlFunction";

    private static OplPwlFunction instance = null;

    static OplPwlFunction getInstance() {
        if (instance == null) {
            instance = new OplPwlFunction();
        }
        return instance;

    }

    private OplPwlFunction() {
        super(NAME);
    }

}
