/*
 * Lazily created singleton for "constraint", mapped to the OPL class IloConstraint. The private
 * constructor makes getInstance the only way to obtain it.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplConstraintType extends OplType {
	public static final String NAME = "constraint";

	private static OplConstraintType instance = null;

	private OplConstraintType() {
		super(NAME);
		setOplClass("IloConstraint");
		
	}

	static OplConstraintType getInstance() {
		if (instance == null) {
			instance = new OplConstraintType();
		}
		return instance;
	}
}
