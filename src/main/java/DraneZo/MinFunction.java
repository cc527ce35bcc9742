package DraneZo;

/**
 * *
 * MinFunction
 * Custom Function for Returning the minimum value in a list <b>compared
 * numerically</b>
 * *
 */
public class MinFunction implements CustomFunction {

	@Override
	public String evaluate(String[] params, String[] colNames) throws QueryException {
		double smallest = 0;
		for (int i = 0; i < params.length; i++) {
			double val = TextUtils.toDouble(params[i], 0.0);
			if (i == 0) {
				smallest = val;
			} else {
				smallest = Math.min(smallest, val);
			}
		}
		return TextUtils.formatNumber(smallest);
	}
}
