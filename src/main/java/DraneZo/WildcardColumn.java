package DraneZo;

/* the * of a select list: every column */
public class WildcardColumn extends ColumnReference {
	public WildcardColumn() {
		super("*");
	}
}
