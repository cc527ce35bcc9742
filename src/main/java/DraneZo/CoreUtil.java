package DraneZo;

import java.io.InputStream;

public class CoreUtil {

	public static String getSystemProperty(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}

	/* a property value as text; a stream value is not read */
	public static String asString(Object o) {
		return o instanceof InputStream ? "[stream]" : String.valueOf(o);
	}

	/* the value, or a mask when the key is one of the sensitive names */
	public static String maskSensitive(String key, String value, String[] sensitiveNames) {
		for (String name : sensitiveNames) {
			if (name.equalsIgnoreCase(key)) {
				return TextUtils.isEmpty(value) ? value : "********";
			}
		}
		return value;
	}
}
