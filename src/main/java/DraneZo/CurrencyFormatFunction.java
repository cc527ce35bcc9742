/*
 * Formats a column value as US-locale currency with a fixed number of fraction digits.
 */
package DraneZo;

import java.text.NumberFormat;
import java.util.Locale;

/**
* *
* CurrencyFormatFunction
* *
*/
public class CurrencyFormatFunction extends FormatFunction
		implements CustomFunction {

	@Override
	public String format(String colVal, String[] args) throws QueryException {
		// The first argument sets the digit count, 2 by default: "1234.5" with no arguments gives
		// $1,234.50, and a negative count keeps the locale default.
		int digits = 2;
		if (args != null && args.length > 0) {
			digits = TextUtils.toInt(args[0], 2);
		}

		double value = TextUtils.toDouble(colVal, 0.0);
		NumberFormat f = NumberFormat.getCurrencyInstance(Locale.US);
		if (digits >= 0) {
			f.setMaximumFractionDigits(digits);
			f.setMinimumFractionDigits(digits);
		}
		return f.format(value);
	}
}
