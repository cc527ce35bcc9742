package DraneZo;

/**
 * Reads EDI text one character at a time.
 */
class EdiReader {
	private final String text;
	private int pos;

	EdiReader(String text) {
		this.text = text;
	}

	/** The next character, or -1 at the end of the text. */
	int read() {
		return pos < text.length() ? text.charAt(pos++) : -1;
	}
}
