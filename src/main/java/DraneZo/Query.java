package DraneZo;

/**
 * The text of an SQL command.
 */
class Query {
	private final String text;

	private Query(String text) {
		this.text = text;
	}

	static Query fromText(String sql) {
		return new Query(sql);
	}

	String getText() {
		return text;
	}
}
