/*
 * Answers SQL for a connection by turning each statement into REST requests or into lookups in
 * cached schemas. execute parses the statement, looks its name up in the EntityCache, and hands
 * procedures to procedure and tables to select. select resolves Sys_Data and the column names. It
 * then either lists views, columns or indexes from the schemas, or fetches JSON pages with fetch
 * and request and maps them to Rows with walk and value. The WHERE clause runs locally unless the
 * request already applied it. project evaluates the select list, DISTINCT and LIMIT/OFFSET, and
 * result copies the values into a CachedRowSet.
 */
package DraneZo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.JDBCType;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
* *
* ConnectionContext
* runs the statements of a connection: each table's script in ResourceSchemas names the op that
* gives its rows; WHERE, DISTINCT, LIMIT/OFFSET and the select list then run on those rows
* *
*/
public class ConnectionContext implements EvalSession {
	private final ConnectionConfig config;
	/**
	 * Table and procedure schemas, looked up by name with this connection's config;
	 * coreClearMetadataCache clears entries of it.
	 */
	private final EntityCache cache = new EntityCache();

	public ConnectionContext(ConnectionConfig config) {
		this.config = config;
	}

	@Override
	public Log getLog() {
		return config;
	}

	public ResultSet execute(String sql) throws SQLException {
		try {
			QueryStatement q = QueryStatement.parse(sql, new FilterContext());
			TableRef t = cache.get(q.table, config);
			// A name must be used as what it is: EXECUTE works only on a procedure entry and every
			// other statement only on a table. A mismatch reads as if the name did not exist.
			if (t == null || t.isProcedure != (q.type == StatementType.EXECUTE)) {
				throw new QueryException((q.type == StatementType.EXECUTE ? "Procedure '" : "Table '") + q.table + "' does not exist.");
			}
			return q.type == StatementType.EXECUTE ? procedure(t, q) : select(t, q);
		} catch (SQLException e) {
			// SQLExceptions pass through unchanged; any other failure, including parse and HTTP
			// errors, is wrapped with a readable message and the original cause.
			throw e;
		} catch (Exception e) {
			throw new SQLException(ErrorText.describe(e), e);
		}
	}

	/**
	 * Uses the same lookup as execute, but any lookup failure gives null, just like an unknown
	 * name.
	 */
	TableRef findTable(String name) {
		try {
			return cache.get(name, config);
		} catch (Exception e) {
			return null;
		}
	}

	private ResultSet procedure(TableRef t, QueryStatement q) throws Exception {
		// Required inputs are checked before the op is dispatched; both supported ops answer with
		// the one-row Success result.
		requireInputs(t, q.parameters);
		if (t.op.equals("coreClearMetadataCache")) {
			cache.clear(q.parameters.get("name"));
		} else if (t.op.equals("coreInstallLicense")) {
			LicenseManager.install(q.parameters.get("productkey"));
		} else {
			throw new QueryException("The operation '" + t.op + "' is not supported.");
		}
		return success();
	}

