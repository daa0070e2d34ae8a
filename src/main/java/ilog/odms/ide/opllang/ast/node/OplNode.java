package ilog.odms.ide.opllang.ast.node;

import ilog.odms.ide.opllang.ast.checker.scope.Scope;
import ilog.odms.ide.opllang.ast.checker.types.OplType;
import ilog.odms.ide.opllang.ast.checker.types.OplUndefinedType;
import ilog.odms.ide.opllang.ast.node.constraint.BooleanBlock;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintAssignment;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintList;
import ilog.odms.ide.opllang.ast.node.constraint.ConstraintWithLabel;
import ilog.odms.ide.opllang.ast.node.constraint.EmptyConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.ForAllConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.IfThenElseConstraint;
import ilog.odms.ide.opllang.ast.node.constraint.SimpleConstraint;
import ilog.odms.ide.opllang.ast.node.expression.AggregateExpression;
import ilog.odms.ide.opllang.ast.node.expression.AggregateOperator;
import ilog.odms.ide.opllang.ast.node.expression.AllExpression;
import ilog.odms.ide.opllang.ast.node.expression.ArraySlotExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.BinaryOperator;
import ilog.odms.ide.opllang.ast.node.expression.BooleanLiteral;
import ilog.odms.ide.opllang.ast.node.expression.EmptyExpression;
import ilog.odms.ide.opllang.ast.node.expression.ExpressionList;
import ilog.odms.ide.opllang.ast.node.expression.FieldAccess;
import ilog.odms.ide.opllang.ast.node.expression.FloatLiteral;
import ilog.odms.ide.opllang.ast.node.expression.FunctionCall;
import ilog.odms.ide.opllang.ast.node.expression.IntegerLiteral;
import ilog.odms.ide.opllang.ast.node.expression.LinearFunctionExpression;
import ilog.odms.ide.opllang.ast.node.expression.Offset;
import ilog.odms.ide.opllang.ast.node.expression.ParenthesisExpression;
import ilog.odms.ide.opllang.ast.node.expression.Piece;
import ilog.odms.ide.opllang.ast.node.expression.PieceList;
import ilog.odms.ide.opllang.ast.node.expression.PiecewiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.QualifiedName;
import ilog.odms.ide.opllang.ast.node.expression.SetComprehension;
import ilog.odms.ide.opllang.ast.node.expression.SetExtension;
import ilog.odms.ide.opllang.ast.node.expression.SimpleName;
import ilog.odms.ide.opllang.ast.node.expression.SimpleNameList;
import ilog.odms.ide.opllang.ast.node.expression.StepwiseFunctionDefinition;
import ilog.odms.ide.opllang.ast.node.expression.StringLiteral;
import ilog.odms.ide.opllang.ast.node.expression.TernaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.TupleExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryExpression;
import ilog.odms.ide.opllang.ast.node.expression.UnaryOperator;
import ilog.odms.ide.opllang.ast.node.javascript.JavascriptStatement;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import lpg.runtime.ILexStream;
import lpg.runtime.IToken;

/**
 * <code>OplNode</code> is the common super type of all AST nodes.
 */
public abstract class OplNode {
  
  	/**
  	 * Node-type codes are not contiguous: 10, 19, 28, 50, 63, 64 and 76 are unassigned, and
  	 * nodeClassForType throws IllegalArgumentException for them.
  	 */
  	public static final int CONSTRAINT_ASSIGNMENT = 1;
	public static final int CONSTRAINT_LIST = 2;
	public static final int CONSTRAINT_WITH_LABEL = 3;
	public static final int FOR_ALL_CONSTRAINT = 4;
	public static final int SIMPLE_CONSTRAINT = 5;
	
	public static final int AGGREGATE_EXPRESSION = 6;
	public static final int AGGREGATE_OPERATOR = 7;
	public static final int ALL_EXPRESSION = 8;
	public static final int ARRAY_SLOT_EXPRESSION = 9;
	
