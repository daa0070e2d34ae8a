/*
 * Lazily created singleton for "boolean". OplIntType and OplIntPlusType recognise it by identity,
 * and the private constructor keeps getInstance as the only source of it.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplBooleanType extends OplType {

    private static final String NAME = "boolean";

    private static OplBooleanType instance = null;

    static OplBooleanType getInstance() {
        if (instance == null) {
            instance = new OplBooleanType();
        }
        return instance;
    }

    private OplBooleanType() {
        super(NAME);
    }

}
