package DraneZo;

import java.util.Hashtable;

/**
* *
* PropertySet
* process-wide settings, such as UseFIPSCompliantAPI that the crypto parts read
* *
*/
public class PropertySet {
	private static final Hashtable<String, String> settings = new Hashtable<>();

	/* loads "name=value;..." text */
	public void load(String text) {
		settings.putAll(ConnectionStringParser.parse(text));
	}

	public static String get(String name) {
		return settings.get(name.toLowerCase());
	}
}
