package DraneZo;

import java.sql.Types;

/* the data types of column values, with their java.sql.Types codes */
public enum ValueType {
	STRING(Types.VARCHAR), INTEGER(Types.INTEGER), DOUBLE(Types.DOUBLE), BOOLEAN(Types.BOOLEAN), DATETIME(Types.TIMESTAMP);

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
