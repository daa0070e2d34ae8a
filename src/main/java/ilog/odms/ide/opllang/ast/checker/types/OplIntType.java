/*
 * Lazily created singleton for "int", whose matching rules also accept int+, boolean and decision
 * variables over those. OplFloatType and OplFloatPlusType reuse these rules as their integer
 * fallback.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplIntType extends OplType {

    private static final String NAME = "int";

    private static OplIntType instance = null;

    static OplIntType getInstance() {
        if (instance == null) {
            instance = new OplIntType();
        }
        return instance;
    }

    private OplIntType() {
        super(NAME);
    }

    @Override
    public boolean isCompatibleWith(OplType candidate) {
        if (!isPerfectMatch(candidate)) {
            // Candidates that do not match fall back to the isCompatibleWith that boolean
            // inherits.
            if (!OplBooleanType.getInstance().isCompatibleWith(candidate)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isPerfectMatch(OplType candidate) {
        // Unwraps a dvar first by recursing on its target, so dvar boolean leads to boolean and
        // matches.
        if (candidate.isDecisionVariable()) {
            return isPerfectMatch(((OplDecisionVariableType) candidate).getTargetType());
        } else if (getInstance() != candidate
                && OplIntPlusType.getInstance() != candidate
                && OplBooleanType.getInstance() != candidate) {
            return false;
        }
        return true;
    }

}
