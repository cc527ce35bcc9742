package DraneZo;

/**
 * A named command parameter with its java.sql.Types code; the name may carry a leading '@'.
 */
class Parameter {
	final String name;
	final int sqlType;
	final Object value;

	Parameter(String name, int sqlType, Object value) {
		this.name = name;
		this.sqlType = sqlType;
		this.value = value;
	}

	/* the name without its '@' */
	static String bare(String name) {
		return name.startsWith("@") ? name.substring(1) : name;
	}
}
