/*
 * Supplies one shared string type, created on the first getInstance call and returned unchanged
 * afterwards; no OPL class is set.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplStringType extends OplType {

	private static final String NAME = "string";

	private static OplStringType instance = null;

	static OplStringType getInstance() {
		if (instance == null) {
			instance = new OplStringType();
		}
		return instance;
	}

	private OplStringType() {
		super(NAME);
	}

}
