/*
 * Walks a jsdt JavaScript AST for a script fragment embedded in a larger file and turns it into a
 * tree of JavascriptStatement nodes that hold OPL expression nodes, typed through the
 * ResolverContext. preVisit and postVisit bracket every ProgramElement. Each one gets a statement
 * pushed on the StatementManager and a fresh list pushed on the ExpressionManager, and on exit the
 * collected expressions become that statement's children. Only outermost statements land in the
 * result list that getNodes returns. Expression visitors push temporary lists, visit sub-nodes by
 * hand, then pop them to combine the results into field accesses, array slots or function calls.
 * Declarations register names in the resolver's current scope, and scopes pushed for function
 * bodies or member lookups are popped in finally blocks.
 */
package ilog.odms.ide.opllang.ast.checker;

import ilog.odms.ide.opllang.ast.checker.function.ClassDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionDefinition;
import ilog.odms.ide.opllang.ast.checker.function.FunctionSignature;
import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.AbstractScopedOplType;
import ilog.odms.ide.opllang.ast.checker.types.OplArrayType;
import ilog.odms.ide.opllang.ast.checker.types.OplClassType;
import ilog.odms.ide.opllang.ast.checker.types.OplCollectionType;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.node.Location;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LiteralExpression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptArraySlot;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptFunctionInvocation;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import static org.eclipse.wst.jsdt.core.dom.ASTNode.*;

import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.ArrayAccess;
import org.eclipse.wst.jsdt.core.dom.ClassInstanceCreation;
import org.eclipse.wst.jsdt.core.dom.FieldAccess;
import org.eclipse.wst.jsdt.core.dom.ForInStatement;
import org.eclipse.wst.jsdt.core.dom.ForStatement;
import org.eclipse.wst.jsdt.core.dom.FunctionDeclaration;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.IfStatement;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.NumberLiteral;
import org.eclipse.wst.jsdt.core.dom.ProgramElement;
import org.eclipse.wst.jsdt.core.dom.StringLiteral;
import org.eclipse.wst.jsdt.core.dom.VariableDeclarationExpression;
import org.eclipse.wst.jsdt.core.dom.VariableDeclarationFragment;
import org.eclipse.wst.jsdt.core.dom.WithStatement;

/**
 * Holds the state of one traversal: the result list, both stacks and the literal flag are filled
 * during accept and read through getNodes afterwards.
 */
public class JavascriptASTVisitor extends ASTVisitor {

	/** stack of expression lists collected while visiting the AST. */
	private final ExpressionManager exprManager;

	/**
	 * Tracks the chain of enclosing statements; its top receives the scopes and expressions
	 * produced while that statement is open.
	 */
	private final StatementManager statementManager;

	/** list of OplASTNode to be returned. */
	private final ArrayList<OplNode> nodes;

	/**
	 * Source of scopes, declarations, lookups and the function, class and type tables used to type
	 * every node built here.
	 */
	private final ResolverContext resolverContext;

	/**
	 * The AST to be translated. This AST comes from a unit using html and
	 * javascript.
	 */
	private final JavaScriptUnit javascriptUnit;

	/**
	 * Added to every jsdt character offset so locations point into the enclosing file rather than
	 * into the script fragment.
	 */
	private final int deltaOffset;

	/**
	 * Line of the enclosing file where the fragment starts; createLocation adds it, minus one, to
	 * each 1-based jsdt line.
	 */
	private final int deltaLine;

	/**
	 * Stamped on the simple names, field accesses and array slots built by this visitor.
	 */
	private final String filename;

	/**
	 * Utility class to handle statements in the JavaScript AST visitor.
	 */
	private class StatementManager {
		/**
		 * The top is the innermost open statement, and the entries below it are its ancestors in
		 * order.
		 */
		private final Stack<JavascriptStatement> statements;

		public StatementManager() {
			statements = new Stack<JavascriptStatement>();
		}

		/**
		 * Links the new statement as a child of the current top before making it the top, so
		 * nesting on the stack mirrors nesting in the jsdt tree.
		 */
		public void pushStatement(final JavascriptStatement statement) {
			if (!statements.empty()) {
				statements.peek().addChild(statement);
			}
			statements.push(statement);
		}

		/**
		 * Pairs with pushStatement from postVisit and throws EmptyStackException if no statement
		 * is open.
		 */
		public JavascriptStatement popStatement() {
			return statements.pop();
		}

