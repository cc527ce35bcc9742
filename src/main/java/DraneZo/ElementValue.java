package DraneZo;

/**
 * The text of one segment element with the definition for its position.
 */
class ElementValue {
	private final String text;
	private final ElementDefinition definition;

	ElementValue(String text, ElementDefinition definition) {
		this.text = text;
		this.definition = definition;
	}

	String getText() {
		return text;
	}

	ElementDefinition getDefinition() {
		return definition;
	}
}
