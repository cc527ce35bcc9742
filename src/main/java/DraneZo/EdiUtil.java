package DraneZo;

/**
 * Helpers for EDI checks.
 */
class EdiUtil {

	/** The error for a required element that has no value. */
	static FormatException missingElement(String segmentName, String elementName) {
		return new FormatException(1101, "Segment " + segmentName + " is missing required element " + elementName + ".");
	}
}
