package DraneZo;

import java.util.List;

/* a rule that rewrites a statement before it runs; errors of a rewrite are collected */
abstract class QueryRewriteRule {
	protected final RewriteRuleType type;
	protected final ConnectionContext connection;
	protected final List<Exception> errors;

	protected QueryRewriteRule(RewriteRuleType type, ConnectionContext connection, List<Exception> errors) {
		this.type = type;
		this.connection = connection;
		this.errors = errors;
	}

	protected abstract void apply(QueryStatement query);

	protected abstract boolean isApplicable(QueryStatement query);

	void rewrite(QueryStatement query) {
		if (isApplicable(query)) {
			apply(query);
		}
	}

	/* RemoveDistinctIfColumnUnique: a DISTINCT select list that holds a key column of its table */
	boolean checkApplicable(QueryStatement query) {
		if (type != RewriteRuleType.RemoveDistinctIfColumnUnique || !query.distinct) {
			return false;
		}
		TableRef table = connection.findTable(query.table);
		for (QueryStatement.Item item : query.items) {
			ColumnInfo c = table == null || !(item.expression instanceof ColumnReference) ? null : table.getColumn(((ColumnReference) item.expression).getName());
			if (item.expression instanceof WildcardColumn || (c != null && c.key)) {
				return true;
			}
		}
		return false;
	}
}
