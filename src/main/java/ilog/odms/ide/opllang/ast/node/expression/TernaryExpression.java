/*
 * Conditional expression node with the condition, the true branch and the false branch in child
 * slots 0, 1 and 2. Its operator is always Operator.ternary, whose toString gives "?:". The
 * visitor walks the three children in slot order.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;

import lpg.runtime.IToken;

public class TernaryExpression extends Expression{

	/**
	 * Set once in the constructor to the only Operator constant.
	 */
	private final Operator operator;

	public enum Operator {
		ternary("?:");

		private String value;

		private Operator(String v) {
			this.value = v;
		}

		/**
		 * Overrides the enum default, so printing gives the symbol "?:" instead of the constant
		 * name ternary.
		 */
		public String toString() {
			return value;
		}
	}

	private static final int condition=0;
	private static final int ifTrue=1;
	private static final int ifFalse=2;

	public TernaryExpression(IToken leftIToken,
			IToken rightIToken,
			Expression condition,
			Expression ifTrue,
			Expression ifFalse) {

		super(leftIToken,rightIToken);
		this.insertChild(TernaryExpression.condition,condition);
		this.insertChild(TernaryExpression.ifTrue,ifTrue);
		this.insertChild(TernaryExpression.ifFalse,ifFalse);
		operator=Operator.ternary;

	}

	public Operator getOperator(){
		return this.operator;
	}

	public Expression getCondition(){
		return (Expression)this.getChildAt(TernaryExpression.condition);
	}

	public Expression getIfTrue(){
		return (Expression)this.getChildAt(TernaryExpression.ifTrue);
	}

	public Expression getIfFalse(){
		return (Expression)this.getChildAt(TernaryExpression.ifFalse);
	}

	protected int getNodeType0(){

		return TERNARY_EXPRESSION;

	}

	protected void accept0(ASTVisitor visitor){
		boolean visitChildren = visitor.visit(this);
		if(visitChildren) {
			// acceptChild is used for all three children, in the order condition, true branch,
			// false branch.
			this.acceptChild(visitor, this.getCondition());
			this.acceptChild(visitor, this.getIfTrue());
			this.acceptChild(visitor, this.getIfFalse());
		}
		visitor.endVisit(this);
	}

}
