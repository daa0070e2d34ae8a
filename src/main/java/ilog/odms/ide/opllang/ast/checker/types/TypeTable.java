/*
 * Keeps a name-to-type map for the checker, filled at construction with the shared predefined
 * types, decision-variable wrappers and some of their array types. Set and array types are looked
 * up by a generated name and created on first request, so repeated requests for the same item type
 * return the same object. Lookups by name throw a checked exception when the name is absent, while
 * the typed getters return the shared instances directly. A copy gets its own map that holds the
 * same type objects.
 */
package ilog.odms.ide.opllang.ast.checker.types;

import java.util.Hashtable;
import java.util.Map;

public class TypeTable {
	
	/**
	 * Keyed by type name; Hashtable rejects null keys and values with a NullPointerException, and
	 * putting an existing name replaces the earlier entry.
	 */
	private final Map<String, OplType> types;
	
	public TypeTable() {
		this.types = new Hashtable<String, OplType>();
		createPredefinedTypes();
	}
	
	/** Creates a shallow copy. */
	public TypeTable(TypeTable copy) {
		this.types = new Hashtable<String, OplType>(copy.types);
	}
	
	
	/**
	 * Kept static and out of the map: only their decision-variable wrappers are added, and these
	 * same objects must be passed back when looking those wrappers up.
	 */
	private static final OplType hiddenIntervalType = new OplType("interval");
	private static final OplType hiddenSequenceType = new OplType("sequence");
	
	/**
	 * Adds each predefined type under its own name; the wrappers below keep their base type and
	 * are keyed by their own generated names.
	 */
	private void createPredefinedTypes() {
		add(OplUndefinedType.getInstance());
		add(OplVoidType.getInstance());
		add(OplBooleanType.getInstance());
		add(OplIntType.getInstance());
		add(OplIntPlusType.getInstance());
		add(OplFloatType.getInstance());
		add(OplFloatPlusType.getInstance());
		add(OplStringType.getInstance());
		add(OplPwlFunction.getInstance());
		add(OplUserFunction.getInstance());
		add(OplCumulFunction.getInstance());
		add(OplStateFunctionType.getInstance());
		add(OplStepFunctionType.getInstance());
		
		add(OplAnonymousTupleType.getInstance());
		
		add(OplRangeIntType.getInstance());
		add(OplRangeFloatType.getInstance());
		add(OplConstraintType.getInstance());
		
		OplDecisionVariableType dvInt = new OplDecisionVariableType(OplIntType.getInstance());
		OplDecisionVariableType dvIntPlus = new OplDecisionVariableType(OplIntPlusType.getInstance());
		OplDecisionVariableType dvFloat = new OplDecisionVariableType(OplFloatType.getInstance());
		OplDecisionVariableType dvFloatPlus = new OplDecisionVariableType(OplFloatPlusType.getInstance());
		OplDecisionVariableType dvBool = new OplDecisionVariableType(OplBooleanType.getInstance());
		OplDecisionVariableType dvInterval = new OplDecisionVariableType(hiddenIntervalType);
		OplDecisionVariableType dvSequence = new OplDecisionVariableType(hiddenSequenceType);
		
		add(dvInt);
		add(dvIntPlus);
		add(dvFloat);
		add(dvFloatPlus);
		add(dvBool);
		add(dvInterval);
		add(dvSequence);
		
		// Predefined array types
		getArrayType(dvInt);
		getArrayType(dvIntPlus);
		getArrayType(dvFloat);
		getArrayType(dvFloatPlus);
		getArrayType(dvBool);
		getArrayType(dvInterval);
		
		getArrayType(OplConstraintType.getInstance());
		
	}
	
	/**
	 * Lets a type be registered under an identifier other than its own name, for example an alias.
	 */
	public void add(String identifier, OplType node) {
		types.put(identifier, node);
	}
	
	protected void add(OplType node) {
		types.put(node.getName(), node);
	}
	
	/**
	 * Builds the key with OplSetType.createName, creates and adds the set type only when that key
	 * is missing, then reads it back so the stored object is returned.
	 */
	public OplSetType getSetType(OplType itemType) {
		String setTypeName = OplSetType.createName(itemType);
		
		if (!contains(setTypeName)) {
			add(new OplSetType(itemType));
		}
		OplSetType setType = null;
		
		try {
			setType = (OplSetType) get(setTypeName);
		} catch (TypesDoesNotExistsException e) {
			// Should never happens ...
			// We add it before
		}
	
		return setType;
	}
	
