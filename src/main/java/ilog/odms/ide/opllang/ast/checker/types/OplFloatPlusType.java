/*
 * Lazily created singleton for "float+", whose rules accept float and fall back to the integer
 * rules of OplIntType.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplFloatPlusType extends OplType {
	private static final String NAME = "float+";

	private static OplFloatPlusType instance = null;

	static OplFloatPlusType getInstance() {
		if (instance == null) {
			instance = new OplFloatPlusType();
		}
		return instance;
	}

	private OplFloatPlusType() {
		super(NAME);
	}

	@Override
	public boolean isCompatibleWith(OplType candidate) {
		// Anything that int accepts is accepted here too, for example int+, boolean, or a dvar
		// over int.
		if (!isPerfectMatch(candidate))
			if (!OplIntType.getInstance().isCompatibleWith(candidate))
				return false;
		return true;
	}

	@Override
	public boolean isPerfectMatch(OplType candidate) {
		// A perfect match is this type or the float singleton, compared by identity. Unlike
		// OplFloatType, this method does not unwrap decision-variable candidates.
		if (!this.equals(candidate))
			if (OplFloatType.getInstance() != candidate)
				return false;
		return true;
	}
}
