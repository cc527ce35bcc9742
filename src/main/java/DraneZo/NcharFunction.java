/*
 * NCHAR maps a code from 0 to 65535 to a one-character string. A null argument yields "\0", while
 * a negative, unconvertible (default -1) or larger value yields null.
 */
package DraneZo;

import java.sql.Types;

public class NcharFunction extends ScalarFunction {
	public NcharFunction() {
		super("NCHAR", Types.VARCHAR, 1, 1);
	}

	@Override
	public Object evaluate(EvaluationContext c, Object[] args) throws Exception {
		checkArguments(args);

		if (isNull(args[0])) {
			// 参数为 null 时返回一个 \0
			return "\0";
		}
		else {
			int codePoint = converter.toInt(args[0], -1);

			if (codePoint < 0) {
				// 参数小于 0，返回 null
				return null;
			}
			else if (codePoint > 0xFFFF) {
				// 参数超出 65535，返回 null
				return null;
			}
			else  {
				return "" + (char)codePoint;
			}
		}
	}
}