	/**
	 * Works like getSetType but for arrays, so calling it twice with the same item type yields the
	 * same stored object.
	 */
	public OplArrayType getArrayType(OplType itemType) {
		String arrayTypeName = OplArrayType.createName(itemType);
		
		if (!contains(arrayTypeName)) {
			add(new OplArrayType(itemType));
		}
		OplArrayType arrayType = null;
		
		try {
			arrayType = (OplArrayType) get(arrayTypeName);
		} catch (TypesDoesNotExistsException e) {
			// Should never happens ...
			// We add it before
		}
	
		return arrayType;
	}
	
	/**
	 * The containsKey check lets a missing name be reported with a checked exception instead of a
	 * null result; Hashtable cannot store null, so a present key always gives a non-null type.
	 */
	public OplType get(String name) throws TypesDoesNotExistsException {
		if (!types.containsKey(name)) {
			throw new TypesDoesNotExistsException(name);
		}
		return types.get(name);
	}
	
	public boolean contains(String name) {
		return types.containsKey(name);
	}
	
	public OplUndefinedType getUndefinedType() {
		return OplUndefinedType.getInstance();
	}
	
	public OplVoidType getVoidType() {
		return OplVoidType.getInstance();
	}
	
	public OplBooleanType getBooleanType() {
		return OplBooleanType.getInstance();
	}
	
	public OplIntType getIntType() {
		return OplIntType.getInstance();
	}
	
	public OplIntPlusType getIntPlusType() {
		return OplIntPlusType.getInstance();
	}
	
	public OplFloatType getFloatType() {
		return OplFloatType.getInstance();
	}
	
	public OplFloatPlusType getFloatPlusType() {
		return OplFloatPlusType.getInstance();
	}
	
	public OplConstraintType getConstraintType() {
		return OplConstraintType.getInstance();
	}
	
	public OplStringType getStringType() {
		return OplStringType.getInstance();
	}
	
	public OplAnonymousTupleType getAnonymousTupleType() {
		return OplAnonymousTupleType.getInstance();
	}
	
	public OplRangeIntType getRangeIntType() {
		return OplRangeIntType.getInstance();
	}
	
	public OplRangeFloatType getRangeFloatType() {
		return OplRangeFloatType.getInstance();
	}
	
	public OplStateFunctionType getStateFunctionType() {
		return OplStateFunctionType.getInstance();
	}
	
	/**
	 * The empty set is modelled as a set of void, created in this table on the first call.
	 */
	public OplSetType getEmptySetType() {
		return getSetType(getVoidType());
	}

	/**
	 * Looks up the key that OplDecisionVariableType.createName builds from the target's name, so
	 * it finds only a wrapper that was added under that same name.
	 */
	public OplDecisionVariableType getDecisionVariableType(OplType target) throws TypesDoesNotExistsException {
		return (OplDecisionVariableType) get(OplDecisionVariableType.createName(target.getName()));
	}
	
	public OplDecisionVariableType getIntervalType() {
		try {
			// The wrapper was added in the constructor and is kept by copies, so null is returned
			// only if that entry is missing.
			return getDecisionVariableType(hiddenIntervalType);
		} catch (TypesDoesNotExistsException ex) {
			return null;
		}
	}
	
	public OplDecisionVariableType getSequenceType() {
		try {
			return getDecisionVariableType(hiddenSequenceType);
		} catch (TypesDoesNotExistsException ex) {
			return null;
		}
	}
	
	public OplType getPwlFunctionType() {
		return OplPwlFunction.getInstance();
	}
	
	public OplType getStepFunctionType() {
		return OplStepFunctionType.getInstance();
	}
	
	@Override
	public String toString() {
		// For keys a and b this yields the lines Types: and : [ 'a', 'b', '' ], with keys in the
		// Hashtable's own iteration order.
		StringBuffer buf = new StringBuffer("Types:\n");
	
		buf.append(": [ '");
		for (String name : types.keySet()) {
			buf.append(name).append("', '");
		}
		buf.append("' ] ");
		
		return buf.toString();
	}
}
