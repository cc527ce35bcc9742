package DraneZo;

/* a text value of a "name=value" setting */
class TextValue {
	private String text = "";

	void setText(String s) {
		text = s;
	}

	/* the same name, any case */
	boolean matches(String s) {
		return text.trim().equalsIgnoreCase(s);
	}

	int toInt() {
		return Integer.parseInt(text.trim());
	}
}
