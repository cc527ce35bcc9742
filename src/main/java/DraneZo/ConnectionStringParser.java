/*
 * Splits a settings text into name/value pairs at semicolons and stores each pair in a Setting,
 * with its name trimmed and lowercased; a value in single or double quotes may contain semicolons.
 */
package DraneZo;

/**
* *
* ConnectionStringParser
* reads "name=value;name='value; with semicolons';..." into settings; names are lowercased
* *
*/
public class ConnectionStringParser {

	public static Setting parse(String settings) {
		Setting result = new Setting();
		int i = 0, n = settings.length();
		while (i < n) {
			int eq = settings.indexOf('=', i);
			int semi = settings.indexOf(';', i);
			// A piece with no '=' before its ';' has no value and is skipped, so "a;b=1" keeps
			// only b.
			if (eq < 0 || (semi >= 0 && semi < eq)) {
				i = semi < 0 ? n : semi + 1;
				continue;
			}
			String name = settings.substring(i, eq).trim().toLowerCase();
			int start = eq + 1;
			while (start < n && settings.charAt(start) == ' ') {
				start++;
			}
			String value;
			if (start < n && (settings.charAt(start) == '\'' || settings.charAt(start) == '"')) {
				int close = settings.indexOf(settings.charAt(start), start + 1);
				// An unclosed quote makes the value run to the end of the text.
				close = close < 0 ? n : close;
				value = settings.substring(start + 1, close);
				semi = settings.indexOf(';', close);
			} else {
				semi = settings.indexOf(';', start);
				value = settings.substring(start, semi < 0 ? n : semi);
			}
			// A piece such as "=x" has an empty name and is dropped.
			if (name.length() > 0) {
				result.put(name, value);
			}
			i = semi < 0 ? n : semi + 1;
		}
		return result;
	}
}