		public boolean hasMoreStatement() {
			return statements.empty() == false;
		}

		/**
		 * Requires an open statement, since peek on an empty stack throws EmptyStackException.
		 */
		public void addScope(final Scope scope) {
			statements.peek().addScope(scope);
		}

		/**
		 * Attaches an expression directly to the innermost statement; postVisit uses this to move
		 * a whole popped list onto it.
		 */
		public void addExpression(final OplNode exp) {
			statements.peek().addChild(exp);
		}
	}

	/**
	 * Utility class to manage expressions in the JavaScript AST visitor.
	 * Expressions are stacked into a list in order to be available when we go
	 * up in the AST. Typical use is as follow:
	 * <ol>
	 * <li>The statements pushes a new list of expressions.</li>
	 * <li>The components used in the statement are visited.</li>
	 * <li>Once the statements is visited all expressions from the last list
	 * could be retrieved.</li>
	 * </ol>
	 */
	private class ExpressionManager {
		/**
		 * One list per open statement or per sub-expression being inspected; the top list collects
		 * whatever the current visit produces.
		 */
		private final Stack<List<OplNode>> exprsStack;

		public ExpressionManager() {
			exprsStack = new Stack<List<OplNode>>();
		}

		/**
		 * Adds an expression to the list at the top of the stack.
		 * 
		 * @param expression
		 */
		public void addExpression(final OplNode expression) {
			// Throws EmptyStackException if no list is open.
			exprsStack.peek().add(expression);
		}

		public List<OplNode> pop() {
			// Returns null instead of throwing on an empty stack; each pop in this class follows a
			// matching push.
			return exprsStack.empty() ? null : exprsStack.pop();
		}

		public void push() {
			exprsStack.push(new ArrayList<OplNode>());
		}

		/**
		 * Passes a sub-expression's nodes up to the enclosing list unchanged when they cannot be
		 * combined into one node.
		 */
		public void addExpressions(final List<OplNode> list) {
			for (OplNode node : list) {
				addExpression(node);
			}
		}
	}

	/**
	 * offset and line become deltaOffset and deltaLine, the fragment's position inside the file
	 * named by filename.
	 */
	public JavascriptASTVisitor(final ResolverContext resolverContext,
			final JavaScriptUnit javascriptUnit, final String filename,
			final int offset, final int line) {
		this.resolverContext = resolverContext;
		nodes = new ArrayList<OplNode>();
		exprManager = new ExpressionManager();
		statementManager = new StatementManager();
		this.javascriptUnit = javascriptUnit;
		this.filename = filename;
		this.deltaOffset = offset;
		this.deltaLine = line;
	}

	@Override
	public void preVisit(final ASTNode node) {
		// Only program elements open a statement; other nodes just add to the current expression
		// list.
		if (node instanceof ProgramElement) {
			final JavascriptStatement statement = new JavascriptStatement(
					createStartLocation(node), createEndLocation(node));
			statement.setAstNode(node);
			// The statement must be open before any child visit, so that children can add scopes
			// and expressions to it.
			statementManager.pushStatement(statement);
			exprManager.push();
		}
	}

	@Override
	public void postVisit(final ASTNode node) {
		if (node instanceof ProgramElement) {
			// Pops the list opened in preVisit for this node and moves each expression a visit
			// added there onto the statement before it closes.
			List<OplNode> list = exprManager.pop();
			for (OplNode expression : list) {
				statementManager.addExpression(expression);
			}
			final JavascriptStatement top = statementManager
					.popStatement();
			// Only a statement with no enclosing statement becomes a result root; nested ones are
			// already children through pushStatement.
			if ( ! statementManager.hasMoreStatement()) {
				nodes.add(top);
			}
		}
	}

