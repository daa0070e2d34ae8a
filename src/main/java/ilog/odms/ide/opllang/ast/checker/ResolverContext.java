/*
 * Holds the state of one resolver run: a scope stack, a stack of current types, the zone context,
 * an element id counter, per-instance type, function and class tables, and the three checkers
 * built on this context. The predefined tables are read once into static fields when the first
 * context is created, and every later context starts from them. Names declared through
 * declareElement get increasing positive ids in the current scope, while predefined names get
 * negative ids. newScopeForJavascript builds the scope a script block sees.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.checker.function.ClassDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionTable;
import ilog.odms.ide.opllang.ast.checker.function.OplScriptDefinitionReader;
import ilog.odms.ide.opllang.ast.checker.problem.IProblemReporter;
import ilog.odms.ide.opllang.ast.checker.scope.ElementAlreadyExistsException;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplAnonymousTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplClassType;
import ilog.odms.ide.opllang.ast.checker.types.OplCollectionType;
import ilog.odms.ide.opllang.ast.checker.types.OplTupleType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.TypeTable;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class ResolverContext {

	/* predefined variable cplex and cp */

	private static final int THIS_OPL_MODEL_ID = -1;
	/**
	 * Fixed negative ids for the predefined names; they can never equal the positive ids handed
	 * out by nextElementId.
	 */
	private static final int CPLEX_ID = -2;
	private static final int CP_ID = -3;
	private static final int SETTINGS_ID = -4;

	/**
	 * Starts at 1 for each instance, so ids are only unique within one context.
	 */
	private int elementId = 1;

	/**
	 * This counter is static and shared by all instances. Each call returns the current value and
	 * then decrements it, starting below the fixed ids above.
	 */
	private static int PredefinedElementId = SETTINGS_ID - 1;

	private SimpleName predefinedCp;

	private SimpleName predefinedCplex;

	private SimpleName predefinedSettings;

	private final Stack<Scope> scopes;

	private TypeTable typeTable;

	/**
	 * Stays null until createPredefinedElements assigns it, which the constructor does before
	 * anything else reads it.
	 */
	private FunctionTable functionTable = null;

	private Map<String, ClassDefinition> classTable = null;

	/**
	 * Static and shared by all instances; predefinedFunctionTable being non-null is what marks the
	 * definitions as already read.
	 */
	private static TypeTable predefinedTypeTable = null;

	private static FunctionTable predefinedFunctionTable = null;

	private static Map<String, ClassDefinition> predefinedClassTable = null;

	/**
	 * the predefined global scripting objects, one per global class
	 * definition
	 */
	private static List<SimpleName> predefinedScriptingObject = null;

	private final ErrorMessageHandler reporter;

	private final ElementDeclarationChecker elementDeclarationChecker;

	private final ExpressionChecker expressionChecker;

	private final ConstraintChecker constraintChecker;

	/**
	 * The void type pushed in the constructor sits at the bottom, so getCurrentType has a value
	 * before any push.
	 */
	private final Stack<OplType> types;

	private OplNode.ZoneContext zoneContext = OplNode.ZoneContext.DEFAULT;

	public ResolverContext(final IProblemReporter reporter) {
		scopes = new Stack<Scope>();
		types = new Stack<OplType>();
		this.reporter = new ErrorMessageHandler(reporter);
		// This must run before pushCurrentType, because it is what sets typeTable. The checkers
		// are built last, after the tables exist.
		createPredefinedElements();
		pushCurrentType(typeTable.getVoidType());
		elementDeclarationChecker = new ElementDeclarationChecker(this);
		expressionChecker = new ExpressionChecker(this);
		constraintChecker = new ConstraintChecker(this);
	}

	private void createPredefinedElements() {
		// Runs for the first instance only. The reader is given this context while its tables are
		// the fresh ones that become the shared predefined set.
		if (predefinedFunctionTable == null) {
			typeTable = new TypeTable();
			functionTable = new FunctionTable();
			classTable = new HashMap<String, ClassDefinition>();

			try {
				OplScriptDefinitionReader reader = new OplScriptDefinitionReader(
						this);
				reader.read();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}

			predefinedTypeTable = typeTable;
			predefinedFunctionTable = functionTable;
			predefinedClassTable = classTable;

			predefinedScriptingObject = new ArrayList<SimpleName>();
			// One name is added per global class, with ids from the static counter: -5, -6 and so
			// on.
			for (ClassDefinition clazz : classTable.values()) {
				if (clazz.isGlobal()) {
					SimpleName predefined = new SimpleName(clazz.getName(),
							new Location(), new Location());
					predefined.setNodeId(NextPredefinedElementId());
					predefined.setOplType(clazz.getOplType());
					predefinedScriptingObject.add(predefined);
				}
			}

		}

		// The class table is a new HashMap with the same entries, so classes added here leave the
		// shared map unchanged. The type and function tables are built from the shared ones.
		typeTable = new TypeTable(predefinedTypeTable);
		functionTable = new FunctionTable(predefinedFunctionTable);
		classTable = new HashMap<String, ClassDefinition>(predefinedClassTable);

		// The cplex, cp and settings names are rebuilt for each instance with their fixed ids,
		// typed from this instance's class table.
		predefinedCplex = new SimpleName("cplex", new Location(),
				new Location());
		predefinedCplex.setNodeId(CPLEX_ID);
		predefinedCplex.setOplType(classTable.get("IloCplex").getOplType());

		predefinedCp = new SimpleName("cp", new Location(), new Location());
		predefinedCp.setNodeId(CP_ID);
		predefinedCp.setOplType(classTable.get("IloCP").getOplType());

		predefinedSettings = new SimpleName("settings", new Location(),
				new Location());
		predefinedSettings.setNodeId(SETTINGS_ID);
		predefinedSettings.setOplType(classTable.get("IloOplSettings")
				.getOplType());
	}

	public OplNode.ZoneContext getZoneContext() {
		return zoneContext;
	}

	public void setZoneContext(OplNode.ZoneContext context) {
		zoneContext = context;
	}

	/* Get Static checker */

	public final ConstraintChecker getConstraintChecker() {
		return constraintChecker;
	}

	public final ExpressionChecker getExpressionChecker() {
		return expressionChecker;
	}

	public final ElementDeclarationChecker getElementDeclarationChecker() {
		return elementDeclarationChecker;
	}

	public final void declareElement(final SimpleName node) {
		declareElement(node, getCurrentType());
	}

	public final void declareElement(final SimpleName node,
			boolean checkDuplicate) {
		declareElement(node, getCurrentType(), checkDuplicate);
	}

	public final void declareElement(final SimpleName node,
			final OplType oplType) {
		declareElement(node, oplType, true);
	}

	/**
	 * The id, type and declaration flag are set before the add. On a duplicate name the node keeps
	 * them and the id is still used up, but the node is not in the scope. An error is reported
	 * only when checkDuplicate is true.
	 */
	public final void declareElement(final SimpleName node,
			final OplType oplType, boolean checkDuplicate) {
		try {
			node.setNodeId(nextElementId());
			node.setOplType(oplType);
			node.setIsDeclaration(true);
			getCurrentScope().add(node.getName(), node);
		} catch (ElementAlreadyExistsException e) {
			if (checkDuplicate)
				getErrorReporter().reportElementAlreadyDeclared(node, node);
		}
	}

	/**
	 * Post-increment, so the first call returns 1, then 2.
	 */
	public int nextElementId() {
		return elementId++;
	}

	/**
	 * Static post-decrement, so the first call returns -5 and the counter keeps falling across all
	 * instances.
	 */
	public static int NextPredefinedElementId() {
		return PredefinedElementId--;
	}

	public OplType getCurrentType() {
		return types.peek();
	}

	public void pushCurrentType(OplType type) {
		types.push(type);
	}

	public OplType popCurrentType() {
		return types.pop();
	}

	public Scope getCurrentScope() {
		return scopes.peek();
	}

	public void pushScope() {
		// The parent is the current top, or null when the stack is empty, as it is for the global
		// scope.
		pushScope(new Scope(scopes.size() == 0 ? null : scopes.peek()));
	}

	public void pushScope(Scope scope) {
		scopes.push(scope);
	}

	public Scope popScope() {
		// Popping the last scope prints a stack trace but still pops, leaving the stack empty.
		if (scopes.size() == 1) {
			try {
				throw new RuntimeException(
						"the stack for scopes cannot be empty !!!!");
			} catch (RuntimeException re) {
				re.printStackTrace();
			}
		}
		return scopes.pop();
	}

	public TypeTable getTypeTable() {
		return typeTable;
	}

	public ErrorMessageHandler getErrorReporter() {
		return reporter;
	}

	public FunctionTable getFunctionTable() {
		return functionTable;
	}

	public Map<String, ClassDefinition> getClassTable() {
		return classTable;
	}

	/**
	 * Replaces an anonymous tuple return type with a concrete type found in the parameters. With
	 * params (int, {T}), an anonymous tuple return becomes T, the item type of {T}. A
	 * collection-of-anonymous-tuple return becomes {T}. The first matching parameter wins, and
	 * with no match the declared type is returned.
	 */
	OplType introspectFunctionReturnType(FunctionDefinition function,
			OplType[] params) {
		OplType returnType = function.getReturnType();

		if (returnType == OplAnonymousTupleType.getInstance()) {

			for (OplType type : params) {
				if (type instanceof OplTupleType) {
					returnType = type;
					break;
				}
				if (type instanceof OplCollectionType) {
					if (((OplCollectionType) type).getItemType() instanceof OplTupleType) {
						returnType = ((OplCollectionType) type).getItemType();
						break;
					}
				}
			}
		} else if (returnType instanceof OplCollectionType
				&& ((OplCollectionType) returnType).getItemType() == OplAnonymousTupleType
						.getInstance()) {

			for (OplType type : params) {
				if (type instanceof OplCollectionType) {
					if (((OplCollectionType) type).getItemType() instanceof OplTupleType) {
						returnType = type;
						break;
					}
				}
			}
		}

		return returnType;
	}

	/**
	 * thisOplModel is typed as a tuple whose scope comes from copying the current scope together
	 * with the IloOplModel class scope. The returned scope has the current scope as its parent and
	 * holds thisOplModel, cp, cplex and settings.
	 */
	Scope newScopeForJavascript() {
		ClassDefinition classDef = getClassTable().get("IloOplModel");
		Scope classScope = ((OplClassType) classDef.getOplType()).getScope();
		OplTupleType thisOplModelType = new OplTupleType("thisOplModel",
				getCurrentScope().copy(classScope));
		thisOplModelType.setOplClass("IloOplModel");
		SimpleName predefinedThisOplModel = new SimpleName("thisOplModel",
				new Location(), new Location());
		predefinedThisOplModel.setNodeId(THIS_OPL_MODEL_ID);
		predefinedThisOplModel.setOplType(thisOplModelType);

		Scope scope = new Scope(getCurrentScope());
		try {
			scope.add(predefinedThisOplModel.getName(),
					predefinedThisOplModel);
			scope.add(predefinedCp.getName(), predefinedCp);
			scope.add(predefinedCplex.getName(), predefinedCplex);
			scope.add(predefinedSettings.getName(), predefinedSettings);
		} catch (ElementAlreadyExistsException e) {

		}

		// Each global scripting object is added on its own, and a name already present is skipped
		// without any report.
		for (SimpleName name : predefinedScriptingObject) {
			try {
				scope.add(name.getName(), name);
			} catch (ElementAlreadyExistsException e) {

			}
		}

		return scope;
	}
}
