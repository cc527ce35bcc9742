package DraneZo;

import java.util.Map;

public class CommonUtils {

	/* fills {0}, {1}, ... with args; quotes in the pattern stay as they are */
	public static String format(String pattern, Object[] args) {
		String s = pattern;
		for (int i = 0; i < args.length; i++) {
			s = s.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return s;
	}

	/* copies the values and the source JSON of a record; existing values of 'to' stay unless overwrite is set */
	public static void copyRecord(Row from, Row to, boolean overwrite) {
		for (Map.Entry<String, Object> e : from.values.entrySet()) {
			if (overwrite || !to.values.containsKey(e.getKey())) {
				to.values.put(e.getKey(), e.getValue());
			}
		}
		to.json = from.json;
	}
}