	private ResultSet select(TableRef t, QueryStatement q) throws Exception {
		Map<String, String> inputs = q.inputs();
		if (t.opInput != null) {
			// Sys_Data: the table comes from the Table input, the other conditions go to that table
			requireInputs(t, inputs);
			TableRef target = cache.get(inputs.get("table"), config);
			if (target == null || target.isProcedure) {
				throw new QueryException("Table '" + inputs.get("table") + "' does not exist.");
			}
			// Only the conditions on the Table input are dropped, since they chose the target
			// table and are not columns of it.
			for (ComparisonNode c : QueryStatement.conjuncts(q.where)) {
				if (c.getLeft() instanceof ColumnReference && ((ColumnReference) c.getLeft()).getName().equalsIgnoreCase("Table")) {
					q.where = QueryStatement.replace(q.where, c, null);
				}
			}
			t = target;
			q.table = t.getName();
		}
		// Checked again against the table actually queried, which after Sys_Data is the target.
		requireInputs(t, inputs);
		for (ColumnReference ref : q.references()) {
			ColumnInfo c = t.getColumn(ref.getName());
			if (c == null) {
				throw new QueryException("Column '" + ref.getName() + "' does not exist in table '" + t.getName() + "'.");
			}
			// Each reference takes the schema's spelling, matching the names read() stores row
			// values under, whatever case the query used.
			ref.name = c.getName();
		}
		List<Exception> errors = new ArrayList<>();
		// The rewrite reports problems through the list instead of throwing; the first one
		// reported is thrown.
		new RemoveDistinctIfUniqueRule(this, errors).rewrite(q);
		if (!errors.isEmpty()) {
			throw errors.get(0);
		}
		if (t.op.equals("bugzillaadoTestConnection")) {
			// Only the outcome of this request matters: request throws on an error answer, and the
			// JSON it returns is discarded. The API key is URL-encoded into the query string.
			request("rest.cgi/version?api_key=" + URLEncoder.encode(config.get("apikey"), StandardCharsets.UTF_8));
			return success();
		}
		// This one-element array lets fetch report back whether the server already applied the
		// WHERE clause; with no WHERE there is nothing left to apply.
		boolean[] handled = { q.where == null };
		List<Row> rows = rows(t, q, inputs, handled);
		if (!handled[0]) {
			List<Row> kept = new ArrayList<>();
			EvaluationContext ctx = new EvaluationContext(this);
			for (Row r : rows) {
				if (q.where.matches(r, ctx)) {
					kept.add(r);
				}
			}
			rows = kept;
		}
		return project(t, q, rows);
	}

	private List<Row> rows(TableRef t, QueryStatement q, Map<String, String> inputs, boolean[] handled) throws Exception {
		List<Row> rows = new ArrayList<>();
		// Each listed op either queries the REST API or builds rows from the cached schemas; any
		// other op is refused.
		switch (t.op) {
		case "bugzillaadoSelect":
			return fetch(t, q, handled);
		case "bugzillaadoSysListViews":
			for (TableRef table : cache.all(config)) {
				// Views are every non-procedure table except the ones whose names start with sys_
				// in any case.
				if (!table.isProcedure && !table.getName().toLowerCase().startsWith("sys_")) {
					rows.add(row("TableName", table.getName(), "TableType#", "VIEW"));
				}
			}
			break;
		case "bugzillaadoSysListColumns":
		case "coreListIndexes":
			boolean indexes = t.op.equals("coreListIndexes");
			for (TableRef table : cache.all(config)) {
				// With a TableName input only that table is listed, even a sys_ one; without it
				// every table except the sys_ ones is listed.
				if (table.isProcedure || (inputs.containsKey("tablename") ? !table.getName().equalsIgnoreCase(inputs.get("tablename")) : table.getName().toLowerCase().startsWith("sys_"))) {
					continue;
				}
				for (ColumnInfo c : table.columns) {
					String type = c.getProperty("xs:type") == null ? "string" : c.getProperty("xs:type");
					// The TableName column repeats the input as written, or else the schema's
					// name.
					String tableName = inputs.getOrDefault("tablename", table.getName());
					if (!indexes) {
						rows.add(row("ColumnName", c.getName(), "IsKey", c.key, "SystemDataType", type, "IsReadOnly", c.readOnly, "Description", c.getProperty("desc"), "TableName", tableName));
					} else if (c.key) {
						rows.add(row("IndexName", "PrimaryKey", "ColumnName", c.getName(), "CatalogName", BugzillaDriverInfo.dataSourceName, "SchemaName", BugzillaDriverInfo.dataSourceName,
								"TableName", tableName, "IsUnique", true, "IsPrimary", true, "Type", type, "SortOrder", "A"));
					}
				}
			}
			break;
		default:
			throw new QueryException("The operation '" + t.op + "' is not supported.");
		}
		return rows;
	}

	/**
	 * Takes alternating names and values, so the argument count must be even; a repeated name
	 * overwrites the earlier value.
	 */
	private static Row row(Object... namesAndValues) {
		Row r = new Row();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			r.values.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return r;
	}

	private void requireInputs(TableRef t, Map<String, String> given) throws QueryException {
		for (ColumnInfo input : t.inputs) {
			// An input counts as given when the map holds its lowercase name; only the exact
			// property value true makes it required.
			if ("true".equals(input.getProperty("required")) && !given.containsKey(input.getName().toLowerCase())) {
				throw new QueryException("The input '" + input.getName() + "' is required for '" + t.getName() + "'.");
			}
		}
	}

