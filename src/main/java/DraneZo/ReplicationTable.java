package DraneZo;

/**
 * A table the replication keeps in the destination database: creates, drops, finds, inserts and updates its rows.
 */
abstract class ReplicationTable {

	public abstract boolean isCurrent();

	public abstract boolean matchesColumns(ColumnInfo[] columns);

	public abstract ReplicationTable createInstance(DbSession session, DbConnection connection, TableRef table, ReplicationSettings queryInfo);

	public abstract void createTable() throws Exception;

	public abstract void dropTable() throws Exception;

	public abstract ReplicationRow findRow(ReplicationContext appContext, String pk1, String pk2) throws Exception;

	public abstract void insertRow(ReplicationRow row) throws Exception;

	public abstract void updateRow(ReplicationRow row) throws Exception;

	public abstract Object getField(String field, ReplicationRow row) throws Exception;

	/* true when actual has the same number of columns and every expected name (any case, any order) */
	static boolean columnsMatch(ColumnInfo[] expected, ColumnInfo[] actual) {
		if (expected.length != actual.length) {
			return false;
		}
		for (ColumnInfo e : expected) {
			boolean found = false;
			for (ColumnInfo a : actual) {
				found |= TextUtils.equalsIgnoreCase(e.getName(), a.getName());
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/* the quoted column names, comma separated, for a SELECT list */
	static String columnList(ColumnInfo[] cols) {
		StringBuilder sb = new StringBuilder();
		for (ColumnInfo col : cols) {
			sb.append(sb.length() == 0 ? "" : ", ").append(SqlBuilder.quote(col.getName()));
		}
		return sb.toString();
	}

	/* runs a query and returns the values of its first row, or null when it has none */
	Object[] queryRow(DbConnection conn, String sql, ParameterList params) throws Exception {
		try (PreparedCommand cmd = conn.prepare(new CommandRequest(Query.fromText(sql), 1));
				CommandResult result = conn.execute(cmd, params, 0)) {
			return result.nextRow();
		}
	}
}
