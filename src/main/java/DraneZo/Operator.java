package DraneZo;

/**
 * Comparison operators with their SQL symbol.
 */
enum Operator {
	EQUAL("=");

	final String symbol;

	Operator(String symbol) {
		this.symbol = symbol;
	}
}
