package DraneZo;

/**
* *
* LicenseManager
* no licence can be installed: every key is refused and nothing is written
* *
*/
public class LicenseManager {

	public static String getLicenseText() {
		return getLicenseInfo().text;
	}

	public static String getSerialNumber(Object product, Object key, Object location) {
		return getLicenseInfo().serialNumber;
	}

	public static LicenseInfo getLicenseInfo() {
		return new LicenseInfo();
	}

	/* the coreInstallLicense op: the key cannot be verified, so no licence is installed */
	static void install(String productKey) throws QueryException {
		if (RuntimeKeys.verify(14, null, productKey) != 0) {
			throw new QueryException("No license was installed: the license could not be verified.");
		}
	}
}
