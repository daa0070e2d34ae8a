package ilog.odms.ide.opllang.ast.checker.types;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;

/**
 * OPL Class type
 * 
 * 
 */
public class OplClassType extends AbstractScopedOplType {
	/**
	 * Constructor with name and scope
	 * 
	 * @param name
	 * @param scope
	 */
	public OplClassType(String name, Scope scope) {
		super(name, scope);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by name only; field scopes are not compared.
		return (obj instanceof OplClassType) ? getName().equals(
				((OplClassType) obj).getName()) : false;
	}

}
