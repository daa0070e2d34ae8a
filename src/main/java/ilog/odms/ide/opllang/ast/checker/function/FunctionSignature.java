/*
 * Describes a function's parameter types, with vararg and multi-dimensional flags, and decides
 * whether a call signature fits it. The type list is filled by a constructor or by add.
 * FonctionSignatureManager matches signatures through isCallableAs, with this as the declared form
 * and the argument as the call. The ignored and deprecated flags come from markers in the attached
 * doc text.
 */
package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.types.OplArrayType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FunctionSignature {

	/**
	 * Parameter types in order; when isVarArg is set, the last entry is the type of every repeated
	 * argument.
	 */
	private final ArrayList<OplType> types;
	private boolean isVarArg;
	private boolean isIgnored = false;
	private boolean isDeprecated = false;
	private boolean isMultiDim;
	private String javaDoc = null;

	/**
	 * Starts empty and non-variadic, and add grows it, as for the main signature of a function
	 * definition.
	 */
	public FunctionSignature() {
		types = new ArrayList<OplType>();
		isVarArg = false;
		isMultiDim = false;
	}

	public FunctionSignature(OplType[] types) {
		this.types = new ArrayList<OplType>();
		isVarArg = false;
		isMultiDim = false;
		int length = types.length;
		for (int i = 0; i < length; i++) {
			OplType t = types[i];
			this.types.add(t);
		}
	}

	public FunctionSignature(OplType[] types, boolean isVarArg, boolean isMultiDim) {
		this.types = new ArrayList<OplType>();
		this.isVarArg = isVarArg;
		this.isMultiDim = isMultiDim;
		int length = types.length;
		for (int i = 0; i < length; i++) {
			OplType t = types[i];
			this.types.add(t);
		}
	}

	public void add(Collection<OplType> arguments) {
		for (OplType type : arguments) {
			types.add(type);
		}
	}

	public void add(OplType type) {
		types.add(type);
	}

	public boolean isIgnored() {
		return isIgnored ;
	}
	
	public void setIgnored(boolean val) {
		isIgnored=val;
	}
	
	public boolean isDeprecated() {
		return isDeprecated;
	}

	public String getJavaDoc() {
		return javaDoc;
	}

	/**
	 * A null or empty text keeps the earlier ignored and deprecated flags; any other text sets
	 * each flag anew from whether it holds the marker.
	 */
	public void setJavaDoc(String javadoc) {
		javaDoc = javadoc;
		if (javadoc != null && javadoc.length() > 0) {
		    isIgnored = javadoc.contains("@ignore");
		    isDeprecated = javadoc.contains("@deprecated");
		}
	}

	public void setVarArg(boolean isVarArg) {
		this.isVarArg = isVarArg;
	}
	
	public boolean isVarArg() {
		return isVarArg ;
	}

	public boolean isMultiDim() {
		return isMultiDim ;
	}

	public void setMultiDim(boolean isMultiDim) {
		this.isMultiDim = isMultiDim;
	}
	
	public int size() {
		return types.size();
	}

	public OplType get(int index) {
		return types.get(index);
	}
	
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		Iterator<OplType> it = types.iterator();
		while(it.hasNext()) {
			buff.append(it.next());
			if (it.hasNext()) {
				buff.append(", ");
			}
		}
		return buff.toString();
	}
	
	@Override
    public boolean equals(Object o) {
		if (!(o instanceof FunctionSignature)) {
			return false; 
		}
		return this.equals((FunctionSignature)o);
    }

	/**
	 * Checks, position by position, that each declared type accepts the other's type. With a
	 * variadic this, other needs at least as many types as this, so a call must pass one or more
	 * repeated arguments: declared (int, float...) takes (int, float, float) but not (int).
	 */
	boolean isCallableAs(FunctionSignature other) {
		if (this==other)
		    return true;
		if (isVarArg) {
			final int prefixArgs = types.size() - 1;
			int i;
			if (other.types.size() - 1 < prefixArgs) {
				return false;
			}
			for (i=0 ; i<prefixArgs ; i++) {
				final OplType left = types.get(i);
				final OplType right = other.get(i);
				if (!left.isCompatibleWith(right)) {
					return false;
				}
			}
			// Two variadic signatures only need their last types to agree.
			if (other.isVarArg) {
				final OplType left = types.get(i);
				final OplType right = other.get(i);
				return left.isCompatibleWith(right);
			}
			// the last type of this signature must accept every remaining argument
			final OplType left = types.get(i);
			for ( ; i<other.types.size() ; i++) {
				final OplType right = other.types.get(i);
				if (!left.isCompatibleWith(right)) {
					return false;
				}
			}
			return true;
		} else if (other.isVarArg) {
			return false;
		} else {
			if (types.size() != other.types.size()) {
				return false;
			}
			for (int i=0 ; i<types.size() ; i++) {
				final OplType left = types.get(i);
				final OplType right = other.types.get(i);
				if (!left.isCompatibleWith(right)) {
					// For a multi-dimensional signature, array types whose item types match are
					// enough, and this returns true at once without checking later positions.
					if (isMultiDim && left instanceof OplArrayType) {
						final OplType targetLeft = ((OplArrayType)left).getTargetItemType();
						final OplType targetRight = ((OplArrayType)right).getTargetItemType();
						if (targetLeft.isCompatibleWith(targetRight)) {
							return true;
						}
					}
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * Compares types by identity, in order; the vararg and multi-dimensional flags play no part.
	 */
	private boolean equals(FunctionSignature o) {
		if (o.types.size() != types.size()) {
			return false;
		}
		Iterator<OplType> thisIt = types.iterator();
		Iterator<OplType> oIt = o.types.iterator();
		while (thisIt.hasNext()) {
			if (!(thisIt.next() == oIt.next())) {
				return false;
			}
		}
		return true;
	}

}
