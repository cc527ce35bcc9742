package DraneZo;

import java.util.ArrayList;

/* the expressions of a select list or of an IN list */
public class ExpressionList<T> extends ArrayList<T> {
}
