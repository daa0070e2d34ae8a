/*
 * Lazily created singleton for "float". Its matching rules also accept float+ and, through
 * OplIntType, the integer types.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplFloatType extends OplType {

	private static final String NAME = "float";

	private static OplFloatType instance = null;

	static OplFloatType getInstance() {
		if (instance == null) {
			instance = new OplFloatType();
		}
		return instance;
	}

	private OplFloatType() {
		super(NAME);
	}

	@Override
	public boolean isCompatibleWith(OplType candidate) {
		if (!isPerfectMatch(candidate)) {
			// When there is no perfect match, the int rules decide, so int+ is compatible with
			// float without being a perfect match for it.
			if (!OplIntType.getInstance().isCompatibleWith(candidate)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isPerfectMatch(OplType candidate) {
		// A dvar is unwrapped to its target, so dvar float matches float. The cast relies on
		// isDecisionVariable being true only for OplDecisionVariableType.
		if (candidate.isDecisionVariable()) {
			return isPerfectMatch(((OplDecisionVariableType) candidate).getTargetType());
		} else if (getInstance() != candidate
				&& OplFloatPlusType.getInstance() != candidate) {
			return false;
		}
		return true;
	}

}