	/* the bugzillaadoSelect op: one request per page, and per value of an IN on a path parameter */
	private List<Row> fetch(TableRef t, QueryStatement q, boolean[] handled) throws Exception {
		List<FilterNode> wheres = new ArrayList<>();
		// Only the first IN whose column is a path parameter is expanded. Each of its values gives
		// a copy of the WHERE with the IN replaced by column = value, and each copy is fetched
		// separately. Example: id IN (1, 2, 3) gives three clauses and three fetches.
		for (ComparisonNode c : QueryStatement.conjuncts(q.where)) {
			if (c.getOperator() == ComparisonOperator.IN && c.getLeft() instanceof ColumnReference
					&& TextUtils.toBoolean(t.getColumn(((ColumnReference) c.getLeft()).getName()).getProperty("other:isPathParameter"), false)) {
				for (Object value : (ExpressionList<?>) c.getRight()) {
					wheres.add(QueryStatement.replace(q.where, c, new ComparisonNode(c.getLeft(), ComparisonOperator.EQUAL, value)));
				}
				break;
			}
		}
		if (wheres.isEmpty()) {
			wheres.add(q.where);
		}
		// Without a numeric PageSize this is -1, which makes the loop below run once with limit 0.
		int pageSize = TextUtils.toInt(config.get("pagesize"), -1);
		List<Row> rows = new ArrayList<>();
		for (FilterNode where : wheres) {
			for (int offset = 0;; offset += pageSize) {
				BugSearchQuery bq = new BugSearchQuery();
				bq.statementType = StatementType.SELECT;
				bq.tableName = t.getName();
				bq.schema = bq.sourceTable = bq.sourceMetadata = t;
				bq.limit = Math.max(pageSize, 0);
				bq.offset = offset;
				bq.setApiKey(config.get("apikey"));
				bq.setHasBaseParams(TextUtils.toBoolean(t.getProperty("other:isProductEndpoint"), false));
				bq.setExtraFields(t.getProperty("other:projection") == null ? "" : t.getProperty("other:projection"));
				bq.setProjection(q.columns());
				// The server applied the whole WHERE only when every condition became a request
				// filter and there was a single clause. After an IN expansion the rows of all
				// clauses are merged, so the full WHERE runs again locally.
				handled[0] = (where == null || bq.collectFilters(where, new ArrayList<>(), true)) && wheres.size() == 1;
				List<Row> page = read(request(bq.buildUrl()), t, bq);
				rows.addAll(page);
				// Only the Bugs table is paged, and a page shorter than PageSize is the last one.
				// Example: PageSize 100 and 250 matching bugs give requests at offsets 0, 100 and
				// 200, the last returning 50 rows.
				if (pageSize <= 0 || !t.getName().equalsIgnoreCase("Bugs") || page.size() < pageSize) {
					break;
				}
			}
		}
		return rows;
	}