	public static final int BINARY_EXPRESSION = 11;
	public static final int BINARY_OPERATOR = 12;
	public static final int BOOLEAN_LITERAL = 13;
	public static final int EXPRESSION_LIST = 14;
	public static final int FIELD_ACCESS = 15;
	public static final int FLOAT_LITERAL = 16;
	public static final int FUNCTION_CALL = 17;
	public static final int INTEGER_LITERAL = 18;
	public static final int QUALIFIED_NAME = 20; 
	public static final int SIMPLE_NAME = 21;
	public static final int SIMPLE_NAME_LIST = 22;
	public static final int STRING_LITERAL = 23;
	public static final int TUPLE_EXPRESSION = 24;
	public static final int UNARY_EXPRESSION = 25;
	public static final int UNARY_OPERATOR = 26;
	public static final int ARRAY_COMPREHENSION = 27;
	public static final int ARRAY_EXTENSION = 29;
	public static final int ARRAY_EXTENSION_LIST = 30;
	public static final int ARRAY_VARIABLE_DECLARATION = 31;
	public static final int BOOLEAN_BLOCK = 32;
	public static final int COMPILATION_UNIT = 33;
	public static final int DECISION_VARIABLE_DECLARATION = 34;
	public static final int DECISION_VARIABLE_RANGE = 35;
	public static final int DEFINED_TYPE = 36;
	public static final int DIMENSION = 37;
	public static final int DIMENSION_LIST = 38;
	public static final int EXECUTE_BLOCK = 39;
	public static final int INCLUDE_DECLARATION = 40;
	public static final int LITERAL_TYPE = 41;
	public static final int MAIN_BLOCK = 42;
	public static final int OBJECTIVE = 43;
	public static final int QUALIFIER = 44;
	public static final int QUALIFIER_LIST = 45;
	public static final int REFERENCE = 46;
	public static final int REFERENCE_LIST = 47;
	public static final int SET_COMPREHENSION = 48;
	public static final int SET_EXTENSION = 49;
	public static final int SET_TYPE = 51;
	public static final int SET_TYPE_MODIFIER = 52;
	public static final int SET_VARIABLE_DECLARATION = 53;
	public static final int SIMPLE_QUALIFIER_ELEMENT = 54;
	public static final int SIMPLE_QUALIFIER_ELEMENT_LIST = 55;
	public static final int SIMPLE_VARIABLE_DECLARATION = 56;
	public static final int TUPLE_DEFINITION = 57;
	public static final int TUPLE_FIELD = 58;
	public static final int USING_DECLARATION = 59;
	public static final int TERNARY_EXPRESSION = 60;
	public static final int ASSERT = 61;
	public static final int IF_THEN_ELSE_CONSTRAINT = 62;
	public static final int PARENTHESIS_EXPRESSION = 65;
	public static final int EMPTY_CONSTRAINT = 66;
	public static final int CONSTRAINTS_BLOCK = 67;
	public static final int SIMPLE_QUALIFIER = 68;
	public static final int EMPTY_EXPRESSION = 69;
	public static final int PIECEWISE_FUNCTION_DEFINITION = 70;
	public static final int PIECE_LIST = 71;
	public static final int PIECE = 72;
	public static final int OFFSET = 73;
	public static final int PIECEWISE_EXPRESSION = 74;
	public static final int STEPWISE_FUNCTION_DEFINITION = 75;
	public static final int JAVASCRIPT_STATEMENT = 77;

	public static final int INTERVAL_VARIABLE_DECLARATION = 78;
	public static final int SEQUENCE_VARIABLE_DECLARATION = 79;
	public static final int STATE_FUNCTION_VARIABLE_DECLARATION = 80;
	
	/**
	 * Enum type to describe the contexts.
	 *
	 */
	public enum ZoneContext {
		
		/**
		 * default context 
		 */
		DEFAULT ("DEFAULT"),
		/**
		 * evaluation context 
		 */
		EVAL ("EVAL"),
		/**
		 * postprocessing context 
		 */
		POST ("POST"),
		/**
		 * CP context 
		 */
		CP ("CP"),
		/**
		 * CPLEX context 
		 */
		CPLEX ("CPLEX");
	
