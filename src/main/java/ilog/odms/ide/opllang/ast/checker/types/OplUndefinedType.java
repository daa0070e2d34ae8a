/*
 * Supplies one shared undefined type, made on first request; its getInstance is public, so code
 * outside this package can obtain it.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplUndefinedType extends OplType {
	
	private static final String NAME = "undefined";
	
	private static OplUndefinedType instance = null;
	
	public static OplUndefinedType getInstance() {
		if (instance == null) {
			instance = new OplUndefinedType();
		}
		return instance;
	}
	
	private OplUndefinedType() {
		super(NAME);
	}
}
