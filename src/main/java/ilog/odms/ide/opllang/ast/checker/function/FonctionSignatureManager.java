package ilog.odms.ide.opllang.ast.checker.function;

import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.OplNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** This class collects all signatures associated with a function and some signatures
 * associated with contexts where the function is allowed.
 */
public class FonctionSignatureManager {

	
	/**
	 * A list of signatures where one entry callable as the given signature is enough for a match.
	 */
	public static class ArraySignature extends ArrayList<FunctionSignature> {
		private static final long serialVersionUID = 7637047848632474732L;

		public boolean exists(FunctionSignature signature) {
			Iterator<FunctionSignature> iterator = iterator();
			while (iterator.hasNext()) {
				FunctionSignature current = iterator.next();
				if (current.isCallableAs(signature)) {
					return true;
				}
			}
			return false;
		}
	}
	
	/** This class contains the allow and deny signatures associated
	 * with a function at a given zone context.
	 */
	public static class ZoneContextSignatures {
		private FunctionSignature defaultSignature;
		private final ArraySignature allowedSignatures;
		private final ArraySignature deniedSignatures;
		private final ArraySignature deniedNameContexts;

		protected ZoneContextSignatures(FunctionSignature defaultSignature) {
			this.defaultSignature = defaultSignature;
			this.allowedSignatures = new ArraySignature();
			this.deniedSignatures = new ArraySignature();
			// any entry denies the function name whatever the signature
			this.deniedNameContexts = new ArraySignature() {
				private static final long serialVersionUID = 3587795668844505617L;

				@Override
				public boolean exists(FunctionSignature signature) {
					if (size() > 0) {
						return true;
					}
                    return false;
				}
			};
		}

		/** return the allowed signatures
		 * @return a list of signature
		 */
		public List<FunctionSignature> getAllowedSignatures() {
			return allowedSignatures;
		}

		/** return the denied signatures
		 * @return a list of signature
		 */
		public List<FunctionSignature> getDeniedSignatures() {
			return deniedSignatures;
		}

		/** return the denied signatures names
		 * @return a list of signature
		 */
		public List<FunctionSignature> getDeniedNameSignatures() {
			return deniedNameContexts;
		}

		/** return true if the function can be used in this context with a specific signature
		 * @param signature a signature
		 * @return true if the function is available
		 */
		protected boolean isAvailable(FunctionSignature signature) {
			// The order of the checks matters. An allowed match wins over any deny, a name deny is
			// checked before the denied signatures, and only if no list decides does the default
			// signature apply.
			if (allowedSignatures.exists(signature)) {
				return true;
			}
			if (deniedNameContexts.exists(signature)) {
				return false;
			}
			if (deniedSignatures.exists(signature)) {
				return false;
			}
			// The default is the manager's main signature object itself, so parameters added later
			// through addParamType are seen here too.
			return defaultSignature.isCallableAs(signature);
		}
	}
	
	private final FunctionSignature mainSignature;
	/**
	 * A zone context missing from this map makes the function unavailable there.
	 */
	HashMap<OplNode.ZoneContext, ZoneContextSignatures> contexts = null;
	
	/** Constructor
	 */
	public FonctionSignatureManager() {
		mainSignature = new FunctionSignature();
		contexts = new HashMap<OplNode.ZoneContext, ZoneContextSignatures>();
	}
	
	/** Add asupplementary param to the main signature of the function
	 * @param type
	 */
	public void addParamType(OplType type) {
		mainSignature.add(type);
	}

	/** Return the main signature of the function
	 * @return a signature
	 */
	public FunctionSignature getMainSignature() {
		return mainSignature;
	}

	/** Return the signatures registered for the specified context
	 * @param zoneContext
	 * @return the signatures of the context or null
	 */
	public ZoneContextSignatures get(OplNode.ZoneContext zoneContext) {
		return contexts.get(zoneContext);
	}

	/** Return true if the function can be used in the specified context
	 * @param context
	 * @return true if the function is available
	 */
	protected boolean isAvailable(OplNode.ZoneContext context, FunctionSignature signature) {
		// A context with no entry returns false with no fallback. EVAL is consulted only when the
		// context has entries that reject the signature.
		ZoneContextSignatures zoneContextSignatures = contexts.get(context);
		boolean available;
		if (zoneContextSignatures != null) {
			available = zoneContextSignatures.isAvailable(signature);
			if (available) {
				return available;
			}
			zoneContextSignatures = contexts.get(OplNode.ZoneContext.EVAL);
			if (zoneContextSignatures != null) {
				return zoneContextSignatures.isAvailable(signature);
			}
		}
		return false;
	}

	/** Add context to this function
	 * @param contextname name of the context
	 * @param type  can be "allow", "deny"  or "denyname"
	 * @param arguments argyments for the description
	 * @param isVarArg can be true for the last argument
	 * @param isMultiDim can be true for the last argument
	 * @return a FunctionSignature
	 */
	public FunctionSignature addContext(String contextname, String type, Collection<OplType> arguments, boolean isVarArg, boolean isMultiDim) {
		FunctionSignature signature = null;
		OplNode.ZoneContext context = OplNode.ZoneContext.GetZoneContext(contextname);
		ZoneContextSignatures contextSignatures;
		if (!contexts.containsKey(context)) {
			// The first entry for a context creates its record, with the main signature as
			// default.
			contextSignatures = new ZoneContextSignatures(getMainSignature());
			contexts.put(context, contextSignatures);
		} else {
			contextSignatures = contexts.get(context);
		}
		// A type other than the three strings still creates the context record, which makes the
		// default signature apply there. No signature is added and null is returned.
		if ("allow".equals(type)) { //$NON-NLS-1$
			signature = add(contextSignatures.getAllowedSignatures(), arguments, isVarArg, isMultiDim);
		} else if ("denyname".equals(type)) { //$NON-NLS-1$
			signature = add(contextSignatures.getDeniedNameSignatures(), arguments, isVarArg, isMultiDim);
		} else if ("deny".equals(type)) { //$NON-NLS-1$
			signature = add(contextSignatures.getDeniedSignatures(), arguments, isVarArg, isMultiDim);
			return signature;
		}
		return signature;
	}
	
	private FunctionSignature add(List<FunctionSignature> list, Collection<OplType> arguments, boolean isVarArg, boolean isMultiDim) {
		// The arguments are copied into the new signature, so later changes to the collection do
		// not affect it.
		FunctionSignature signature = new FunctionSignature(arguments.toArray(new OplType[arguments.size()]), isVarArg, isMultiDim);
		list.add(signature);
		return signature;
	}
}
