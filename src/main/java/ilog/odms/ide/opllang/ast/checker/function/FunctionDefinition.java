package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.OplUndefinedType;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.Collection;

/** A structure describing an OPL function, method or property.
 * 
 *
 */
public class FunctionDefinition {

	private final String name;
	private OplType returnType;
	private int id=0;
	private boolean isConstructor=false;
	private boolean isGlobal=false;
	/**
	 * Holds the main signature and the per-context allow and deny rules.
	 */
	private FonctionSignatureManager functionSignatureManager;
	
	/**
	 * Returns the live manager, so changes made through it affect this definition.
	 */
	public FonctionSignatureManager getSignatures() {
		return functionSignatureManager;
	}

	/** Constructor
	 * 
	 * @param name name of the function
	 */
	public FunctionDefinition(String name) {
		this.name = name;
		functionSignatureManager = new FonctionSignatureManager();
		// The return type stays undefined until setReturnType is called.
		returnType = OplUndefinedType.getInstance();
	}

	/** returns the name of the static method or function
	 * 
	 * @return a name
	 */
	public String getName() {
		return name;
	}

	/** Add context to this function
	 * @param context name of the context
	 * @param type  can be "allow", "deny"  or "denyname"
	 * @param arguments argyments for the description
	 * @param isVarArg can be true for the last argument
	 * @param isMultiDim can be true for the last argument
	 * @return a FunctionSignature
	 */
	public FunctionSignature addContext(String context, String type, Collection<OplType> arguments, boolean isVarArg, boolean isMultiDim) {
		return functionSignatureManager.addContext(context, type, arguments, isVarArg, isMultiDim);
	}

	/** Return true if the function can be used in the specified context
	 * @param context
	 * @return true if the function is available
	 */
	public boolean isAvailable(OplNode.ZoneContext context, FunctionSignature signature) {
		// Only contexts registered through addContext can make the function available.
		return functionSignatureManager.isAvailable(context, signature);
	}

	/** set the id attached to this description
	 * 
	 * @param id an id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/** returns the id attached to this description
	 * @return an id or 0 if its id is undefined
	 */
	public int getId() {
		return id;
	}

	/** returns true if the method is marked as global
	 * @return true if the method is global
	 */
	public boolean isGlobal() {
		return isGlobal;
	}

	/** set if the method is global
	 * @param isGlobal
	 */
	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}

	/** returns true if this function is marked as constructor of a class instance
	 * @return true if this function is marked as constructor.
	 */
	public boolean isConstructor() {
		return isConstructor;
	}
	
	/** sets if this function is marked as constructor of a class instance
	 * @param isConstructor
	 */
	public void setIsConstructor(boolean isConstructor) {
		this.isConstructor = isConstructor;
	}
	
	/** set the return type of the function/method/property
	 * 
	 * @param type
	 */
	public void setReturnType(OplType type) {
		returnType = type;
	}

	/** Return the return type of the function
	 * @return an OPL  type
	 */
	public OplType getReturnType() {
		return returnType;
	}

	/** return  text representation
	 * @return a String value.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(getName()).append(": ");
		// The result is the name, then the comma-separated parameter types, then the return type.
		buff.append(getSignature());
		buff.append("  =>  ").append(getReturnType());
		return buff.toString();
	}

	/** return the number of fixed arguments
	 * @return the size of the function
	 */
	public int getArity() {
		// Counts the types of the main signature, with a vararg last type counted once.
		return functionSignatureManager.getMainSignature().size();
	}

	/** return the signatures of the function
	 * 
	 * @return a signature
	 */
	public FunctionSignature getSignature() {
		return functionSignatureManager.getMainSignature();
	}

}
