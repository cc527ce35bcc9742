/*
 * Keys of ProviderMetadata values; only PreferredCacheOptions is defined.
 */
package DraneZo;

public enum MetadataKey {
	PreferredCacheOptions
}
