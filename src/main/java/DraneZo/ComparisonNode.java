/*
 * Tests one row against a comparison. Both sides are evaluated through ConnectionContext.evaluate,
 * and a null on either side fails the test. compare orders the two values by the type of the left
 * one. IN walks a list of values, LIKE becomes a regular expression, and CONTAINS is a substring
 * test; LIKE and CONTAINS both ignore case.
 */
package DraneZo;

import java.util.Date;

/**
* *
* ComparisonNode
* a comparison of a column or value with another; for IN the right side is an ExpressionList of values
* *
*/
public class ComparisonNode extends FilterNode {
	private final Object left;
	private final ComparisonOperator operator;
	private final Object right;

	public ComparisonNode(Object left, ComparisonOperator operator, Object right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Object getLeft() {
		return left;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public Object getRight() {
		return right;
	}

	@Override
	boolean matches(Row row, EvaluationContext ctx) throws Exception {
		// A null left side fails every operator, NOT_EQUAL included.
		Object a = ConnectionContext.evaluate(left, row, ctx);
		if (a == null) {
			return false;
		}
		if (operator == ComparisonOperator.IN) {
			for (Object item : (ExpressionList<?>) right) {
				Object b = ConnectionContext.evaluate(item, row, ctx);
				// Null list items are skipped, and the first equal item ends the search.
				if (b != null && compare(a, b) == 0) {
					return true;
				}
			}
			return false;
		}
		Object b = ConnectionContext.evaluate(right, row, ctx);
		if (b == null) {
			return false;
		}
		switch (operator) {
		case LIKE:
			// Both sides are lowercased, and matches needs the whole value to fit the pattern.
			return a.toString().toLowerCase().matches(likePattern(b.toString().toLowerCase()));
		case CONTAINS:
			return a.toString().toLowerCase().contains(b.toString().toLowerCase());
		case EQUAL:
			return compare(a, b) == 0;
		case NOT_EQUAL:
			return compare(a, b) != 0;
		case LESS:
			return compare(a, b) < 0;
		case LESS_EQUAL:
			return compare(a, b) <= 0;
		case BIGGER:
			return compare(a, b) > 0;
		default:
			// Reached for BIGGER_EQUAL.
			return compare(a, b) >= 0;
		}
	}

	/* compares a value with another, the second read as the first one's type */
	static int compare(Object a, Object b) throws QueryException {
		if (a instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), TextUtils.toDouble(b, Double.NaN));
		}
		if (a instanceof Boolean) {
			return Boolean.compare((Boolean) a, b instanceof Boolean ? (Boolean) b : TextUtils.toBoolean(b.toString(), false));
		}
		if (a instanceof Date) {
			Date d = b instanceof Date ? (Date) b : DateTime.parse(b.toString(), false, true).toTimestamp();
			return ((Date) a).compareTo(d);
		}
		// Other types compare as text, case-sensitively and character by character, so 10 sorts
		// before 9.
		return a.toString().compareTo(b.toString());
	}

	/* LIKE's % and _ as a regular expression */
	private static String likePattern(String like) {
		StringBuilder sb = new StringBuilder();
		// The split keeps each % and _ as its own piece and quotes the rest. Example: a%b_ gives
		// the pieces a, %, b and _, which become quoted a, .*, quoted b and a single dot.
		for (String part : like.split("(?=[%_])|(?<=[%_])")) {
			sb.append(part.equals("%") ? ".*" : part.equals("_") ? "." : java.util.regex.Pattern.quote(part));
		}
		return sb.toString();
	}
}