	@Override
	public boolean visit(final ArrayAccess node) {
		// A JavascriptArraySlot is built only when the array part yields exactly one node whose
		// type is an OplArrayType, and it is typed with that array's item type. Example: for a[i]
		// with a typed as an array of int, the slot gets type int and i's first node as its index;
		// otherwise the nodes of both parts pass up unchanged.
		JavascriptArraySlot arrayAccess = null;
		// When the array part is not a name, access or call, it is not visited, and only the index
		// is processed.
		if (canHandle(node)) {
			exprManager.push();
			node.getArray().accept(this);
			List<OplNode> list = exprManager.pop();
			if ( list.size() == 1 && list.get(0).getOplType() instanceof OplArrayType) {
				arrayAccess = newArraySlot(node, list.get(0));				
				arrayAccess.setOplType(((OplArrayType) list.get(0).getOplType()).getItemType());
				exprManager.addExpression(arrayAccess);
			}
			else {
				exprManager.addExpressions(list);
			}
		}
		// The index is visited into its own list so that its first node can become the slot's
		// index.
		exprManager.push();
		node.getIndex().accept(this);
		List<OplNode> list = exprManager.pop();
		if ((null != arrayAccess) && (list.size() > 0)) {
			arrayAccess.setIndex(list.get(0));
		} else {
			exprManager.addExpressions(list);
		}
		// Returning false stops jsdt from visiting the children again, since they were visited by
		// hand above.
		return false;
	}

	@Override
	public boolean visit(final FieldAccess node) {
		// For a.b the receiver a is visited first; if its first node has a scoped type, b is
		// resolved inside that type's scope, so b's declaration and type come from the receiver's
		// members.
		if (canHandle(node)) {
			exprManager.push();
			node.getExpression().accept(this);
			List<OplNode> list = exprManager.pop();
			if (list.size() > 0) {
				OplNode expr = list.get(0);
				if (expr.getOplType() instanceof AbstractScopedOplType) {
					Scope tupleScope = ((AbstractScopedOplType) expr
							.getOplType()).getScope();
					try {
						// Popped in finally so that a failure while resolving the member cannot
						// leave the member scope on the resolver.
						resolverContext.pushScope(tupleScope);
						exprManager.push();
						node.getName().accept(this);
						list = exprManager.pop();
						// Visiting a jsdt simple name always adds exactly one node, so index 0 is
						// the member name.
						OplNode name = list.get(0);
						
						OplNode fieldAccess = newFieldAccess(node, name, expr);
						// The access takes the member's type, which lets a chain such as a.b.c
						// resolve c against the type of b.
						fieldAccess.setOplType(name.getOplType());
						exprManager.addExpression(fieldAccess);
					}
					finally {
						resolverContext.popScope();
					}
				}
				else {					
					// A receiver without a scoped type keeps its nodes, but the member name is not
					// visited.
					exprManager.addExpressions(list);
				}
			}
		}
		else {
			// Receivers outside canHandle are visited straight into the current list, and the
			// member name is skipped.
			node.getExpression().accept(this);
		}
		return false;
	}

	/**
	 * Returns true if the node is made of tokens, that we can handle (sub
	 * elements).
	 */
	private boolean canHandle(final ArrayAccess node) {
		return canHandle(node.getArray());
	}

	/**
	 * Returns true if the node is made of tokens, that we can handle (sub
	 * elements).
	 */
	private boolean canHandle(final FieldAccess node) {
		return canHandle(node.getExpression());
	}

	/**
	 * Only names, array accesses, field accesses and calls count as resolvable receivers; any
	 * other node type makes the caller skip building a combined node.
	 */
	private boolean canHandle(final ASTNode node) {
		final int exprNodeType = node.getNodeType();
		if (exprNodeType != ARRAY_ACCESS && exprNodeType != FIELD_ACCESS
				&& exprNodeType != SIMPLE_NAME
				&& exprNodeType != FUNCTION_INVOCATION) {
			return false;
		}
		return true;
	}

	/**
	 * With a class name, the only candidate is that class's method of this name, and the zone
	 * context stays null. Otherwise all global functions of that name are candidates and the zone
	 * context is passed to the availability test. The first candidate available for the argument
	 * types wins. Failing that, a lone candidate is returned even if unmatched, and several
	 * unmatched candidates give null. Example: overloads f(int) and f(string) with
	 * expectedParamType null give null.
	 */
	private FunctionDefinition findFunction(final String name,
			final OplType[] expectedParamType, final String className) {
		OplNode.ZoneContext nodeContext = null;

		List<FunctionDefinition> candidates = null;

		if (className != null) {
			// search for a class method
			candidates = new ArrayList<FunctionDefinition>();
			FunctionDefinition fd = resolverContext
					.getClassTable().get(className).getMethods().get(name);
			if (fd != null) {
				candidates.add(fd);
			}
		} else {
			// May be null when no function has this name; the check below then returns null.
			candidates = resolverContext.getFunctionTable().get(name);
			nodeContext = resolverContext.getZoneContext();
		}

		if (candidates != null && candidates.size() > 0) {
			FunctionSignature requestedSignature = null;

			if (expectedParamType != null) {
				requestedSignature = new FunctionSignature(expectedParamType);
				for (Iterator<FunctionDefinition> i = candidates.iterator(); i.hasNext();) {
					FunctionDefinition f = i.next();
					if (f.isAvailable(nodeContext, requestedSignature)) {
						return f;
					}
				}
			}
			if (candidates.size() == 1) {
				return candidates.get(0);
			}
		}
		return null;
	}

