package DraneZo;

/**
 * Splits one segment into its tag and elements: reads the start token, then the reader,
 * up to the segment terminator; a release character makes the next character literal.
 */
class SegmentTokenizer {
	private Delimiters delimiters;
	private SegmentDefinition definition;
	private EdiReader reader;
	private String startToken;
	private int pos;
	private Segment segment;

	/** Forgets delimiters, definition, input and the last segment. */
	void reset() {
		delimiters = null;
		definition = null;
		start();
	}

	/** Begins a new segment: drops the input and the last segment. */
	void start() {
		reader = null;
		startToken = null;
		segment = null;
	}

	void setDelimiters(Delimiters delimiters) {
		this.delimiters = delimiters;
	}

	void setSegmentDefinition(SegmentDefinition definition) {
		this.definition = definition;
	}

	void setInput(EdiReader reader, String startToken) {
		this.reader = reader;
		this.startToken = startToken;
		pos = 0;
	}

	void run() {
		char release = delimiters.getReleaseCharacter();
		Segment s = new Segment();
		s.setDefinition(definition);
		StringBuilder token = new StringBuilder();
		int index = -1; // -1 = the tag
		for (int c = next(); c != -1 && c != delimiters.getSegmentTerminator(); c = next()) {
			if (release != '\0' && c == release) {
				c = next();
				if (c != -1) {
					token.append((char) c);
				}
			} else if (c == delimiters.getElementSeparator()) {
				index = store(s, index, token);
			} else {
				token.append((char) c);
			}
		}
		store(s, index, token);
		segment = s;
	}

	Segment getSegment() {
		return segment;
	}

	private int store(Segment s, int index, StringBuilder token) {
		if (index < 0) {
			s.setTag(token.toString());
		} else {
			s.setValue(index, token.toString());
		}
		token.setLength(0);
		return index + 1;
	}

	private int next() {
		if (startToken != null && pos < startToken.length()) {
			return startToken.charAt(pos++);
		}
		return reader != null ? reader.read() : -1;
	}
}
