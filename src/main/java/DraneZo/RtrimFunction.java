/*
 * SQL RTRIM over exactly one argument: converts it to text, with null as the fallback, and trims
 * its right end with TextUtils.trimRight.
 */
package DraneZo;

import java.sql.Types;

/**
* *
* RtrimFunction
* RTRIM()
* *
*/
public class RtrimFunction extends ScalarFunction {
	/*
	 * *
	 * RtrimFunction()
	 *
	 */
	public RtrimFunction() {
		super("RTRIM", Types.VARCHAR, 1, 1);
	}

	@Override
	public Object evaluate(EvaluationContext ctx, Object[] params) throws Exception {
		checkArguments(params);
		return TextUtils.trimRight(converter.toText(params[0], null));
	}
}
