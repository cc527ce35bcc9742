/*
 * A node of a WHERE tree that holds two conditions and matches a row by AND or OR.
 */
package DraneZo;

/* two conditions joined by AND or OR */
public class LogicalFilterNode extends FilterNode {
	private final LogicalOperator operator;
	private final FilterNode left;
	private final FilterNode right;

	public LogicalFilterNode(LogicalOperator operator, FilterNode left, FilterNode right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public FilterNode getLeft() {
		return left;
	}

	public FilterNode getRight() {
		return right;
	}

	@Override
	boolean matches(Row row, EvaluationContext ctx) throws Exception {
		// Evaluation short-circuits: AND skips right when left is false, and OR skips right when
		// left is true, so right's exceptions arise only when it is reached.
		return operator == LogicalOperator.And ? left.matches(row, ctx) && right.matches(row, ctx) : left.matches(row, ctx) || right.matches(row, ctx);
	}
}
