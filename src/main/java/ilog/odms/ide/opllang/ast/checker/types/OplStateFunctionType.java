/*
 * Supplies one shared type named stateFunction, built on the first getInstance call, reused
 * afterwards, and tagged with the OPL class IloStateFunctionExpr.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplStateFunctionType extends OplType {

	private static final String NAME = "stateFunction";

	private static OplStateFunctionType instance = null;

	static OplStateFunctionType getInstance() {
		if (instance == null) {
			instance = new OplStateFunctionType();
		}
		return instance;
	}

	private OplStateFunctionType() {
		super(NAME);
		setOplClass("IloStateFunctionExpr");
	}

}
