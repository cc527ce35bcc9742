package DraneZo;

import java.sql.SQLException;

public class DriverSupport {

	/* the settings text of a URL's source, without surrounding blanks */
	public static String decodeSource(String source) {
		return source.trim();
	}

	public static SQLException createSqlException(String message) {
		return new SQLException(message);
	}
}
