/*
 * Replication table holding status records in eleven fixed columns. isCurrent and matchesColumns
 * need no instance state, while createInstance returns a new instance carrying the connection,
 * table reference and settings. createTable, dropTable, findRow, insertRow and updateRow all use
 * those fields. Rows are read and written by column position in COLUMNS, which getField mirrors.
 */
package DraneZo;

import java.sql.Types;

class StatusTable extends ReplicationTable {

	/**
	 * Array order fixes each column's position in row values. getField and ReplicationRow rely on
	 * it, and updateRow takes its key from the first two entries, _id and ReplicateId.
	 */
	protected static ColumnInfo[] COLUMNS = {
		// 键字段
		new ColumnInfo(1, "", "", "", "", "_id", null, Types.VARCHAR, 255, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(2, "", "", "", "", "ReplicateId", null, Types.VARCHAR, 255, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(3, "", "", "", "", "Source", null, Types.VARCHAR, 4000, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(4, "", "", "", "", "Destination", null, Types.VARCHAR, 4000, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(5, "", "", "", "", "Query", null, Types.VARCHAR, 4000, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(6, "", "", "", "", "LastModTime", null, Types.TIMESTAMP, 20, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(7, "", "", "", "", "LastRunTime", null, Types.TIMESTAMP, 20, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(8, "", "", "", "", "Status", null, Types.VARCHAR, 1, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(9, "", "", "", "", "Info", null, Types.VARCHAR, 4000, -1, -1, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(10, "", "", "", "", "AffectedRows", null, Types.INTEGER, 11, 10, 0, false, false, false, true, true, false, false, null, null, null),
		new ColumnInfo(11, "", "", "", "", "Other", null, Types.VARCHAR, 4000, -1, -1, false, false, false, true, true, false, false, null, null, null)
	};

	private DbSession session;
	private DbConnection connection;
	private ReplicationSettings queryInfo;
    private TableRef table;

	@Override
	public boolean isCurrent() {
		// True when the registry's current table is any StatusTable, not necessarily this one.
		return ReplicationTableRegistry.getCurrent() instanceof StatusTable;
	}

	@Override
	public boolean matchesColumns(ColumnInfo[] columns) {
		return columnsMatch(COLUMNS, columns);
	}

	@Override
	public ReplicationTable createInstance(DbSession session, DbConnection connection, TableRef table, ReplicationSettings queryInfo) {
		// The fields are set on the new instance only; the receiver is left unchanged.
		StatusTable st = new StatusTable();
		st.session = session;
		st.connection = connection;
		st.table = table;
		st.queryInfo = queryInfo;
		return st;
	}

	@Override
	public void createTable() throws Exception {
		ItemList coldefs = new ItemList<>();
		for (ColumnInfo col : COLUMNS) {
			coldefs.add(SchemaHelper.toColumnDefinition(col));
		}

		CreateTableStatement tc = new CreateTableStatement(null);
		tc.setColumns(coldefs);
		tc.setTable(table);

		// The DDL is built for the Sqlite dialect, while insertRow and updateRow build with
		// SqlDialect.DEFAULT.
		SqlBuilder qb = SqlBuilder.forDialect("Sqlite");
		String schema = qb.build(tc);

		PreparedCommand statement = null;
		CommandResult result = null;
		try {
			statement = connection.prepare(new CommandRequest(Query.fromText(schema), 1));
			result = connection.execute(statement, null, 0);
		} finally {
			// The result closes before the statement, and close errors are swallowed, so both
			// closes are attempted and an error from execute still propagates.
			if (result != null) { try { result.close(); } catch (Exception ignore) {} }
			if (statement != null) { try { statement.close(); } catch (Exception ignore) {} }
		}
	}

	@Override
	public void dropTable() throws Exception {
		SchemaHelper.dropTable(connection, table, false);
	}

	@Override
	public ReplicationRow findRow(ReplicationContext appContext, String pk1, String pk2) throws Exception {
		// {0} is the full column list, {1} the table name and {2} the configured key column; the
		// key value itself is bound as @p1, not formatted into the text.
		String sql = CommonUtils.format("SELECT {0} FROM {1} WHERE {2} = @p1", new String[] { columnList(COLUMNS), table.getName(), queryInfo.keyColumn });

		String replicateId = ReplicationKeys.getReplicateId(appContext);
		String key = ReplicationKeys.buildKey(replicateId, pk1, pk2);
		ParameterList parms = new ParameterList();
		// When the key column is ReplicateId (case-insensitive), the bare replicate id is bound;
		// otherwise the composite key from buildKey(replicateId, pk1, pk2) is bound.
		if (TextUtils.equalsIgnoreCase(queryInfo.keyColumn, "ReplicateId")) {
			parms.add(new Parameter("@p1", Types.VARCHAR, replicateId));
		} else {
			parms.add(new Parameter("@p1", Types.VARCHAR, key));
		}

        Object[] ao = queryRow(connection, sql, parms);
		// No matching row gives null; otherwise the values are wrapped with COLUMNS and linked to
		// this table and the context.
		if (ao != null) {
			ReplicationRow rd = new ReplicationRow(COLUMNS, ao);
			rd.setTable(this);
			rd.setContext(appContext);
			return rd;
		}

		return null;
	}

	@Override
	public void insertRow(ReplicationRow row) throws Exception {
		ItemList setlist = new ItemList<>();
		ParameterList parms = new ParameterList();

		int p = 1;
		int count = COLUMNS.length;
		// Every column is written, each with the next 1-based number, so the eleven columns use
		// @p1 to @p11. Each is typed by the column's SQL type and takes its value from the row by
		// column name.
		for (int index = 0; index < count; index++) {
			ColumnInfo col = COLUMNS[index];
			setlist.add(new ColumnExpression(col.getName(), new ValueExpression("@p" + p)));
			parms.add(new Parameter("p" + p, col.getSqlType(), row.get(col.getName())));
			p++;
		}

		SqlBuilder qb = SqlBuilder.create();
		qb.setDialect(SqlDialect.DEFAULT);

		InsertStatement ta = new InsertStatement(null);
		ta.setTable(table);
		ta.setValues(setlist);

		PreparedCommand statement = null;
		CommandResult result = null;
        try {
			CommandRequest request = new CommandRequest(Query.fromText(qb.build(ta)), 1);
			statement = connection.prepare(request);
			result = connection.execute(statement, parms, 0);
		} finally {
			if (result != null) { try { result.close(); } catch (Exception ignore) {} }
			if (statement != null) { try { statement.close(); } catch (Exception ignore) {} }
		}
	}

	@Override
	public void updateRow(ReplicationRow row) throws Exception {
		ItemList setlist = new ItemList<>();
		ParameterList parms = new ParameterList();

		int p = 1;
		int count = COLUMNS.length;
		for (int index = 0; index < count; index++) {
			ColumnInfo col = COLUMNS[index];
			setlist.add(new ColumnExpression(col.getName(), new ValueExpression("@p" + p)));
			parms.add(new Parameter("p" + p, col.getSqlType(), row.get(col.getName())));
			p++;
		}

		Comparison key = null;
		ColumnInfo col1 = COLUMNS[0], col2 = COLUMNS[1];
		// The key parameter is numbered after the eleven value parameters, so parms.size() + 1 is
		// 12 in both the expression and the parameter name. ReplicateId mode matches on
		// ReplicateId; otherwise the match is on _id.
		if (TextUtils.equalsIgnoreCase(queryInfo.keyColumn, "ReplicateId")) {
			key = new Comparison(new ColumnExpression(col2.getName()), Operator.EQUAL, new ValueExpression("@p" + (parms.size() + 1)));
			parms.add(new Parameter("p" + (parms.size() + 1), col2.getSqlType(), row.get(col2.getName())));
		} else {
			key = new Comparison(new ColumnExpression(col1.getName()), Operator.EQUAL, new ValueExpression("@p" + (parms.size() + 1)));
			parms.add(new Parameter("p" + (parms.size() + 1), col1.getSqlType(), row.get(col1.getName())));
		}

		SqlBuilder qb = SqlBuilder.create();
		qb.setDialect(SqlDialect.DEFAULT);

		UpdateStatement tu = new UpdateStatement(null);
		tu.setTable(table);
		tu.setValues(setlist);
		// The update writes every column, key columns included, and targets only rows that match
		// the key condition.
		tu.setWhere(key);

		PreparedCommand statement = null;
		CommandResult result = null;
		try {
			CommandRequest request = new CommandRequest(Query.fromText(qb.build(tu)), 1);
			statement = connection.prepare(request);
			result = connection.execute(statement, parms, 0);
		} finally {
			if (result != null) { try { result.close(); } catch (Exception ignore) {} }
			if (statement != null) { try { statement.close(); } catch (Exception ignore) {} }
		}
	}

	@Override
	public Object getField(String field, ReplicationRow row) throws Exception {
		// Exact, case-sensitive names map to positions 0 to 10 in COLUMNS order; any other name
		// throws.
		if (field.equals("_id")) return row.values[0];
		if (field.equals("ReplicateId")) return row.values[1];
		if (field.equals("Source")) return row.values[2];
		if (field.equals("Destination")) return row.values[3];
		if (field.equals("Query")) return row.values[4];
		if (field.equals("LastModTime")) return row.values[5];
		if (field.equals("LastRunTime")) return row.values[6];
		if (field.equals("Status")) return row.values[7];
		if (field.equals("Info")) return row.values[8];
		if (field.equals("AffectedRows")) return row.values[9];
		if (field.equals("Other")) return row.values[10];

		throw new Exception("Unknown status table field.");
	}
}
