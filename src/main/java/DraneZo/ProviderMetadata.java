package DraneZo;

import java.util.EnumMap;

/* product metadata that tools ask of the driver */
public class ProviderMetadata {
	public static final ProviderMetadata instance = new ProviderMetadata();

	private final EnumMap<MetadataKey, Object> values = new EnumMap<>(MetadataKey.class);

	private ProviderMetadata() {
		// the code names no preferred cache options for this source
		values.put(MetadataKey.PreferredCacheOptions, "");
	}

	public Object get(MetadataKey key) {
		return values.get(key);
	}
}
