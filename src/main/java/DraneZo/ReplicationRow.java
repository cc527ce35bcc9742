package DraneZo;

/**
 * A row of a replication table: its columns and values, the table it belongs to and the replication it serves.
 */
class ReplicationRow {
	private final ColumnInfo[] columns;
	public Object[] values;
	private ReplicationTable table;
	private ReplicationContext context;

	ReplicationRow(ColumnInfo[] columns, Object[] values) {
		this.columns = columns;
		this.values = values;
	}

	/* the value of a column by name, any case; null for a column the row lacks */
	Object get(String columnName) {
		for (int i = 0; i < columns.length; i++) {
			if (TextUtils.equalsIgnoreCase(columns[i].getName(), columnName)) {
				return values[i];
			}
		}
		return null;
	}

	void setTable(ReplicationTable table) {
		this.table = table;
	}

	void setContext(ReplicationContext context) {
		this.context = context;
	}
}