		/**
		 * value of the enum 
		 */
		private String value;
	
		/**
		 * 
		 * @param value label to identify the context
		 */
		private ZoneContext(String value)
		{
			this.value = value;	
		}
	
		/**
		 * to text
		 */
		public String toString() {
			return value;
		}
		
		/**
		 * factory method
		 * 
		 * @param value label of the context
		 * @return the matching context, or null if none matches
		 */
		public static ZoneContext GetZoneContext(String value) {
			// Matching is exact and case-sensitive against the labels; null, empty or unknown
			// input returns null, so callers must handle null.
			if ((value != null) && (value.length() > 0)) {
				if (value.equals(ZoneContext.DEFAULT.toString())) {
					return ZoneContext.DEFAULT;
				} else if (value.equals(ZoneContext.EVAL.toString())) {
					return ZoneContext.EVAL;
				} else if (value.equals(ZoneContext.POST.toString())) {
					return ZoneContext.POST;
				} else if (value.equals(ZoneContext.CP.toString())) {
					return ZoneContext.CP;
				} else if (value.equals(ZoneContext.CPLEX.toString())) {
					return ZoneContext.CPLEX;
				}
			}
			return null;
		}	
	}

	/**
	* type of the AST node
	*/
	protected int nodeType = 0;
	
	// list of child nodes
	ChildrenList children;
	
	/**
	 *  parent node
	 */
	OplNode parent = null;
	
	// location in the model file
	private Location start;
	private Location end;
	
	private String fileName;
	private OplType oplType;
	private int id;
	
private int tokenIndex;
	
	
	public OplNode(IToken leftIToken, IToken rightIToken) {
		// leftIToken is dereferenced here for the file name, so it must be non-null even though
		// createStartLocation accepts null.
		this(leftIToken.getILexStream().getFileName());
		
		start = createStartLocation(leftIToken);
		end = createEndLocation(rightIToken);
		
		this.tokenIndex = leftIToken.getTokenIndex();
	}

	public OplNode(ILexStream iLexStream) {
		this(iLexStream.getFileName());
		// No token is available, so the token index is 0 and both locations stay null until a
		// setter is called.
		tokenIndex = 0;
	}

	public OplNode(OplNode node) {
		this(node.getFileName());
		start = node.getStartLocation();
		end = node.getEndLocation();
		tokenIndex = node.getTokenIndex();
	}

	/**
	 * Constructor for the OplNode class used in visitor specific AST node
	 * @param start Location of the node which the current will be similar
	 * @param end
	 */
	public OplNode(Location start, Location end) {
		// Nodes built from locations alone carry this fixed file name until setFileName is called,
		// and a token index of 0.
		this("to defined");
		this.start = start;
		this.end = end;
		tokenIndex = 0;
	}
	
	/**
	 * Constructor for the OplNode class
	 * @param fileName file where the node is defined.
	 */
	private OplNode(String fileName){
		// getNodeType0 is called while the superclass is still being constructed, before any
		// subclass field is initialised, so every override must return a constant and must not
		// read instance state.
		children = new ChildrenList();
		// nodeType is set once here and cannot change afterwards.
		setNodeType(this.getNodeType0());
		this.fileName = fileName;
		// oplType starts as the shared undefined type, never null, because toString calls
		// printDetails on it without a null check.
		oplType = OplUndefinedType.getInstance();
		comments = null;
	}

	/**
	 * Start location of the node in the model file
	 */
	private Location createStartLocation(IToken leftIToken) {
		// A null token yields an empty Location rather than null, so callers of getStartLocation
		// always get an object for nodes built from tokens.
		if (leftIToken == null) {
			return new Location();
		}
		else {
			return new Location(leftIToken.getLine(),leftIToken.getColumn(),leftIToken.getStartOffset());
		}
	}