	@Override
	public boolean visit(final FunctionInvocation node) {
		// jsdt-core gives a.b(x) as a call of the field access a.b, with no name.
		org.eclipse.wst.jsdt.core.dom.SimpleName functionName = node.getName();
		org.eclipse.wst.jsdt.core.dom.Expression receiver = node.getExpression();
		if (functionName == null && receiver instanceof FieldAccess) {
			functionName = ((FieldAccess) receiver).getName();
			receiver = ((FieldAccess) receiver).getExpression();
		}
		// Arguments go into their own list with literal handling on, so literal arguments become
		// typed nodes that can feed the signature. The previous flag is restored in finally, so
		// nested calls and initializers keep their own setting.
		exprManager.push();
		final boolean handledLiterals = handleLiterals();
		try {
			setHandleLiterals(true);
			for (final Object arg: node.arguments()) {
				((ASTNode) arg).accept(this);
			}
		}
		finally {
			setHandleLiterals(handledLiterals);
		}
		final List<OplNode> args = exprManager.pop();
		// The name is visited separately so that its SimpleName can become the invocation's name
		// node.
		exprManager.push();
		if (functionName != null) {
			functionName.accept(this);
		}
		final List<OplNode> listName = exprManager.pop();
		JavascriptFunctionInvocation functionInvocation = null;
		List<OplNode> listExpression = new ArrayList<OplNode>();
		// A call with a receiver is resolved only when the receiver yields exactly one simple
		// name. If that name's type is a class known to the class table, the method is searched in
		// that class; otherwise it is searched among global functions.
		if (receiver != null) {
			exprManager.push();
			receiver.accept(this);
			listExpression = exprManager.pop();
			// check if it is a function or class method
			if (listExpression.size() == 1
					&& listExpression.get(0).getNodeType() == OplNode.SIMPLE_NAME) {

				SimpleName expression = (SimpleName) listExpression.get(0);
				String className = null;

				if (expression.getOplType() instanceof OplClassType) {
					ClassDefinition classDef = resolverContext
							.getClassTable().get(expression.getOplType().getName());
					
					if (classDef != null) {
						className = classDef.getName();						
					}
				}

				OplType[] expectedParamType = null;
				// Argument types form a signature only when the node count equals the argument
				// count. Example: f(x, 2) with x declared yields two nodes for two arguments, so
				// the signature holds x's type and the int type.
				if (args.size() == node.arguments().size()) {
					// One expression per parameter so we can compute a function
					// signature
					expectedParamType = new OplType[args.size()];
					for (int i = 0; i < args.size(); i++) {
						expectedParamType[i] = args.get(i).getOplType();
					}
				}

				FunctionDefinition functionDefinition = null;
				if (functionName != null) {
					functionDefinition = findFunction(functionName.getIdentifier(),
							expectedParamType, className);
				}
				// A resolved call takes the return type that the resolver computes for these
				// argument types.
				if (functionDefinition != null) {
					functionInvocation = newFunctionInvocation(node, expression,
							(SimpleName) listName.get(0), functionDefinition,
							expectedParamType);
				}
			}
		}
		// Calls with no receiver or no resolved definition fall back to an undefined-typed
		// invocation that keeps the receiver's nodes as children; with no name at all nothing is
		// added, and the collected argument nodes are dropped.
		if (functionInvocation == null) {
			if (listName.isEmpty()) {
				return false;
			}
			functionInvocation = newFunctionInvocation(node, (SimpleName) listName.get(0),
					listExpression);
		}
		exprManager.addExpression(functionInvocation);

		// Literals only served to type the signature, so only non-literal arguments become
		// parameters of the invocation.
		for (OplNode arg : args) {
			if ( ! (arg instanceof LiteralExpression)) {
				functionInvocation.addParameter(arg);
			}
		}
		return false;
	}

