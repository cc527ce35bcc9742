package DraneZo;

/* a named date range of the query language, such as THIS_YEAR */
abstract class DateRange {
	protected final FilterContext context;

	DateRange(FilterContext condition) {
		this.context = condition;
	}

	public abstract String getName();

	public abstract ValueExpression getStart();

	public abstract ValueExpression getEnd();
}
