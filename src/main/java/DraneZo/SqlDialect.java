package DraneZo;

import java.sql.JDBCType;
import java.sql.Types;

/**
 * The SQL dialects statements are built for; they differ in the name of the timestamp type.
 */
enum SqlDialect {
	DEFAULT("TIMESTAMP"), SQLITE("DATETIME");

	private final String timestampType;

	SqlDialect(String timestampType) {
		this.timestampType = timestampType;
	}

	/* the column type for a java.sql.Types code and size */
	String typeName(int sqlType, int size) {
		if (sqlType == Types.VARCHAR) {
			return "VARCHAR(" + size + ")";
		}
		return sqlType == Types.TIMESTAMP ? timestampType : JDBCType.valueOf(sqlType).getName();
	}
}
