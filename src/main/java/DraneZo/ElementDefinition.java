package DraneZo;

/**
 * Name and length limits of one element of a segment.
 */
class ElementDefinition {
	private final String name;
	private final int minLength;
	private final int maxLength;

	ElementDefinition(String name, int minLength, int maxLength) {
		this.name = name;
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	String getName() {
		return name;
	}

	int getMinLength() {
		return minLength;
	}

	int getMaxLength() {
		return maxLength;
	}
}