	private Object request(String path) throws Exception {
		// The API key is masked before the URL is logged at level 3.
		config.log(3, LogCategory.CONNECTION, "Request: GET {0}", path.replaceAll("api_key=[^&]*", "api_key=********"));
		// Trailing slashes of the Url setting are removed, so joining with / gives exactly one
		// slash.
		String base = config.get("url").replaceAll("/+$", "");
		HttpURLConnection http = (HttpURLConnection) new URL(base + "/" + path).openConnection();
		int status = http.getResponseCode();
		// Error responses still have their body read, so a JSON error message from the server can
		// be reported.
		String body = new String((status >= 400 ? http.getErrorStream() : http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
		Object json = new JSONTokener(body).nextValue();
		// A JSON error flag takes priority over the status and gives the server's message; a
		// failing status without the flag gives a generic message.
		if (json instanceof JSONObject && ((JSONObject) json).optBoolean("error")) {
			throw new QueryException(((JSONObject) json).optString("message"));
		}
		if (status >= 400) {
			throw new QueryException("The request failed with HTTP status " + status + ".");
		}
		return json;
	}

	/* the rows of an answer, at the table's path; then the table's transforms */
	private List<Row> read(Object json, TableRef t, BugSearchQuery bq) throws Exception {
		String path;
		// The Flags table reads from the query's second path when it is set, else from the first.
		if (t.getName().equalsIgnoreCase("Flags")) {
			String[] paths = bq.getPaths();
			path = TextUtils.isEmpty(paths[1]) ? paths[0] : paths[1];
		} else if (bq.hasId() && t.getProperty("other:idxpath") != null) {
			path = t.getProperty("other:idxpath");
		} else {
			// of several paths the deepest is the row; without one, the table's own name under the answer
			String xpaths = t.getProperty("other:xpaths") != null ? t.getProperty("other:xpaths") : t.getProperty("other:xpath");
			path = xpaths == null ? "/json/" + t.getName().toLowerCase() : null;
			for (String p : xpaths == null ? new String[0] : xpaths.split(",")) {
				// When two paths are equally deep, the one earlier in the list is kept.
				path = path == null || JsonDocument.tokens(p).size() > JsonDocument.tokens(path).size() ? p : path;
			}
		}
		List<String> pattern = JsonDocument.tokens(path);
		List<Object[]> found = new ArrayList<>();
		// nodes has one slot per pattern step plus one for the root, so nodes[pattern.size()]
		// holds the row node.
		walk(json, pattern, 0, new Object[pattern.size() + 1], found);
		List<Row> rows = new ArrayList<>();
		for (Object[] nodes : found) {
			Row r = new Row();
			r.json = nodes[pattern.size()];
			for (ColumnInfo c : t.columns) {
				r.values.put(c.getName(), value(c, nodes, pattern, bq));
			}
			// Input columns have no place in the JSON; they take the value of the filter sent for
			// them, or null.
			for (ColumnInfo c : t.inputs) {
				QueryFilter f = filterOf(bq, c);
				r.values.put(c.getName(), f == null ? null : f.getValue());
			}
			rows.add(r);
		}
		TransformContext context = new TransformContext(t.getName());
		TableTransform transform = new FlagTypesTransform();
		transform.init(context);
		// FlagTypesTransform decides from the table name whether it applies. When it produces its
		// own rows, those replace the rows read here. They did not pass through value(), so they
		// are converted to the column types below.
		if (transform.isApplicable()) {
			for (Row r : rows) {
				transform.transform(r);
			}
			if (transform.producesRows()) {
				rows = context.rows;
				for (Row r : rows) {
					for (ColumnInfo c : t.columns) {
						r.values.put(c.getName(), convert(r.get(c.getName()), c));
					}
				}
			}
		}
		return rows;
	}

	/* walks a path: arrays are passed through, * is any key; nodes[d] is the node reached after d steps */
	private static void walk(Object node, List<String> pattern, int d, Object[] nodes, List<Object[]> found) {
		// Arrays are flattened without using up a pattern step, so each element is matched at the
		// same depth.
		if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node) {
				walk(item, pattern, d, nodes, found);
			}
			return;
		}
		nodes[d] = node;
		if (d == pattern.size()) {
			// nodes is shared across the recursion and overwritten, so each match is saved as a
			// copy. Example: the pattern a, * on {a: [{x: 1}, {y: 2}]} yields two matches, with
			// the row nodes 1 and 2.
			found.add(nodes.clone());
		} else if (node instanceof JSONObject) {
			JSONObject o = (JSONObject) node;
			// Keys are copied before iterating for *; a literal step whose key is missing ends
			// that branch with no match.
			for (String key : pattern.get(d).equals("*") ? new ArrayList<>(o.keySet()) : List.of(pattern.get(d))) {
				if (o.has(key)) {
					walk(o.get(key), pattern, d + 1, nodes, found);
				}
			}
		}
	}

