package DraneZo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
* *
* RestQuery
* a request to a REST API built from a statement: the comparisons the API takes become filters,
* the rest is evaluated on the rows
* *
*/
public abstract class RestQuery {
	protected Hashtable<String, QueryFilter> filters = new Hashtable<>();
	protected StatementType statementType;
	protected String tableName;
	protected int limit;
	protected int offset;
	protected TableRef schema;
	protected TableRef sourceTable;
	protected TableRef sourceMetadata;

	public abstract String buildUrl() throws QueryException;

	/*
	* hands each comparison joined by AND to addComparison and collects it in fs; under an OR nothing
	* is handed on. True when the API handles the whole tree, so the rows need no evaluation.
	*/
	public boolean collectFilters(FilterNode ftree, ArrayList<QueryFilter> fs, boolean ands) throws QueryException {
		if (ftree instanceof LogicalFilterNode) {
			LogicalFilterNode node = (LogicalFilterNode) ftree;
			boolean and = ands && node.getOperator() == LogicalOperator.And;
			boolean left = collectFilters(node.getLeft(), fs, and);
			boolean right = collectFilters(node.getRight(), fs, and);
			return and && left && right;
		}
		ComparisonNode c = (ComparisonNode) ftree;
		if (!ands || !(c.getLeft() instanceof ColumnReference) || !(c.getRight() instanceof ValueExpression)
				|| ((ValueExpression) c.getRight()).getValue() == null) {
			return false;
		}
		ColumnInfo column = schema.getColumn(((ColumnReference) c.getLeft()).getName());
		String text = ((ValueExpression) c.getRight()).getText();
		boolean handled = addComparison(c.getOperator(), new Operand(column, null), new Operand(null, text), fs.isEmpty());
		fs.add(new QueryFilter(column.getName(), text, c.getOperator(), column));
		return handled;
	}

	public abstract boolean addComparison(ComparisonOperator o, Operand oleft, Operand oright, boolean isFirst) throws QueryException;

	public abstract void setProjection(ExpressionList<ColumnReference> columns) throws QueryException;
}