	/**
	 * End location of the node in the model file
	 */
	private Location createEndLocation(IToken rightIToken) {
		if (rightIToken == null) {
			return new Location();
		}
		else {
			return new Location(rightIToken.getEndLine(),rightIToken.getEndColumn(),rightIToken.getEndOffset());
		}
	}
	
	public int getTokenIndex() {
		return tokenIndex;
	}
	
	
	/**
	 * get the class of node associated to an node type
	 * 
	 * @param typeNode the type of node
	 * 
	 * @return the class associated to the node type
	 */
	public static Class<?> nodeClassForType(int typeNode) {
		// Maps a node-type code back to its node class. PIECEWISE_EXPRESSION maps to
		// LinearFunctionExpression, not to a class of the same name.
		switch (typeNode) {
		case CONSTRAINT_ASSIGNMENT:
			return ConstraintAssignment.class;
		case CONSTRAINT_LIST:
			return ConstraintList.class;
		case CONSTRAINT_WITH_LABEL:
			return ConstraintWithLabel.class;
		case FOR_ALL_CONSTRAINT:
				return ForAllConstraint.class;
		case SIMPLE_CONSTRAINT:
			return SimpleConstraint.class;
		case AGGREGATE_EXPRESSION:
			return AggregateExpression.class;
		case AGGREGATE_OPERATOR:
			return AggregateOperator.class;
		case ALL_EXPRESSION:
			return AllExpression.class; 
		case ARRAY_SLOT_EXPRESSION:
			return ArraySlotExpression.class;
		case BINARY_EXPRESSION:
			return BinaryExpression.class;
		case BINARY_OPERATOR:
			return BinaryOperator.class;
		case BOOLEAN_LITERAL:
			return BooleanLiteral.class; 
		case EXPRESSION_LIST:
			return ExpressionList.class;
		case FIELD_ACCESS:
			return FieldAccess.class; 
		case FLOAT_LITERAL:
			return FloatLiteral.class;
		case FUNCTION_CALL:
			return FunctionCall.class;
		case INTEGER_LITERAL:
			return IntegerLiteral.class;
		case QUALIFIED_NAME:
			return QualifiedName.class; 
		case SIMPLE_NAME:
			return SimpleName.class;
		case SIMPLE_NAME_LIST:
			return SimpleNameList.class;
		case STRING_LITERAL:
			return StringLiteral.class; 
		case TUPLE_EXPRESSION:
			return TupleExpression.class;
		case UNARY_EXPRESSION:
			return UnaryExpression.class; 
		case UNARY_OPERATOR:
			return UnaryOperator.class;
		case ARRAY_COMPREHENSION:
			return ArrayComprehension.class; 
		case ARRAY_EXTENSION:
			return ArrayExtension.class;
		case ARRAY_EXTENSION_LIST:
			return ArrayExtensionList.class;
		case ARRAY_VARIABLE_DECLARATION:
			return ArrayVariableDeclaration.class; 
		case BOOLEAN_BLOCK:
			return BooleanBlock.class;
		case COMPILATION_UNIT:
			return CompilationUnit.class;
		case DECISION_VARIABLE_DECLARATION:
			return DecisionVariableDeclaration.class;
		case DECISION_VARIABLE_RANGE:
			return DecisionVariableRange.class;
		case DEFINED_TYPE:
			return DefinedType.class;
		case DIMENSION:
			return Dimension.class; 
		case DIMENSION_LIST:
			return DimensionList.class;
		case EXECUTE_BLOCK:
			return ExecuteBlock.class;
		case INCLUDE_DECLARATION:
			return IncludeDeclaration.class;
		case LITERAL_TYPE:
			return LiteralType.class; 
		case MAIN_BLOCK:
			return MainBlock.class;
		case OBJECTIVE:
			return Objective.class;
		case QUALIFIER:
			return Qualifier.class; 
		case QUALIFIER_LIST:
			return QualifierList.class;
		case REFERENCE:
			return Reference.class;
		case REFERENCE_LIST:
			return ReferenceList.class; 
		case SET_COMPREHENSION:
			return SetComprehension.class;
		case SET_EXTENSION:
			return SetExtension.class;
		case SET_TYPE:
			return SetType.class; 
		case SET_TYPE_MODIFIER:
			return SetTypeModifier.class;
		case SET_VARIABLE_DECLARATION:
			return SetVariableDeclaration.class;
		case SIMPLE_QUALIFIER_ELEMENT:
			return SimpleQualifierElement.class; 
		case SIMPLE_QUALIFIER_ELEMENT_LIST:
			return SimpleQualifierElementList.class;
		case SIMPLE_VARIABLE_DECLARATION:
			return SimpleVariableDeclaration.class;
		case TUPLE_DEFINITION:
			return TupleDefinition.class; 
		case TUPLE_FIELD:
			return TupleField.class;
		case USING_DECLARATION:
			return UsingDeclaration.class;
		case TERNARY_EXPRESSION:
			return TernaryExpression.class; 
		case ASSERT:
			return Assert.class;
		case IF_THEN_ELSE_CONSTRAINT:
			return IfThenElseConstraint.class;
		case PARENTHESIS_EXPRESSION:
			return ParenthesisExpression.class; 
		case EMPTY_CONSTRAINT:
			return EmptyConstraint.class;
		case CONSTRAINTS_BLOCK:
			return ConstraintsBlock.class;
		case SIMPLE_QUALIFIER:
			return SimpleQualifier.class; 
		case EMPTY_EXPRESSION:
			return EmptyExpression.class;
		case PIECEWISE_FUNCTION_DEFINITION:
			return PiecewiseFunctionDefinition.class;
		case PIECE_LIST:
			return PieceList.class; 
		case PIECE:
			return Piece.class;
		case OFFSET:
			return Offset.class;
		case PIECEWISE_EXPRESSION:
			return LinearFunctionExpression.class;
		case STEPWISE_FUNCTION_DEFINITION:
			return StepwiseFunctionDefinition.class;
		case JAVASCRIPT_STATEMENT:
			return JavascriptStatement.class;
		case INTERVAL_VARIABLE_DECLARATION:
			return IntervalVariableDeclaration.class;
		case SEQUENCE_VARIABLE_DECLARATION:
			return SequenceVariableDeclaration.class;
		case STATE_FUNCTION_VARIABLE_DECLARATION:
			return StateFunctionVariableDeclaration.class;
		default:
			// Reached for any unassigned code, including 0 and the gaps in the numbering.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Set the type of the node.
	 * @param type
	 */
	private void setNodeType(int type) {
		nodeType = type;

	}
	/**
	 * @return type of <code>OplNode</code>
	 */
	public final int getNodeType() {
		return nodeType;
	}

	/**
	 * return the real node type
	 * 
	 * @return realNodeType
	 */
	protected abstract int getNodeType0();
	
	/**
	 * @return parent node
	 */
	public OplNode getParent() {
		return parent;
	}

	/**
	 * @return node depth in the AST
	 */
	public int getDepth() {
		// Depth counts parent links up to the root. A root has depth 0 and a direct child of the
		// root has depth 1.
		if (this.getParent() == null) {
			return 0;
		} else {
			OplNode nextParent = this;
			int depth = 0;
			while (nextParent.getParent() != null) {
				nextParent = nextParent.getParent();
				depth++;
			}
			return depth;
		}
	}
	
	/**
	 * class designed to replace a standard arrayList. Indices are preserved, because we don't want "empty" children in the nodes. 
	 *
	 */
	public class ChildrenList implements Iterable<OplNode> {
		/**
		 * Children live in fixed slots so each node type can read a child by its position. Empty
		 * slots hold null and are skipped by get, iterator and toArray.
		 */
		private OplNode[] nodes = new OplNode[10];
		private int unitsIncrease = 10;
		private int lastUsed;
		private int size;
			
		/*
		 *Default Constructor. 
		 */
		public ChildrenList () {
			Arrays.fill(nodes, null);
			lastUsed=-1;
			size=0;
		}
		
		/**
		 * Replicate the ArrayList add() method. 
		 * Increase the size of the array if we are past the initial size.
		 * 
		 * @param idx position needed
		 * @param elt the node we want to add
		 */
		public void add(int idx, OplNode elt) {
			// The array grows only once, by unitsIncrease, so idx must be below nodes.length + 10.
			// With 10 slots, index 15 grows the array to 20, but index 25 would fail.
			if (idx >= nodes.length) {
				OplNode[] tmp = nodes;
				nodes = new OplNode[nodes.length+unitsIncrease];
				Arrays.fill(nodes,null);
				System.arraycopy(tmp, 0, nodes, 0, tmp.length);
			}
			// Overwriting a filled slot keeps the count of non-null slots.
			if (nodes[idx]==null)
				this.size++;
			nodes[idx]=elt;
			// lastUsed only ever moves up, so addBack and addAfter never write below the highest
			// slot used so far.
			if (idx>lastUsed)
				lastUsed = idx;
		}

		
		/**
		 * Add an element after a specific position. 
		 * If we use an index too low, we add it instead to the element
		 * at position lastUsed = endOfArray.
		 * 
		 * @param pos position behind the node we want to add
		 * @param elt the node we want to add
		 */
		public void addAfter(int pos, OplNode elt) {
			// A position at or below the last used slot is moved to lastUsed, so addAfter always
			// appends and never overwrites. With lastUsed 3, addAfter(1, n) stores n in slot 4.
			if (pos<lastUsed) {
				pos = lastUsed;
			}
			add(pos+1, elt);
		}
		
		/**
		 * Add a node at the end of the nodes array.
		 * 
		 * @param elt the node we want to add
		 */
		public void addBack(OplNode elt) {
			// On an empty list lastUsed is -1, so the first appended node goes to slot 0.
			this.add(1+lastUsed, elt);
		}
		
		/**
		 * 
		 * @param idx position of the node we want to get
		 * @return the node we want, null if it doesn't exist
		 */
		public OplNode getAt(int idx) {
			// Returns null for an empty slot and throws for an index beyond the array length, so
			// fixed-slot getters must stay within the first 10 slots.
			return nodes[idx];
		}
		
		/**
		 * Get the first non-null node at or after position i.
		 * If there isn't any such element, we return null.
		 * 
		 * @param i position used
		 * @return the element needed
		 */
		public OplNode get(int i) {
			// Scans from i up to lastUsed inclusive, so get(0) returns the first child even when
			// slot 0 is empty.
			for (int j=i;j<lastUsed+1;j++) {
				if (nodes[j]!=null)
					return nodes[j];
			}
			return null;
		}
		
		public void replace(OplNode oldNode, OplNode newNode) {
			// Matches by identity and replaces every slot holding oldNode. size and lastUsed are
			// not changed.
			for (int i=0;i<nodes.length;i++) {
				if (nodes[i]==oldNode)
					nodes[i]=newNode;
			}
		}
		
		/**
		 * simulate ArrayList.size()
		 * 
		 * @return the number of non-null values
		 */
		public int size() {
			return size;
		}
		
		/**
		 * 
		 * @return the position of the last non-null pointed element
		 */
		public int lastUsed() {
			return lastUsed;
		}
		
		/**
		 * create the iterator
		 * 
		 * just observe the iteration method. modification of the array during iteration is forbidden.
		 */
		public Iterator<OplNode> iterator() {
			return new Iterator<OplNode>() {
				int count = 0;
				int pos=0;
				
				public boolean hasNext() {
					// Iteration stops after size nodes and skips null slots on the way, so it
					// relies on size equalling the number of non-null slots.
					if (count<size) {
						return true;
					}
					else {
						return false;
					}
				}
					
				public OplNode next() {
					if (count<size) {
						while (nodes[pos]==null) {
							pos++;
						}
						count++;
						return nodes[pos++];
					}
					else {
						throw new NoSuchElementException();
					}
				}
				
				public void remove() {
					throw new UnsupportedOperationException();
				}		
			};

				}
		
		/*
		 * Return an array containing only non-null values
		 */
		public OplNode[] toArray() {
			// The result keeps slot order with the holes removed, so its indices do not match slot
			// numbers.
			OplNode[] tmp = new OplNode[size];
			int i=0;
			for (OplNode n: nodes) {
				if (n != null)
					tmp[i++]=n;			
			}
			return tmp;			
		}
	}

	/**
	 * @return the children of the node
	 */
	public ChildrenList getChildren() {
		return children;
	}
	
	/**
	 * 
	 * @return boolean hasChild
	 */
	public boolean hasChildren() {
		if (children.size()!=0) return true;
		else return false;
	}
	
	/**
	 * 
	 * @return the number of children
	 */
	public int getNbChildren() {
		return children.size();
	}
		
	/**
	 * add a node as child of the current one, after a specific position
	 * @param pos the position to add the child = position of current node or after
	 * @param node the node child
	 */
	public void addChildAfter(int pos, OplNode node) {
		// Null nodes are ignored, so optional children never take a slot or change the count.
		if (node != null) {
			children.addAfter(pos, node);
			node.setParent(this);
		}		
	}
	
	/**
	 * add a child at the end of the children list
	 * @param node
	 */
	public void addChild(OplNode node) {
		if (node != null) {
			children.addBack(node);
			node.setParent(this);
		}		
	}
	
	/**
	 * Retrieves the nth child in the child list
	 * @param nth The position of the child in the list.
	 * @return The node at the specified position.
	 */
	protected OplNode getChildAt(int nth) {
		return children.getAt(nth);
	}
	
	/**
	 * retrieve first non-null child 
	 * @param pos a position after which you want to get the child
	 */
	public OplNode getChild(int pos) {
		return children.get(pos);
	}
	
	/**
	 * Puts a new child in the children list at a specific position.
	 * 
	 * Any node already stored at that position is overwritten.
	 * @param nth The position where the child must be inserted
	 * @param child The child to add
	 */
	public void insertChild(int nth, OplNode child) {
		// Null is ignored, which leaves the slot empty so that the matching getter returns null.
		if (child != null) {
			children.add(nth, child);
			child.setParent(this);
		}
	}

	/**
	 * replace a child by another node
	 * 
	 * @param oldNode old node
	 * @param newNode new node
	 */
	public void replaceChild(OplNode oldNode, OplNode newNode) {
			// newNode must be non-null because its parent is set here. The parent of oldNode is
			// left unchanged.
			this.children.replace(oldNode, newNode);
			newNode.setParent(this);
	}

	/**
	 * set OplNode parent
	 */
	protected void  setParent(OplNode parent) {
		this.parent = parent;
	}
	
	/**
	 * set start location of the node
	 * @param token The token for the beginning of the node.
	 */
	public void setStartLocation(IToken token) {
		tokenIndex = token.getTokenIndex();
		start = createStartLocation(token);
	}

	/**
	 * set start location of the node
	 * @param start The location for the beginning of the node.
	 */
	public void setStartLocation(Location start) {
		this.start = start;
	}

	/**
	 * return start location of the node
	 * @return location
	 */
	public Location getStartLocation() {
		return start;
	}

	/**
	 * set end location of the node
	 * 
	 * @param end
	 */
	public void setEndLocation(Location end) {
		this.end = end;
	}

	/**
	 * set end Location of the node
	 */
	public void setEndLocation(IToken token) {
		end = createEndLocation(token);
	}
	
	/**
	 * return end location of the node
	 * @return location
	 */
	public Location getEndLocation() {
		return end;
	}

	/**
	 * set file name of the node
	 * 
	 * @param value nameFile
	 */
	public void setFileName(String value){
		fileName = value;
	}

	/**
	 * return file name of the node
	 * @return name
	 */
	public String getFileName(){
		return fileName;
	}
    
	/**
	 * @return The type of the OplNode
	 */
	public OplType getOplType() {
		return oplType;
	}

	/**
	 * Set the type of the OplNode
	 * @param type OplType of the node
	 */

	public void setOplType(OplType type) {
		oplType = type;
	}

	public void setNodeId(int id) {
		this.id = id;
	}

	public int getNodeId() { 
		return id;
	}
	
	/**
	 * @return the scope of the node
	 */
	public Scope getScope() {
		// Scope is looked up through the ancestors. A root returns null unless a subclass
		// overrides this.
		return this.getParent() == null ? null : this.getParent().getScope();
	}
	
	/**
	 * Accept a visitor visitor to visit the node.
	 * @param visitor The ASTVisitor
	 */
	public final void accept(ASTVisitor visitor) {
		if (visitor == null) {
			throw new IllegalArgumentException();
		}
		// postVisit runs even when preVisit returns false, so visitors see balanced pre and post
		// calls.
		boolean visited = visitor.preVisit(this);
		if (visited) {
			accept0(visitor);
		}
		visitor.postVisit(this);
	}
	  
	/**
	 * @param visitor The ASTVisitor
	 */
	protected abstract void accept0(ASTVisitor visitor);
	
	/**
	 * Accpet a visitor visitor to visit a node child.
	 * @param visitor The ASTVisitor
	 */
	protected final void acceptChild(ASTVisitor visitor, OplNode child) {
		// Empty fixed slots surface as null here and are skipped without calling the visitor.
		if (child == null) {
			return;
		}
		child.accept(visitor);
	}
	  
	

	/**
	 * 
	 * @return true if the node must be followed by a semicolon
	 */
	public boolean needSemiColon(){
		return false;
	}
	
	/**
	 * write details of the OPL Node
	 * @return details about the OPL node
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("Start Location:\t"); //$NON-NLS-1$
		buff.append(getStartLocation());		
		buff.append("\nEnd Location:\t"); //$NON-NLS-1$
		buff.append(getEndLocation());
		buff.append("\n----------------------------\n"); //$NON-NLS-1$
		buff.append("Node Id:\t\t"); //$NON-NLS-1$
		buff.append(id);
		buff.append("\n"); //$NON-NLS-1$
		buff.append("Opl Type:\t\t"); //$NON-NLS-1$
		buff.append(oplType.printDetails());
		buff.append("\n");//$NON-NLS-1$
		return buff.toString();
	}
	
	public static class Comment {
		private final int tokenIndex;
		private final String value;
		private final Location startLocation;
		private final Location endLocation;
		/**
		 * nbEOF stays 0 until setNbEOF is called, which only matters for comments at the end of a
		 * file.
		 */
		private int nbEOF;
		private boolean startOnANewLine = false;
		
		public boolean startOnANewLine() {
			return startOnANewLine;
		}

		public void setStartOnANewLine(boolean startOnANewLine) {
			this.startOnANewLine = startOnANewLine;
		}

		public Comment(int tokenIndex, String value, Location startLocation, Location endLocation) {
			this.tokenIndex = tokenIndex;
			this.value = value;
			this.startLocation = startLocation;
			this.endLocation = endLocation;
			this.nbEOF = 0;
		}
		
		public int getTokenIndex() {
			return this.tokenIndex;
		}
		
		public String getValue() {
			return this.value;
		}
		
		public Location getStartLocation() {
			return this.startLocation;
		}
		
		public Location getEndLocation() {
			return this.endLocation;
		}
		
		public int getNbEOF() {
			return this.nbEOF;
		}
		
		/**
		 * A EOF token is a comment at the end of a file, so it is represented as this :
		 * offsetStart=offsetEnd=eofoffset and lineStart=lineEnd. 
		 * For the pretty-printing we need the number of lines (there can be several lines), so it is
		 *  store in the nbEOF field.
		 * @param nb number of lines for a comment at the end of the file.
		 */
		public void setNbEOF(int nb) { 
			this.nbEOF = nb;
		}
	}
	
	private List<Comment> comments;
	
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
	
	public List<Comment> getComments() {
		// A node with no list of its own uses the nearest ancestor's list. A non-null empty list
		// stops the lookup.
		if (this.comments == null && this.getParent() != null) return this.getParent().getComments();
		return this.comments;
	}
}
