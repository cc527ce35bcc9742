/*
 * Holds a CREATE TABLE statement's target table and its column definitions; the columns start as
 * an empty list.
 */
package DraneZo;

/**
 * A CREATE TABLE statement.
 */
class CreateTableStatement {
	TableRef table;
	ItemList<ColumnDefinition> columns = new ItemList<>();

	CreateTableStatement(TableRef table) {
		this.table = table;
	}

	void setTable(TableRef table) {
		this.table = table;
	}

	void setColumns(ItemList<ColumnDefinition> columns) {
		this.columns = columns;
	}
}
