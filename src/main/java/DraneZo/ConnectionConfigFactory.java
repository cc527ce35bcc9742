package DraneZo;

import java.util.Hashtable;

/**
* *
* ConnectionConfigFactory
* builds connection configurations; a config: URL (driverconfigonly) makes its settings a known
* configuration, and a later source naming it starts from its values
* *
*/
public class ConnectionConfigFactory {
	private static final ConnectionConfigFactory instance = new ConnectionConfigFactory();
	private final Hashtable<String, ConnectionConfig> known = new Hashtable<>();

	public static ConnectionConfigFactory getInstance() {
		return instance;
	}

	public ConnectionConfig findConfig(String source) {
		return known.get(DriverSupport.decodeSource(source));
	}

	public ConnectionConfig createConfig(String kind, String settings, Hashtable<String, Object> props) {
		ConnectionConfig base = known.get(settings);
		ConnectionConfig config = new ConnectionConfig(base == null ? new Hashtable<>() : base.properties);
		config.properties.putAll(props);
		if (TextUtils.toBoolean(config.get("driverconfigonly"), false)) {
			known.put(settings, config);
		}
		return config;
	}
}
