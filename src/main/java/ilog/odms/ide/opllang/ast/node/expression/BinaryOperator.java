/*
 * Leaf node for the operator of a binary expression, taken from an enum whose constants each hold
 * the symbol or keyword as it is written in source. getName and toString both return that text, so
 * mod2 gives "mod" while mod gives "%".
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class BinaryOperator extends OplNode

{
	public enum Operator {
		multiply("*"), divide("/"), mod("%"), mod2("mod"), divide2("div"), inter(
				"inter"),

		plus("+"), minus("-"), diff("diff"), symdiff("symdiff"), union(
				"union"),

		power("^"),

		equal_equal("=="), not_equal("!="), lower("<"), lower_equal("<="), greater(
				">"), greater_equal(">="),

		and("&&"),

		or("||"),

		imply("=>"),

		assignment("="),

		dot_dot(".."),

		in("in"), not_in("not in");

		private String value;

		Operator(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}
	};

	private final Operator operator;

	/**
	 * not_in is written as the two words "not in", so it counts as two tokens; every other
	 * operator counts as one.
	 */
	public int getNbTokens() {
		if (this.operator == Operator.not_in) {
			return 2;
		}
		return 1;
	}

	public BinaryOperator(IToken leftIToken, IToken rightIToken,
			Operator operator) {
		super(leftIToken, rightIToken);

		this.operator = operator;
	}

	public Operator getOperator() {
		return this.operator;
	}

	public String getName() {

		return this.operator.toString();
	}

	@Override
	public String toString() {
		return this.operator.toString();
	}

	@Override
	protected int getNodeType0() {
		return BINARY_OPERATOR;
	}

	/**
	 * The node has no children, so only visit and endVisit run.
	 */
	protected void accept0(ASTVisitor visitor) {
		visitor.visit(this);
		visitor.endVisit(this);
	}

}
