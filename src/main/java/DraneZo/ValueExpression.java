package DraneZo;

/**
* *
* ValueExpression
* a value in a statement: a typed literal, or a text such as a parameter name (@p1)
* *
*/
public class ValueExpression {
	private final ValueType type;
	private final Object value;
	private final String text;

	public ValueExpression(String text) {
		this(ValueType.STRING, text, text);
	}

	public ValueExpression(ValueType type, Object value) {
		this(type, value, value == null ? null : value.toString());
	}

	private ValueExpression(ValueType type, Object value, String text) {
		this.type = type;
		this.value = value;
		this.text = text;
	}

	public ValueType getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
}
