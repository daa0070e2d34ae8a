/*
 * Checked exception thrown when a type name is not in the table, with the message formed as, for
 * example, foo does not exist.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class TypesDoesNotExistsException extends Exception {

	private static final long serialVersionUID = 1265771355618234743L;

	private final String name;
	
	public TypesDoesNotExistsException(String name) {
		this.name = name;
	}
	
	@Override
	public String getMessage() {
		return name + " does not exist";
	}
}
