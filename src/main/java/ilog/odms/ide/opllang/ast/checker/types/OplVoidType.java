/*
 * Supplies one shared void type, created when first requested; it also serves as the item type of
 * the empty set type.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplVoidType extends OplType {
	
	private static String NAME = "void";
	
	private static OplVoidType instance = null;
	
	public static OplVoidType getInstance() {
		if (instance == null) {
			instance = new OplVoidType();
		}
		return instance;
	}
	
	private OplVoidType() {
		super(NAME);
	}

}
