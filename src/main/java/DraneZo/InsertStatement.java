package DraneZo;

/**
 * An INSERT statement: the table and its column = value pairs.
 */
class InsertStatement {
	TableRef table;
	ItemList<ColumnExpression> values = new ItemList<>();

	InsertStatement(TableRef table) {
		this.table = table;
	}

	void setTable(TableRef table) {
		this.table = table;
	}

	void setValues(ItemList<ColumnExpression> values) {
		this.values = values;
	}
}
