package DraneZo;

/* a comparison sent to Bugzilla: the request parameter's name and value, and the column it filters */
public class QueryFilter {
	final String name;
	private final String value;
	final ComparisonOperator operator;
	private final ColumnInfo column;

	public QueryFilter(String name, String value, ComparisonOperator operator, ColumnInfo column) {
		this.name = name;
		this.value = value;
		this.operator = operator;
		this.column = column;
	}

	public String getValue() {
		return value;
	}

	public ColumnInfo getColumn() {
		return column;
	}
}
