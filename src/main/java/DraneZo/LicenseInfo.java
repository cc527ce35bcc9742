package DraneZo;

/* what is known of the installed licence: none is installed */
public class LicenseInfo {
	final boolean installed = false;
	final String serialNumber = null;
	final String text = "No license installed.";
}
