/*
 * Lazily created singleton for "int+".
 */
package ilog.odms.ide.opllang.ast.checker.types;

/**
 * OplIntPlusType class.
 * 
 */
public class OplIntPlusType extends OplType {
	private static final String NAME = "int+";

	private static OplIntPlusType instance = null;

	static OplIntPlusType getInstance() {
		if (instance == null) {
			instance = new OplIntPlusType();
		}
		return instance;
	}

	private OplIntPlusType() {
		super(NAME);
	}

	@Override
	public boolean isCompatibleWith(OplType candidate) {
		if (!isPerfectMatch(candidate)) {
			// Any other candidate is decided by the compatibility rule that boolean inherits.
			if (!OplBooleanType.getInstance().isCompatibleWith(candidate))
				return false;
		}
		return true;
	}

	@Override
	public boolean isPerfectMatch(OplType candidate) {
		// A perfect match covers this type, int and boolean. Int and boolean are compared by
		// identity, and a dvar is not unwrapped.
		if (!this.equals(candidate)) {
			if (OplIntType.getInstance() != candidate) {
				if (OplBooleanType.getInstance() != candidate) {
					return false;
				}
			}
		}
		return true;
	}

}
