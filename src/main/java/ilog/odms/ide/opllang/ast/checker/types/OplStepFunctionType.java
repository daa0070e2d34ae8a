/*
 * Supplies one shared stepFunction type, built on the first getInstance call; it sets no OPL
 * class, so getOplClass returns null.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplStepFunctionType extends OplType {

	private static final String NAME = "stepFunction";

	private static OplStepFunctionType instance = null;

	static OplStepFunctionType getInstance() {
		if (instance == null) {
			instance = new OplStepFunctionType();
		}
		return instance;
	}

	private OplStepFunctionType() {
		super(NAME);
	}

}
