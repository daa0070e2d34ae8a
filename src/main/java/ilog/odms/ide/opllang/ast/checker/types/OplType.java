/*
 * Base of all checker types: it holds an immutable name used as the type's key and printed form,
 * plus an optional OPL class name. By default compatibility means a perfect match.
 */
package ilog.odms.ide.opllang.ast.checker.types;

public class OplType {
	
	private final String name;
	private String oplClassName;
	
	public String getOplClass() {
		return oplClassName;
	}
	public void setOplClass(String oplClass) {
		oplClassName = oplClass;
	}
	
	public OplType(String aName) {
		name = aName;
	}

	public String getName() {
		return name;
	}
	
	public boolean isDecisionVariable() {
		return false;
	}
	
	public boolean isCompatibleWith(OplType candidate) {
		return isPerfectMatch(candidate);
	}
	
	@Override
	public String toString() {
		return this.name;
	}

	public boolean isPerfectMatch(OplType candidate) {
		// OplType itself inherits Object.equals, so unless a subclass overrides equals this is
		// reference identity.
		return this.equals(candidate);
	}
	
	public String printDetails() {
		return toString();
	}
}
