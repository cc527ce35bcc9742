package DraneZo;

/**
 * Base of an EDI envelope syntax: version, delimiters and header/trailer tags,
 * with the envelope operations each syntax supplies.
 */
abstract class EdiSyntax {
	protected String[] segmentTags; // index 0 = header tag, 5 = trailer tag
	private String version;
	private Delimiters delimiters;

	public abstract int getSyntaxId();

	public abstract void applyDefaultDelimiters(Delimiters options);

	public abstract String getControlNumber(Segment segment);

	public abstract String getAckCode(Segment segment);

	public abstract String getReceiverId(Segment segment);

	public abstract String getSenderId(Segment segment);

	public abstract void validateSegment(Segment segment);

	public abstract boolean usesNewerVersion();

	public abstract Segment parseHeader(EdiReader reader, String startToken) throws FormatException;

	public abstract SegmentDefinition segmentFor(String tag);

	public abstract String getDefaultPrefix();

	public abstract void fillHeaderDefaults(Segment segment);

	public abstract void fillTrailerDefaults(Segment segment);

	public abstract void fillTransactionHeader(TransactionSetDefinition definition, String pair, Segment s);

	public abstract void validateControlNumber(Segment s);

	String getVersion() {
		return version;
	}

	void setVersion(String version) {
		this.version = version;
	}

	void setDelimiters(Delimiters delimiters) {
		this.delimiters = delimiters;
	}

	/** The release character of the current delimiters, '\0' when none are set. */
	char getReleaseCharacter() {
		return delimiters != null ? delimiters.getReleaseCharacter() : '\0';
	}

	boolean isHeaderTag(String tag) {
		return segmentTags[0].equals(tag);
	}

	boolean isTrailerTag(String tag) {
		return segmentTags[5].equals(tag);
	}

	/** Forgets the version and delimiters of the last interchange. */
	public void reset() {
		version = null;
		delimiters = null;
	}

	/** Copies the sender and receiver ids of from into to; value is not used here. */
	public void copyEnvelopeIds(Segment from, Segment to, int value) {
		to.setValue(0, getSenderId(from));
		to.setValue(1, getReceiverId(from));
	}
}
