/*
 * Holds the separator characters of an EDI interchange, each '\0' until it is set.
 */
package DraneZo;

/**
 * The separator characters of an EDI interchange.
 */
class Delimiters {
	private char elementSeparator;
	private char segmentTerminator;
	private char componentSeparator;
	private char repetitionSeparator;
	private char releaseCharacter;

	char getElementSeparator() {
		return elementSeparator;
	}

	void setElementSeparator(char c) {
		elementSeparator = c;
	}

	char getSegmentTerminator() {
		return segmentTerminator;
	}

	void setSegmentTerminator(char c) {
		segmentTerminator = c;
	}

	void setComponentSeparator(char c) {
		componentSeparator = c;
	}

	void setRepetitionSeparator(char c) {
		repetitionSeparator = c;
	}

	/**
	 * EdiSyntax reads the release character through this getter, and gives '\0' itself when it
	 * holds no Delimiters.
	 */
	char getReleaseCharacter() {
		return releaseCharacter;
	}

	void setReleaseCharacter(char c) {
		releaseCharacter = c;
	}
}