	@Override
	public boolean visit(final FunctionDeclaration node) {
		try {
			// Opens a scope for the function and records it on this declaration's statement, so
			// that names declared inside are bound there.
			getResolverContext().pushScope();
			statementManager.addScope(getResolverContext().getCurrentScope());
			// An anonymous function has no name.
			if (node.getName() != null) {
				// The function name is only looked up, not declared, and its node goes to the
				// current list.
				node.getName().accept(this);
			}
			// handle parameters
			exprManager.push();
			for (Object p : node.parameters()) {
				ASTNode param = (ASTNode) p;
				param.accept(this);
			}
			final List<OplNode> params = exprManager.pop();
			// Each parameter name is declared in the function scope before the body is visited, so
			// uses inside the body find it; all parameter nodes are then passed to the enclosing
			// list.
			for (OplNode param : params) {
				if (param.getNodeType() == OplNode.SIMPLE_NAME) {
					final SimpleName newElement = (SimpleName) param;
					newElement.setDeclarationScope(getResolverContext().getCurrentScope());
					getResolverContext().declareElement(newElement);
				}
				exprManager.addExpression(param);
			}
			node.getBody().accept(this);
		}
		finally {
			// Popped in finally so that an exception inside the body does not leave the function
			// scope open.
			getResolverContext().popScope();
		}
		return false;
	}

	@Override
	public boolean visit(final IfStatement node) {
		// Visits the condition and both branches by hand; an absent else branch is null and is
		// skipped.
		node.getExpression().accept(this);
		acceptIfNotNull(node.getThenStatement());
		acceptIfNotNull(node.getElseStatement());
		return false;
	}
	
	@Override
	public boolean visit(WithStatement node) {
		return super.visit(node);
	}

	@Override
	public boolean visit(final ForInStatement node) {
		// Declares the loop variables of the for (var x in c) form, and when c is a simple name
		// bound to a collection type, it gives each variable that collection's item type. Example:
		// for (var t in tuples), with tuples declared as a collection of some tuple type, gives t
		// that tuple type, so t.field resolves in the FieldAccess visit.
		final List<SimpleName> newElements = new ArrayList<SimpleName>();
		
		// A loop over an existing variable, as in for (x in c), declares nothing.
		if (node.getIterationVariable().getNodeType() == VARIABLE_DECLARATION_EXPRESSION) {
			final VariableDeclarationExpression stmt = 
				(VariableDeclarationExpression) node.getIterationVariable();
			
			final List<VariableDeclarationFragment> varDecls = stmt.fragments();

			for (final VariableDeclarationFragment varDecl : varDecls) {
				newElements.add(declareElement(varDecl.getName()));
			}
		}
		
		if (node.getCollection().getNodeType() == SIMPLE_NAME) {
			final String identCollection = ((org.eclipse.wst.jsdt.core.dom.SimpleName) node.getCollection()).getIdentifier();
			// The lookup uses the scope current at this point, before the body is visited.
			final OplNode collection = getResolverContext().getCurrentScope().lookup(identCollection);
			if (null != collection && collection.getOplType() instanceof OplCollectionType) {
				if (newElements.size() > 0) {
					final OplType collectionType = collection.getOplType();
					for (final SimpleName anElement : newElements) {
						anElement.setOplType(((OplCollectionType) collectionType).getItemType());
					}
				}
			}
		}
		
		// The collection and body are visited only after the variables are typed, so uses in the
		// body see the item type.
		node.getCollection().accept(this);
		node.getBody().accept(this);
		return false;
	}
	
	@Override
	public boolean visit(final ForStatement node) {
		return super.visit(node);
	}

	@Override
	public void endVisit(final ForStatement node) {
		super.endVisit(node);
	}

