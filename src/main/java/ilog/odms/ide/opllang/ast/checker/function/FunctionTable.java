package ilog.odms.ide.opllang.ast.checker.function;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/** a structure used to store all functions
 * and extend it all the definitions in a given 
 * OPL context. Note that kind of:
 * FunctionTable myStdFuncs = new FunctionTable();
 * myStdFuncs.add(new FunctionDefinition("print"));
 * ...
 * FunctionTable funcs = new FunctionTable(myStdFuncs);
 * funcs.add(new FunctionDefinition("sin"));
 * ...
 *    
 * may be helpful.
 * 
 *
 */
public class FunctionTable {

	Hashtable<String, List<FunctionDefinition>> functions;

	/** 
	 * Constructor. This constructor builds a new table empty table
	 */
	public FunctionTable() {
		functions = new Hashtable<String, List<FunctionDefinition>>();
	}
	/** 
	 * Constructor. This constructor builds a new table as an extension
	 * of all existing elements in the specified table.
	 * @param copy
	 */
	public FunctionTable(FunctionTable copy) {
		// Each list is copied, so adding to a name already in the base table leaves the base's
		// list unchanged. The definitions themselves are shared.
		functions = new Hashtable<String, List<FunctionDefinition>>();
		for (Map.Entry<String, List<FunctionDefinition>> entry : copy.functions.entrySet()) {
			functions.put(entry.getKey(), new ArrayList<FunctionDefinition>(entry.getValue()));
		}
	}

	/**
	 * add a function in the table.
	 * Multiple functions with the same name and same arity are supported.
	 * However, it's up to you to make the difference. The solution adopted
	 * by most likely consumers of this interface is to use a FunctionSignature.
	 * @param function the specified function definition
	 */
	public void add(FunctionDefinition function) {
		// Overloads build up in insertion order with no duplicate check.
		List<FunctionDefinition> f = functions.get(function.getName());
		if (f==null) {
			f = new ArrayList<FunctionDefinition>();
		}
		f.add(function);
		// The put is needed for a newly created list, and it stores the same list again otherwise.
		functions.put(function.getName(),f);
	}

	/** get all functions in table having the specified name
	 * @param name the name of the functions you are looking for.
	 * @return a list of functions or null, if no function match
	 */
	public List<FunctionDefinition> get(String name) {
		// Returns null when no function has this name. A null name throws, as Hashtable rejects
		// null keys.
		return functions.get(name);
	}

	/** returns all definitions of the table
	 * 
	 * @return the hashtable that contains all definitions
	 */
	public Hashtable<String, List<FunctionDefinition>> getFunctions() {
		return functions;
	}

	/** return  text representation
	 * @return a String value.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		// Names come out in Hashtable order, not in insertion order.
		for (Map.Entry<String, List<FunctionDefinition>> entry : functions.entrySet()) {
			for (FunctionDefinition func : entry.getValue()) {
				buff.append(func);
				buff.append("\n");
			}
		}
		return buff.toString();
	}
}