	/*
	* a column's value: a mirror column takes its filter's value; an aggregate holds the JSON it points at;
	* other:internalname is json for the row itself, a dotted path from the row, or a /json/... path
	* into the row's ancestors
	*/
	private static Object value(ColumnInfo c, Object[] nodes, List<String> pattern, BugSearchQuery bq) throws QueryException {
		String internal = c.getProperty("other:internalname");
		String aggregate = c.getProperty("other:aggregate");
		QueryFilter filter = filterOf(bq, c);
		Object node = nodes[pattern.size()];
		// A mirror column that has a filter returns the value sent in that filter instead of
		// reading the JSON.
		if (TextUtils.toBoolean(c.getProperty("other:mirror"), false) && filter != null) {
			return convert(filter.getValue(), c);
		}
		if (aggregate != null) {
			// An aggregate keeps the JSON subtree, read at the internal name when there is one,
			// else at the aggregate path.
			Object v = JsonDocument.resolve(node, internal != null ? internal : aggregate);
			return v == null || v == JSONObject.NULL ? null : new JsonDocument(v);
		}
		if (internal == null) {
			return null;
		}
		if (internal.equals("json")) {
			return convert(node, c);
		}
		if (internal.startsWith("/json/")) {
			List<String> tokens = JsonDocument.tokens(internal);
			int depth = tokens.size() - 1;
			for (int i = 0; i < depth; i++) {
				// Every token before the last must match the row's pattern step, or that step must
				// be *, so the path names an ancestor of this row. Example: the tokens t0, t1, t2
				// need steps 0 and 1 to match, and t2 is then read from nodes[2].
				if (i >= pattern.size() || !(pattern.get(i).equals("*") || pattern.get(i).equals(tokens.get(i)))) {
					return null;
				}
			}
			return convert(JsonDocument.valueAt(nodes[depth], tokens.get(depth)), c);
		}
		return convert(JsonDocument.valueAt(node, internal), c);
	}