	@Override
	public boolean visit(final VariableDeclarationFragment node) {
		// Fragments with no source position or with zero length are skipped entirely.
		if (node.getStartPosition() != -1 && node.getLength() > 0) {
			// The name is declared before the initializer is visited, so the initializer can
			// already resolve the name being declared.
			final SimpleName newElement = declareElement(node.getName());
			if (node.getInitializer() != null) {
				exprManager.push();
				final boolean handledLiterals = handleLiterals();
				try {
					setHandleLiterals(true);
					node.getInitializer().accept(this);
				}
				finally {
					setHandleLiterals(handledLiterals);
				}

				// A single initializer node gives the variable its type. Example: var n = 3 yields
				// one IntegerLiteral, so n gets the int type, while an initializer yielding two
				// names leaves the variable untyped.
				List<OplNode> list = exprManager.pop();
				if (list.size() == 1) {
					newElement.setOplType(list.get(0).getOplType());
				}
				// Literals only typed the variable, so only the other initializer nodes are kept
				// in the current list.
				for (OplNode expr : list) {
					if ( ! (expr instanceof LiteralExpression)) {
						exprManager.addExpression(expr);
					}
				}
				// A new C(...) initializer overrides that type with the class table's type for C
				// when C is a known class; the member is matched by its toString form.
				if (node.getInitializer().getNodeType() == CLASS_INSTANCE_CREATION) {
					ClassInstanceCreation init = (ClassInstanceCreation) node.getInitializer();
					String typeName = init.getMember().toString();
					ClassDefinition classDef = getResolverContext()
							.getClassTable().get(typeName);
					if (classDef != null) {
						newElement.setOplType(classDef.getOplType());
						return false;
					}
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean visit(final org.eclipse.wst.jsdt.core.dom.SimpleName node) {
		// Every name becomes a node in the current list, declared or not; a name found in the
		// current scope copies the declaration's id and type, linking each use to its declaration.
		final SimpleName name = newSimpleName(node);
		exprManager.addExpression(name);
		final OplNode decl = getResolverContext().getCurrentScope()
				.lookup(name.getName());
		if (decl != null) {
			name.setNodeId(decl.getNodeId());
			name.setOplType(decl.getOplType());
			name.setDeclaration(decl);
			name.setDeclarationScope(getResolverContext().getCurrentScope());
		}
		// super.visit returns true, but a jsdt simple name has no child nodes to visit.
		return super.visit(node);
	}

	@Override
	public boolean visit(final NumberLiteral node) {
		// Outside call arguments and initializers a number adds no node; returning false skips
		// children either way.
		if (handleLiterals()) {
			exprManager.addExpression(newNumberLiteral(node));
		}
		else {			
			super.visit(node);
		}
		return false;
	}

	@Override
	public boolean visit(final StringLiteral node) {
		if (handleLiterals()) {
			exprManager.addExpression(newStringLiteral(node));
		}
		else {
			super.visit(node);
		}
		return false;
	}

	/**
	 * Creates the node, adds it to the current expression list and registers it in the current
	 * scope, returning it so that callers can set its type later.
	 */
	private SimpleName declareElement(final org.eclipse.wst.jsdt.core.dom.SimpleName name) {
		final SimpleName newElement = newSimpleName(name);
		newElement.setDeclarationScope(getResolverContext().getCurrentScope());
		exprManager.addExpression(newElement);
		getResolverContext().declareElement(newElement, false);
		return newElement;
	}

	private SimpleName newSimpleName(final org.eclipse.wst.jsdt.core.dom.SimpleName node) {
		final SimpleName name = new SimpleName(node.getIdentifier(),
				createStartLocation(node), createEndLocation(node));
		name.setFileName(filename);
		return name;
	}
	
	private ilog.odms.ide.opllang.ast.node.expression.FieldAccess newFieldAccess(final org.eclipse.wst.jsdt.core.dom.FieldAccess node, final OplNode name, final OplNode expr) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		final ilog.odms.ide.opllang.ast.node.expression.FieldAccess fieldAccess = new ilog.odms.ide.opllang.ast.node.expression.FieldAccess(startLoc, endLoc, expr, name);
		fieldAccess.setFileName(filename);
		return fieldAccess;		
	}
	
	private ilog.odms.ide.opllang.ast.node.javascript.JavascriptArraySlot newArraySlot(final org.eclipse.wst.jsdt.core.dom.ArrayAccess node, final OplNode array) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		final JavascriptArraySlot arrayAccess = new JavascriptArraySlot(startLoc, endLoc, array);
		arrayAccess.setFileName(filename);
		return arrayAccess;		
	}
	
	/**
	 * Gives the name node the definition's id and the return type that the resolver computes for
	 * the argument types, and gives the call the same type.
	 */
	private JavascriptFunctionInvocation newFunctionInvocation
			(final org.eclipse.wst.jsdt.core.dom.FunctionInvocation node, final SimpleName prefix, final SimpleName name, 
					final FunctionDefinition functionDefinition, final OplType[] expectedParamType) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		final JavascriptFunctionInvocation func = new JavascriptFunctionInvocation(startLoc, endLoc, prefix, name);
		name.setNodeId(functionDefinition.getId());
		name.setOplType(resolverContext.introspectFunctionReturnType(functionDefinition, expectedParamType));
		func.setOplType(name.getOplType());
		return func;
	}
	
	/**
	 * Used when no definition was found: the call and its name get the undefined type, and the
	 * receiver's nodes become children.
	 */
	private JavascriptFunctionInvocation newFunctionInvocation(final org.eclipse.wst.jsdt.core.dom.FunctionInvocation node, 
			final SimpleName name, final List<OplNode> listExpression) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		final JavascriptFunctionInvocation func = new JavascriptFunctionInvocation(startLoc, endLoc, null, name);
		for (OplNode expr : listExpression) {
			func.addChild(expr);
		}
        name.setOplType(resolverContext.getTypeTable().getUndefinedType());
        func.setOplType(name.getOplType());
		return func;
	}

