package DraneZo;

/* the data types of column values, with their java.sql.Types codes */
public enum ValueType {
	STRING(12), INTEGER(4), DOUBLE(8), BOOLEAN(16), DATETIME(93);

	private final int typeCode;

	ValueType(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public static ValueType forCode(int code) {
		for (ValueType t : values()) {
			if (t.typeCode == code) {
				return t;
			}
		}
		return STRING;
	}
}
