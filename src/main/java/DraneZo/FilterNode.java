package DraneZo;

/* a condition of a WHERE clause, evaluated on a row */
public abstract class FilterNode {
	abstract boolean matches(Row row, EvaluationContext ctx) throws Exception;
}
