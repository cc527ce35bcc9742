package DraneZo;

/**
 * Unchecked error for malformed binary or EDI data; carries a numeric error code.
 */
class FormatException extends RuntimeException {
	private final int code;

	FormatException(int code, String message) {
		super(message);
		this.code = code;
	}

	int getCode() {
		return code;
	}
}