	/**
	 * Tries IntegerLiteral first and falls back to FloatLiteral when constructing it throws
	 * NumberFormatException, as it does for a token such as 4.2.
	 */
	private LiteralExpression newNumberLiteral(final NumberLiteral node) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		LiteralExpression litExpr = null;
		try {
			litExpr = new IntegerLiteral(startLoc, endLoc, node.getToken());
	        litExpr.setOplType(resolverContext.getTypeTable().getIntType());
		} catch (NumberFormatException nfe) {
			litExpr = new FloatLiteral(startLoc, endLoc, node.getToken());
	        litExpr.setOplType(resolverContext.getTypeTable().getFloatType());
		}
		return litExpr;
	}

	private LiteralExpression newStringLiteral(final StringLiteral node) {
		final Location startLoc = createStartLocation(node);
		final Location endLoc = createEndLocation(node);
		final ilog.odms.ide.opllang.ast.node.expression.StringLiteral strLit = new ilog.odms.ide.opllang.ast.node.expression.StringLiteral(startLoc, endLoc,
				node.getEscapedValue());
        strLit.setOplType(resolverContext.getTypeTable().getStringType());
        return strLit;
	}

	/**
	 * jsdt lines are 1-based and columns 0-based; createLocation realigns both to the enclosing
	 * file.
	 */
	private Location createStartLocation(final ASTNode node) {
		final int offset = node.getStartPosition();
		final int line = javascriptUnit.getLineNumber(offset);
		final int col = javascriptUnit.getColumnNumber(offset);
		return createLocation(line, col, offset);
	}

	private Location createEndLocation(final ASTNode node) {
		// The ending position is computed from the start position and the
		// length of the node.
		final int offset = node.getStartPosition() + node.getLength() - 1;
		final int line = javascriptUnit.getLineNumber(offset);
		final int col = javascriptUnit.getColumnNumber(offset);
		return createLocation(line, col, offset);
	}

	/**
	 * Example: line 3, column 0, offset 14 with deltaLine 10 and deltaOffset 100 give line 12,
	 * column 1, offset 114.
	 */
	private Location createLocation(final int line, final int col, final int offset) {
		// Realign node position with the enclosing file using the line and
		// offset deltas, and make the 0-based column 1-based as in the model.
		return new Location(line + deltaLine - 1, col + 1, offset+deltaOffset);
	}

	private ResolverContext getResolverContext() {
		return resolverContext;
	}

	/**
	 * The method returns the nodes.
	 * 
	 * @return the nodes
	 */
	public OplNode[] getNodes() {
		// Returns only top-level statements; nested statements and expressions are reached through
		// their children.
		return nodes.toArray(new OplNode[nodes.size()]);
	}
	
	/**
	 * Set only while visiting call arguments or a variable initializer; each restores the value it
	 * found when it ends.
	 */
	private boolean handleLiterals;

	private void setHandleLiterals(final boolean b) {
		handleLiterals = b;
	}

	private boolean handleLiterals() {
		return handleLiterals;
	}
	
	/**
	 * Used for optional parts such as the else branch, which jsdt reports as null when absent.
	 */
	private void acceptIfNotNull(final ASTNode node) {
		if (node != null) {
			node.accept(this);
		}
	}
}
