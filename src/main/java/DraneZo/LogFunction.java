/*
 * Computes SQL LOG as ln(value)/ln(base), using base e when only one argument is given.
 */
package DraneZo;

import java.sql.Types;

/**
* *
* LogFunction
* LOG()
* *
*/
public class LogFunction extends ScalarFunction {
	/*
	 * *
	 * LogFunction()
	 *
	 */
	public LogFunction() {
		super("LOG", Types.DOUBLE, 1, 2);
	}

	@Override
	public Object evaluate(EvaluationContext ctx, Object[] params) throws Exception {
		checkArguments(params);

		if (isNull(params[0])) {
			return null;
		}

		// A null first argument gives null, and LOG(8, 2) gives ln 8 / ln 2, about 3; failed
		// conversions fall back to 1.0 and e.
		double value = LogFunction.converter.toDouble(params[0], 1.0);
		double base = Math.E;
		if (params.length > 1) {
			base = LogFunction.converter.toDouble(params[1], Math.E);
		}

		double result = Math.log(value) / Math.log(base);

		return toResult(result);
	}
}
