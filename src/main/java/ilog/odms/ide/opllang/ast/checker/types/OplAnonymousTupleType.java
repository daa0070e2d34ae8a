/*
 * Lazily created singleton tuple type named "tuple-type", built over an empty scope that has no
 * parent.
 */
package ilog.odms.ide.opllang.ast.checker.types;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;

/**
 * Anonymous tuple type, named <code>tuple-type</code>.
 *
 */
public class OplAnonymousTupleType extends OplTupleType {
	private static final String NAME = "tuple-type";

	public static OplAnonymousTupleType instance = null;

	public static OplAnonymousTupleType getInstance() {
		if (instance == null) {
			instance = new OplAnonymousTupleType();
		}
		return instance;

	}

	private OplAnonymousTupleType() {
		super(NAME, new Scope(null));
	}

	/**
	 * Reports zero fields whatever its scope holds.
	 */
	@Override
	public int size() {
		return 0;
	}

	@Override
	public boolean isPerfectMatch(OplType candidate) {
		return this.equals(candidate);
	}

	/**
	 * Accepts itself and any OplTupleType, including named tuple types, so any tuple can be used
	 * where this type is expected.
	 */
	@Override
	public boolean isCompatibleWith(OplType candidate) {
		if (isPerfectMatch(candidate) || (candidate instanceof OplTupleType))
			return true;
		return false;
	}

}
