/*
 * Text helpers that tolerate null: tests treat null as empty or unequal, and the conversions
 * return the caller's default instead of throwing when a value does not parse.
 */
package DraneZo;

import java.math.BigDecimal;

/**
* *
* TextUtils
* text tests and conversions shared by the query, function and EDI parts;
* an instance serves as the functions' value converter
* *
*/
public class TextUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean contains(String s, String sub, boolean ignoreCase) {
		if (s == null || sub == null) {
			return false;
		}
		return ignoreCase ? s.toLowerCase().contains(sub.toLowerCase()) : s.contains(sub);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean toBoolean(String s, boolean defaultValue) {
		if (isEmpty(s)) {
			return defaultValue;
		}
		// Only true or yes in any case, or exactly 1, count as true; any other non-empty text,
		// such as "on", gives false, not the default.
		return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1");
	}

	public static String trimRight(String s) {
		return s == null ? null : s.stripTrailing();
	}

	public static String toText(Object value, String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	public static double toDouble(Object value, double defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		// A null value throws NullPointerException inside the try, which the catch turns into the
		// default; text such as " 5.9" parses after trimming.
		try {
			return Double.parseDouble(value.toString().trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public static int toInt(Object value, int defaultValue) {
		if (value instanceof Number) {
			// intValue truncates a fractional Number, so 3.9 gives 3.
			return ((Number) value).intValue();
		}
		try {
			// Decimal text such as "3.5" fails parseInt and gives the default, while the Double
			// 3.5 would give 3.
			return Integer.parseInt(value.toString().trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/* shortest plain form: 3.0 gives "3", -1.5 gives "-1.5" */
	public static String formatNumber(double d) {
		// valueOf goes through Double.toString, so 0.1 stays "0.1", and toPlainString writes 1e20
		// out in full with no exponent.
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}
}
