package DraneZo;

/**
 * A column of a CREATE TABLE statement: name, java.sql.Types code and size.
 */
class ColumnDefinition {
	final String name;
	final int sqlType;
	final int size;

	ColumnDefinition(String name, int sqlType, int size) {
		this.name = name;
		this.sqlType = sqlType;
		this.size = size;
	}
}
