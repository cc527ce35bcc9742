package DraneZo;

/**
* *
* RuntimeKeys
* the runtime key of a product: read from the process-wide RTK setting; no key verifies
* *
*/
public class RuntimeKeys {

	/* the key set for the product, or null; out[0] receives its verification status */
	public static String resolve(int productId, Class<?> cls, int[] out) {
		String key = PropertySet.get("RTK");
		out[0] = verify(productId, cls, key);
		return key;
	}

	/* 0 would mean a valid key; 1 is no key, 2 a key that cannot be verified */
	public static int verify(int productId, Class<?> cls, String key) {
		return TextUtils.isEmpty(key) ? 1 : 2;
	}
}
