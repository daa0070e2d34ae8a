/*
 * Leaf node naming the operator of an aggregate expression. The operator is chosen from a fixed
 * enum whose constants each carry their keyword text. toString and getName both return that text,
 * so the all constant yields "all". The node has no children, so a visit only calls visit and
 * endVisit.
 */
package ilog.odms.ide.opllang.ast.node.expression;

import ilog.odms.ide.opllang.ast.node.ASTVisitor;
import ilog.odms.ide.opllang.ast.node.OplNode;

import lpg.runtime.IToken;

public class AggregateOperator extends OplNode {
	public enum Operator {
		sum("sum"), min("min"), max("max"), or("or"), and("and"), union("union"), prod(
				"prod"), inter("inter"), all("all");

		private String value;

		Operator(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}
	}

	private final Operator operator;

	public AggregateOperator(IToken leftIToken, IToken rightIToken,
			Operator operator) {
		super(leftIToken, rightIToken);
		this.operator = operator;
	}

	public Operator getOperator() {
		return this.operator;
	}

	@Override
	public String toString() {
		return this.operator.toString();
	}

	@Override
	protected int getNodeType0() {
		return AGGREGATE_OPERATOR;
	}

	protected void accept0(ASTVisitor visitor) {
		visitor.visit(this);
		visitor.endVisit(this);
	}

	public String getName() {
		return this.operator.toString();
	}

}
