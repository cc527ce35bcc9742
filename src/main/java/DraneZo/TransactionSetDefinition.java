package DraneZo;

/**
 * The segment tags of a transaction set, in order (index 0 = its header segment).
 */
class TransactionSetDefinition {
	private final String[] segmentTags;

	TransactionSetDefinition(String... segmentTags) {
		this.segmentTags = segmentTags;
	}

	String getSegmentTag(int index) {
		return segmentTags[index];
	}
}