	/* the filter sent for a column; products keep theirs under numbered keys */
	private static QueryFilter filterOf(BugSearchQuery bq, ColumnInfo c) {
		for (QueryFilter f : bq.filters.values()) {
			// Matched by identity, so the column must be the same ColumnInfo instance the filter
			// was built from.
			if (f.getColumn() == c) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Converts a JSON or filter value to the column's SQL type, and JSON null becomes SQL null.
	 * Numbers are narrowed, so 3.7 becomes 3 for INTEGER. Text is trimmed and parsed, so
	 * non-numeric text throws NumberFormatException.
	 */
	static Object convert(Object v, ColumnInfo c) throws QueryException {
		if (v == null || v == JSONObject.NULL) {
			return null;
		}
		switch (c.getSqlType()) {
		case Types.INTEGER:
			return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString().trim());
		case Types.DOUBLE:
			return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(v.toString().trim());
		case Types.BOOLEAN:
			return v instanceof Boolean ? v : TextUtils.toBoolean(v.toString(), false);
		case Types.TIMESTAMP:
			return v instanceof java.util.Date ? v : DateTime.parse(v.toString(), false, true).toTimestamp();
		default:
			return v.toString();
		}
	}

	/* the select list on the rows, then DISTINCT and LIMIT/OFFSET */
	private ResultSet project(TableRef t, QueryStatement q, List<Row> rows) throws Exception {
		List<Object> expressions = new ArrayList<>();
		List<ColumnInfo> columns = new ArrayList<>();
		for (QueryStatement.Item item : q.items) {
			if (item.expression instanceof WildcardColumn) {
				// Wildcard names go through a map from name to position and are sorted with
				// MapKeyComparator over it; a name that occurs twice keeps only its last position.
				HashMap<String, Integer> order = new HashMap<>();
				for (int i = 0; i < t.columns.size(); i++) {
					order.put(t.columns.get(i).getName(), i);
				}
				List<String> names = new ArrayList<>(order.keySet());
				names.sort(new MapKeyComparator(order));
				for (String name : names) {
					expressions.add(new ColumnReference(name));
					columns.add(column(name, t.getColumn(name).getSqlType()));
				}
				continue;
			}
			expressions.add(item.expression);
			int type;
			String name;
			if (item.expression instanceof ColumnReference) {
				name = ((ColumnReference) item.expression).getName();
				type = t.getColumn(name).getSqlType();
			} else if (item.expression instanceof QueryStatement.Call) {
				name = ((QueryStatement.Call) item.expression).name;
				type = ScalarFunction.forName(name).getSqlType();
			} else {
				// An unnamed expression is called Expr plus the count of columns so far. Example:
				// SELECT *, 1 on a five-column table names the literal Expr5.
				name = "Expr" + columns.size();
				type = ((ValueExpression) item.expression).getType().getTypeCode();
			}
			columns.add(column(item.alias != null ? item.alias : name, type));
		}
		// Without DISTINCT, rows are paged before evaluation, so skipped rows are never evaluated.
		// With DISTINCT, paging must wait until duplicates are gone, because OFFSET and LIMIT
		// count distinct rows.
		if (!q.distinct) {
			rows = page(rows, q);
		}
		EvaluationContext ctx = new EvaluationContext(this);
		List<Object[]> data = new ArrayList<>();
		for (Row r : rows) {
			Object[] values = new Object[expressions.size()];
			for (int i = 0; i < values.length; i++) {
				Object v = evaluate(expressions.get(i), r, ctx);
				// JSON values become text, so they fit in the row set and compare by content under
				// DISTINCT.
				values[i] = v instanceof JsonDocument ? v.toString() : v;
			}
			data.add(values);
		}
		if (q.distinct) {
			LinkedHashSet<List<Object>> seen = new LinkedHashSet<>();
			// Arrays.asList compares rows element by element; the set keeps the first occurrence
			// of each row in its original order.
			data.removeIf(values -> !seen.add(Arrays.asList(values)));
			data = page(data, q);
		}
		return result(columns.toArray(new ColumnInfo[0]), data);
	}

	/* LIMIT and OFFSET */
	private static <T> List<T> page(List<T> list, QueryStatement q) {
		// The offset is clamped to the list size, and a negative limit means no limit. Example: 10
		// rows with OFFSET 8 and LIMIT 5 give subList(8, 10), which is two rows.
		int from = Math.min(q.offset, list.size());
		return list.subList(from, q.limit < 0 ? list.size() : Math.min(list.size(), from + q.limit));
	}

	static Object evaluate(Object e, Row r, EvaluationContext ctx) throws Exception {
		if (e instanceof ColumnReference) {
			return r.get(((ColumnReference) e).getName());
		}
		if (e instanceof ValueExpression) {
			return ((ValueExpression) e).getValue();
		}
		// Anything that is not a column reference or a value is taken to be a function call, and
		// its arguments are evaluated first, recursively.
		QueryStatement.Call call = (QueryStatement.Call) e;
		Object[] args = new Object[call.args.size()];
		for (int i = 0; i < args.length; i++) {
			args[i] = evaluate(call.args.get(i), r, ctx);
		}
		return ScalarFunction.forName(call.name).evaluate(ctx, args);
	}

	private static ColumnInfo column(String name, int sqlType) {
		// A result column with no size and no source table, marked read-only and nullable.
		return new ColumnInfo(0, "", "", "", "", name, null, sqlType, -1, -1, -1, false, false, true, true, true, false, false, null, null, null);
	}

	private static ResultSet success() throws SQLException {
		List<Object[]> data = new ArrayList<>();
		data.add(new Object[] { true });
		return result(new ColumnInfo[] { column("Success", Types.BOOLEAN) }, data);
	}

	/* the rows as a result set, read through an evaluator */
	private static ResultSet result(ColumnInfo[] columns, List<Object[]> data) throws SQLException {
		// The data is read back through a DelegatingEvaluator before each value is copied into the
		// row set.
		DelegatingEvaluator ev = new DelegatingEvaluator(new EvaluatorNode(columns, data), new EvaluationOptions(false), new AggregateState());
		RowSetMetaDataImpl md = new RowSetMetaDataImpl();
		md.setColumnCount(columns.length);
		for (int i = 1; i <= columns.length; i++) {
			md.setColumnName(i, columns[i - 1].getName());
			md.setColumnLabel(i, columns[i - 1].getName());
			md.setColumnType(i, columns[i - 1].getSqlType());
			// JDBCType.valueOf throws IllegalArgumentException for an unknown code, so every
			// column type must be a java.sql.Types code.
			md.setColumnTypeName(i, JDBCType.valueOf(columns[i - 1].getSqlType()).getName());
			md.setNullable(i, ResultSetMetaData.columnNullable);
		}
		CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
		rs.setMetaData(md);
		try {
			while (ev.next()) {
				rs.moveToInsertRow();
				for (int i = 0; i < columns.length; i++) {
					Object v = ev.getValueAt(i);
					if (v == null) {
						rs.updateNull(i + 1);
					} else {
						rs.updateObject(i + 1, v);
					}
				}
				rs.insertRow();
			}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(ErrorText.describe(e), e);
		}
		// Leaving the insert row and rewinding to before the first row lets the caller start
		// reading with next().
		rs.moveToCurrentRow();
		rs.beforeFirst();
		return rs;
	}
}
