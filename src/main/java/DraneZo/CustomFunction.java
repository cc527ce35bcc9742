package DraneZo;

/* a function over the text values of some columns */
public interface CustomFunction {
	String evaluate(String[] params, String[] colNames) throws QueryException;
}
