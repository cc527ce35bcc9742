/*
 * Holds one parsed WHERE condition: a column expression, its operator and the value compared.
 */
package DraneZo;

/**
 * A condition: column, operator, value.
 */
class Comparison {
	final ColumnExpression left;
	final Operator op;
	final ValueExpression right;

	Comparison(ColumnExpression left, Operator op, ValueExpression right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}
}
