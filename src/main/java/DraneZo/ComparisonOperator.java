package DraneZo;

/* the comparisons of a WHERE clause; LIKE '%text%' is read as CONTAINS text */
public enum ComparisonOperator {
	EQUAL, NOT_EQUAL, LESS, LESS_EQUAL, BIGGER, BIGGER_EQUAL, LIKE, CONTAINS, IN
}
