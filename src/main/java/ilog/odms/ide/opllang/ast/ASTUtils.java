/*
 * Answers position and identity queries over an OPL syntax tree through static helpers. findNode
 * and getScope descend by source offset, and occurrence searches collect every node sharing a node
 * id, first in one tree and then in the other models of a project. Because ids differ from tree to
 * tree, the cross-model search first re-finds the declaring SimpleName by name and location, and
 * follows include declarations into included trees. It also ranks operators by binding strength
 * through a fixed table, walks a tree without recursion and tests for a main block.
 */
package ilog.odms.ide.opllang.ast;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.DefinedType;
import ilog.odms.ide.opllang.ast.node.IncludeDeclaration;
import ilog.odms.ide.opllang.ast.node.MainVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.TernaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ASTUtils {

	/**
	 * Descends into the first child whose start and end offsets both include offset, and returns
	 * the deepest such node. For example, with offset 10, a child spanning 5..20 and a grandchild
	 * spanning 8..12, the grandchild is returned. The root itself is never returned, so null means
	 * ast is null or no child covers offset.
	 */
	public static OplNode findNode(OplNode ast, int offset) {
		if (ast != null) {
			for (OplNode child : ast.getChildren()) {
				if (child.getStartLocation().getOffset() <= offset
						&& offset <= child.getEndLocation().getOffset()) {
					OplNode possible = findNode(child, offset);
					if (possible == null)
						possible = child;
					return possible;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike findNode, the root counts: if no child covers offset but the root does, the root's
	 * scope is returned. When a covering child yields a null scope, the parent's scope is used
	 * instead.
	 */
	public static Scope getScope(OplNode ast, int offset) {
		if (ast != null) {
			Scope currentScope = ast.getScope();
			for (OplNode child : ast.getChildren()) {
				if (child.getStartLocation().getOffset() <= offset
						&& offset <= child.getEndLocation().getOffset()) {
					Scope possible = getScope(child, offset);
					if (possible == null)
						possible = currentScope;
					return possible;
				}
			}
			if (ast.getStartLocation().getOffset() <= offset
					&& offset <= ast.getEndLocation().getOffset()) {
				return currentScope;
			}
		}
		return null;
	}

	/**
	 * Only a SimpleName or DefinedType with a non-zero id starts a search, and the result lists
	 * every descendant of ast carrying the same id. Any other node at position gives an empty
	 * array.
	 */
	public static OplNode[] findOccurrences(OplNode ast, int position) {
		ArrayList<OplNode> nodes = new ArrayList<OplNode>();

		OplNode current = findNode(ast, position);
		if (current != null && current.getNodeId() != 0) {
			if (current instanceof SimpleName || current instanceof DefinedType) {
				findOccurences(ast, current.getNodeId(), nodes);
			}
		}
		return nodes.toArray(new OplNode[nodes.size()]);
	}

	/**
	 * Depth-first, adding each matching child before recursing, so results come in pre-order; root
	 * itself is never tested.
	 */
	private static void findOccurences(OplNode root, int expectedId,
			ArrayList<OplNode> nodes) {
		for (OplNode child : root.getChildren()) {
			if (child.getNodeId() == expectedId) {
				nodes.add(child);
			}
			findOccurences(child, expectedId, nodes);
		}
	}

	/**
	 * Looks up identifier only in the root's scope, not in nested ones.
	 */
	public static OplNode findDeclaration(OplNode ast, String identifier) {
		Scope scope = ast.getScope();
		return scope.lookup(identifier);
	}

	/**
	 * Splits models by exact file name: the one matching node's file is searched by id, and the
	 * others are searched through the declaration. If several models match, the last one wins; if
	 * none does, the map stays empty.
	 */
	public static Map<OplNode, SimpleName[]> findOccurrencesInProject(
			SimpleName node, OplNode[] models) {
		Map<OplNode, SimpleName[]> occurences = new HashMap<OplNode, SimpleName[]>();
		OplNode currentModel = null;
		ArrayList<OplNode> otherModels = new ArrayList<OplNode>();

		for (OplNode model : models) {
			if (model.getFileName().equals(node.getFileName())) {
				currentModel = model;
			} else {
				otherModels.add(model);
			}
		}

		findOccurrencesInProject(currentModel, node, otherModels, occurences);
		return occurences;
	}

	private static void findOccurrencesInProject(OplNode model,
			SimpleName current, ArrayList<OplNode> otherModels,
			Map<OplNode, SimpleName[]> occurences) {
		if (current != null && current.getNodeId() != 0 && model != null) {
			ArrayList<OplNode> nodes = new ArrayList<OplNode>();
			findOccurences(model, current.getNodeId(), nodes);
			occurences.put(model, nodes.toArray(new SimpleName[nodes.size()]));

			// A declaration, or a node with a negative id, is used as is; otherwise the search
			// continues from its declaration.
			SimpleName decl = current.isDeclaration() || current.getNodeId() < 0 ? current
					: (SimpleName) current.getDeclaration();
			findOccurrencesInProject(decl, otherModels, occurences);
		}
	}

	/**
	 * Searches each remaining model, keyed by model in the shared map, for uses of expectedNode,
	 * comparing files with File.equals.
	 */
	private static void findOccurrencesInProject(final SimpleName expectedNode,
			ArrayList<OplNode> models, Map<OplNode, SimpleName[]> occurences) {
		ArrayList<OplNode> nodes = new ArrayList<OplNode>();

		File declFile = new File(expectedNode.getFileName());

		for (OplNode model : models) {
			File modelFile = new File(model.getFileName());
			// The model in which is declared SimpleName current
			if (modelFile.equals(declFile)) {
				// Ids are local to each tree, so the declaring node is re-found by name and
				// location and its id is used for this model.
				NodeFinder visitor = new NodeFinder(expectedNode);
				model.accept(visitor);
				// updates the node id :
				int idInModel = visitor.getResult().getNodeId();
				nodes.clear();
				findOccurences(model, idInModel, nodes);
				occurences.put(model,
						nodes.toArray(new SimpleName[nodes.size()]));
			} else { // gets eventual imported declaration
				OplNode decl = getDeclarationIfHasDependance(model, declFile,
						expectedNode);
				if (decl != null) {
					nodes.clear();
					findOccurences(model, decl.getNodeId(), nodes);
					if (nodes.size() > 0) {
						occurences.put(model, nodes.toArray(new SimpleName[nodes
								.size()]));
					}
				}
			}

		}
	}

	/**
	 * Scans only top-level include declarations of ast, recursing into each included tree, and
	 * stops at the first one yielding the declaration. It returns null when no include chain
	 * reaches declFile.
	 */
	private static OplNode getDeclarationIfHasDependance(OplNode ast,
			File declFile, final SimpleName expectedNode) {
		OplNode decl = null;

		for (OplNode child : ast.getChildren()) {
			if (!(child instanceof IncludeDeclaration))
				continue;

			// Includes without a parsed inner tree are skipped.
			OplNode includedAST = ((IncludeDeclaration) child).getInnerAST();
			if (includedAST == null)
				continue;

			File incFile = new File(
					((IncludeDeclaration) child).getAbsoluteFileName());

			if (incFile.equals(declFile)) {
				NodeFinder visitor = new NodeFinder(expectedNode);
				includedAST.accept(visitor);
				decl = visitor.getResult();
			} else
				decl = getDeclarationIfHasDependance(includedAST, declFile,
						expectedNode);

			if (decl != null) {
				break;
			}
		}
		return decl;
	}

	/**
	 * Callback used by walk: returning false prunes the node's subtree.
	 */
	public interface ITreeWalkerProcessor {

		/**
		 * node is being visited
		 * 
		 * @param node
		 * @return true if visits children
		 */
		boolean process(OplNode node);

	}

	/**
	 * Records the SimpleName whose name, start location and end location all equal those of
	 * expectedNode; a later match overwrites an earlier one.
	 */
	static class NodeFinder extends ASTVisitor {

		private final SimpleName expectedNode;
		private SimpleName result;

		public NodeFinder(SimpleName expectedNode) {
			this.expectedNode = expectedNode;
			this.result = null;
		}

		@Override
		public boolean visit(SimpleName node) {
			if (node.getName().equals(this.expectedNode.getName())
					&& node.getStartLocation().equals(this.expectedNode.getStartLocation())
					&& node.getEndLocation().equals(this.expectedNode.getEndLocation())) {
				this.result = node;
			}
			// SimpleName children are not visited.
			return false;
		}

		public SimpleName getResult() {
			return this.result;
		}
	}
	
	//TODO These operator Priority should be set static and and external to the parser
	private static class Priority{
		/**
		 * Class the operator belongs to; together with _operatorName it forms the lookup key used
		 * by getOperatorPriority.
		 */
		Class<?> _classs;
		int _priority;
		String _operatorName;
		
		public Priority(int priority, AggregateOperator.Operator operator){
			// The enum is nested in its node class, so the enclosing class, such as
			// BinaryOperator, is what gets stored.
			_classs = operator.getDeclaringClass().getEnclosingClass();
			_priority = priority;
			_operatorName = operator.name();
		}
		
		public Priority(int priority, BinaryOperator.Operator operator){
			_classs = operator.getDeclaringClass().getEnclosingClass();
			_priority = priority;
			_operatorName = operator.name();
		}
		
		public Priority(int priority, UnaryOperator.Operator operator){
			_classs = operator.getDeclaringClass().getEnclosingClass();
			_priority = priority;
			_operatorName = operator.name();
		}
		
		public Priority(int priority, TernaryExpression.Operator operator){
			_classs = operator.getDeclaringClass().getEnclosingClass();
			_priority = priority;
			_operatorName = operator.name();
		}
		
		/**
		 * For class-keyed entries the class name doubles as the operator name, matching the
		 * LinearFunctionExpression branch of getOperatorPriority.
		 */
		public Priority(int priority, Class clazz){
			_classs = clazz;
			_priority = priority;
			_operatorName = clazz.getName();
		}
		
	}
	
	/**
	 * Lower numbers bind tighter, so power (2) binds tighter than multiply (4), which binds
	 * tighter than plus (8). The same enum name in two classes, such as and in BinaryOperator and
	 * AggregateOperator, stays distinct because the class is part of the key.
	 */
	private static Priority[] _priorities = { new Priority(1, AggregateOperator.Operator.all), //1
										new Priority(2, BinaryOperator.Operator.power), //2
										new Priority(3, AggregateOperator.Operator.prod), //3
										new Priority(3, AggregateOperator.Operator.inter), //3
										new Priority(4, BinaryOperator.Operator.multiply), //4
										new Priority(4, BinaryOperator.Operator.divide), //4
										new Priority(4, BinaryOperator.Operator.divide2), //4
										new Priority(4, BinaryOperator.Operator.mod), //4
										new Priority(4, BinaryOperator.Operator.mod2), //4																		
										new Priority(4, BinaryOperator.Operator.inter), //4
										new Priority(5, LinearFunctionExpression.class),//5
										new Priority(6, AggregateOperator.Operator.sum), //6
										new Priority(6, AggregateOperator.Operator.max), //6
										new Priority(6, AggregateOperator.Operator.min), //6
										new Priority(6, AggregateOperator.Operator.union), //6
										new Priority(7, UnaryOperator.Operator.minus), //7
										new Priority(7, UnaryOperator.Operator.not), //7
										new Priority(8, BinaryOperator.Operator.plus), //8
										new Priority(8, BinaryOperator.Operator.minus),//8
										new Priority(8, BinaryOperator.Operator.union),//8
										new Priority(8, BinaryOperator.Operator.diff),//8
										new Priority(8, BinaryOperator.Operator.symdiff),//8
										new Priority(9, BinaryOperator.Operator.dot_dot), //9
										new Priority(10, BinaryOperator.Operator.in), //10
										new Priority(10, BinaryOperator.Operator.not_in), //10
										new Priority(11, BinaryOperator.Operator.equal_equal), //11
										new Priority(11, BinaryOperator.Operator.lower_equal), //11
										new Priority(11, BinaryOperator.Operator.greater_equal), //11
										new Priority(11, BinaryOperator.Operator.lower), //11
										new Priority(11, BinaryOperator.Operator.greater), //11
										new Priority(11, BinaryOperator.Operator.not_equal), //11
										new Priority(12, BinaryOperator.Operator.and), //12
										new Priority(12, AggregateOperator.Operator.and),														
										new Priority(13, BinaryOperator.Operator.or),//13
										new Priority(13, AggregateOperator.Operator.or),														
										new Priority(14, BinaryOperator.Operator.imply), //14
										new Priority(15, TernaryExpression.Operator.ternary)//15
		
										};
	
	/**
	 * Turns the node into a class and name pair, then returns the first table entry with that
	 * pair, or -1 for other nodes or unlisted operators. For example, a BinaryExpression whose
	 * operator is plus yields the key BinaryOperator and "plus", which gives 8.
	 */
	public static int getOperatorPriority(OplNode node)
	{
		Class<?> classs = node.getClass();
		String name = null;

		if (node instanceof BinaryExpression) {
			BinaryOperator operator = ((BinaryExpression) node).getBinaryOperator();
			classs = operator.getClass();
			name = operator.getOperator().name();
		} else if (node instanceof BinaryOperator) {
			BinaryOperator operator = (BinaryOperator) node;
			classs = node.getClass();
			name = operator.getOperator().name();
		} else if (node instanceof AggregateExpression) {
			AggregateOperator operator = ((AggregateExpression) node).getAggregateOperator();
			classs = operator.getClass();
			name = operator.getOperator().name();
		} else if (node instanceof UnaryExpression) {
			UnaryOperator operator = ((UnaryExpression) node).getOperator();
			classs = operator.getClass();
			name = operator.getOperator().name();
		} else if (node instanceof UnaryOperator) {
			UnaryOperator operator = (UnaryOperator) node;
			classs = operator.getClass();
			name = operator.getOperator().name();
		} else if (node instanceof TernaryExpression) {
			TernaryExpression.Operator operator = ((TernaryExpression) node).getOperator();
			classs = operator.getClass().getEnclosingClass();
			name = operator.name();
		} else if (node instanceof LinearFunctionExpression) {
			name = node.getClass().getName();
		}
		
		if (name != null) {
			for (Priority op : _priorities) {
				if (op._classs.equals(classs) && op._operatorName.equals(name))
					return op._priority;
			}
			return -1;
		} else {
			return -1;
		}

	}
	
	/**
	 * Visits the tree in pre-order without recursion, using two parallel stacks: nodeStack holds
	 * parents and indexStack holds the next child index to resume at. The null node with index -1
	 * at the bottom marks the end. currentIndex 0 means the node has just been reached and must be
	 * processed. The return value is always null.
	 */
	public static OplNode walk(OplNode ast, ITreeWalkerProcessor processor) {
	    Stack<OplNode> nodeStack = new Stack<OplNode>();
	    Stack<Integer> indexStack = new Stack<Integer>();

	    nodeStack.push(null);
	    indexStack.push(-1);

	    OplNode currentNode = ast;
	    int currentIndex = 0;

	    while (currentIndex != -1) {
	      boolean visitChild = true;
	      // Processing happens only on first arrival, so a parent resumed between children is not
	      // processed again.
	      if (currentIndex==0) {
	    	if (currentNode != null){
	    		visitChild = processor.process(currentNode);
	    	}
	    	else{
	    		visitChild = false;//if node is null, do not visit its children
	    	}
	      }

	      if (visitChild) {
	        // With two children: index 0 pushes the node with 1 and descends, and the later pop
	        // resumes at 1 and pushes 2. Then 2 < 2 fails and the walk pops back to the
	        // grandparent.
	        if (currentIndex < currentNode.getChildren().lastUsed()+1) {
	          nodeStack.push(currentNode);
	          indexStack.push(currentIndex+1);
	          currentNode = currentNode.getChild(currentIndex);
	          currentIndex = 0;
	        } else {
	          currentNode = nodeStack.pop();
	          currentIndex = indexStack.pop().intValue();
	        }
	      } else {
	        currentNode = nodeStack.pop();
	        currentIndex = indexStack.pop().intValue();

	      }
	    }
	    return null;
	  }

	/**
	 * Returns false for a null tree; otherwise the answer comes from a MainVisitor run over the
	 * whole tree.
	 */
	public static boolean hasMain(OplNode oplFile) {
		if(oplFile == null) return false;
		MainVisitor v = new MainVisitor();
		oplFile.accept(v);
		return v.hasMain();
	}
}
