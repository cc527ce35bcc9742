package DraneZo;

import java.util.Arrays;

/* a custom function that formats its first parameter, the others being the format's arguments */
public abstract class FormatFunction implements CustomFunction {

	public abstract String format(String colVal, String[] args) throws QueryException;

	@Override
	public String evaluate(String[] params, String[] colNames) throws QueryException {
		return format(params[0], Arrays.copyOfRange(params, 1, params.length));
	}
}
