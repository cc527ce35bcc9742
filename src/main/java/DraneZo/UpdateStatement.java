package DraneZo;

/**
 * An UPDATE statement: the table, its column = value pairs and the row condition.
 */
class UpdateStatement {
	TableRef table;
	ItemList<ColumnExpression> values = new ItemList<>();
	Comparison where;

	UpdateStatement(TableRef table) {
		this.table = table;
	}

	void setTable(TableRef table) {
		this.table = table;
	}

	void setValues(ItemList<ColumnExpression> values) {
		this.values = values;
	}

	void setWhere(Comparison where) {
		this.where = where;
	}
}
