package DraneZo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The result of a command: the rows of a query, or none for other statements.
 */
class CommandResult implements AutoCloseable {
	private final ResultSet rows;

	CommandResult(ResultSet rows) {
		this.rows = rows;
	}

	/* the values of the next row (timestamp columns as Timestamp), or null when there is none */
	Object[] nextRow() throws SQLException {
		if (rows == null || !rows.next()) {
			return null;
		}
		ResultSetMetaData md = rows.getMetaData();
		Object[] values = new Object[md.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = md.getColumnType(i + 1) == Types.TIMESTAMP ? rows.getTimestamp(i + 1) : rows.getObject(i + 1);
		}
		return values;
	}

	@Override
	public void close() throws SQLException {
		if (rows != null) {
			rows.close();
		}
	}
}
