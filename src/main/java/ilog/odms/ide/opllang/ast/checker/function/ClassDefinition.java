package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.scope.ElementAlreadyExistsException;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplClassType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import java.util.HashMap;

/** A structure describing an OPL class
 * 
 *
 */
public class ClassDefinition {

	private final String name;
	private final OplClassType oplType;
	private int id=0;
	private boolean isGlobal=false;
	
	HashMap<String , FunctionDefinition> functions = new HashMap<String, FunctionDefinition>();
	HashMap<String , PropertyDefinition> properties = new HashMap<String, PropertyDefinition>();
	
	/** Constructor
	 * @param name name of the class
	 */
	public ClassDefinition(String name) {
		this.name = name;
	    // Each class gets its own new Scope, so member lookups through the class type see only the
	    // methods and properties added to this instance.
	    oplType = new OplClassType(name, new Scope(null));
	}

	/** returns the name of the class
	 * @return a name
	 */
	public String getName() {
		return name;
	}

	/** returns the OPL type of the class
	 * 
	 * @return an OPL type
	 */
	public OplType getOplType() {
		return oplType;
	}

	/** returns true if the class is marked as global
	 * 
	 * @return true if the class is global
	 */
	public boolean isGlobal() {
		return isGlobal;
	}
	
	/** set if the class is global
	 * 
	 * @param isGlobal
	 */
	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}
	
	/** returns the methods of this class
	 * 
	 * @return a map of methods
	 */
	public HashMap<String , FunctionDefinition> getMethods() {
		// This is the live map, so entries put here directly never reach the scope of the OPL
		// type.
		return functions;
	}

	/** returns the properties of this class
	 * 
	 * @return a map of properties
	 */
	public HashMap<String , PropertyDefinition> getProperties() {
		return properties;
	}

	/** set its id
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/** returns the id of this class
	 * 
	 * @return an id or 0 if its id is undefined
	 */
	public int getId() {
		return id;
	}

	/** return  text representation
	 * @return a String value.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(getName()).append(": ");
		return buff.toString();
	}

	/** add a method to the class
	 * @param method a method
	 */
	public void add(FunctionDefinition method) {
		// On a duplicate name the scope rejects the second node and the map is left as it is, so
		// both keep the first member; the exception is ignored.
		try {
			// The node carries only the return type, so a lookup through the scope yields the
			// member's result type, not its signature.
			SimpleName node = new SimpleName(method.getName(), null, null);
			node.setOplType(method.getReturnType());
			oplType.getScope().add(method.getName(), node);
			functions.put(method.getName(),method);
		} catch (ElementAlreadyExistsException e) {
		}
	}

	/** add a property to this class
	 * @param property
	 */
	public void add(PropertyDefinition property) {
		// Methods and properties share one scope, so a property named like an existing member goes
		// neither into the scope nor into the map.
		try {
			SimpleName node = new SimpleName(property.getName(), null, null);
			node.setOplType(property.getReturnType());
			oplType.getScope().add(property.getName(), node);
			properties.put(property.getName(),property);
		} catch (ElementAlreadyExistsException e) {
		}
	}
}
