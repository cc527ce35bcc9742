package DraneZo;

import java.sql.SQLException;

/**
 * Schema work on a connection: column definitions and dropping tables.
 */
class SchemaHelper {

	static ColumnDefinition toColumnDefinition(ColumnInfo col) {
		return new ColumnDefinition(col.getName(), col.getSqlType(), col.getSize());
	}

	/* drops the table; with ifExists a missing table is no error */
	static void dropTable(DbConnection conn, TableRef table, boolean ifExists) throws SQLException {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + SqlBuilder.quote(table.getName());
		try (PreparedCommand cmd = conn.prepare(new CommandRequest(Query.fromText(sql), 1))) {
			conn.execute(cmd, null, 0).close();
		}
	}
}
