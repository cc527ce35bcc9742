package DraneZo;

/**
 * A column, or a column = value pair.
 */
class ColumnExpression {
	final String name;
	final ValueExpression value;

	ColumnExpression(String name) {
		this(name, null);
	}

	ColumnExpression(String name, ValueExpression value) {
		this.name = name;
		this.value = value;
	}
}
