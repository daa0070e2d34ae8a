/*
 * Supplies one shared type named userFunction, created on the first getInstance call and reused
 * for every later call.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplUserFunction extends OplType {
	
	private static final String NAME = "userFunction";
	
	private static OplUserFunction instance = null;
	
	static OplUserFunction getInstance() {
		if (instance == null) {
			instance = new OplUserFunction();
		}
		return instance;
	}
	
	private OplUserFunction() {
		super(NAME);
	}
	
}
