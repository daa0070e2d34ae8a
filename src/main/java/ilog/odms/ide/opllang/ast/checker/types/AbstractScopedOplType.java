/*
 * Base for types whose fields are the entries of a Scope. Field indexes follow the order in which
 * names were added to that scope.
 */
package ilog.odms.ide.opllang.ast.checker.types;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;

public class AbstractScopedOplType extends OplType {

	private final Scope scope;

	/**
	 * Constructor with a scope
	 * 
	 * @param name
	 * @param scope
	 */
	public AbstractScopedOplType(String name, Scope scope) {
		super(name);
		this.scope = scope;
	}

	public int size() {
		return scope.size();
	}

	public String getFieldName(int idx) {
		return scope.getElements()[idx];
	}

	public OplType getFieldType(int idx) {
		// The name comes from this scope's own list, so lookup finds it here before it would reach
		// any parent.
		return scope.lookup(scope.getElements()[idx]).getOplType();
	}

	/**
	 * Gets the scope
	 * 
	 * @return
	 */
	public Scope getScope() {
		return scope;
	}
}
