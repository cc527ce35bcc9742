package DraneZo;

import java.sql.SQLException;
import java.util.Set;

/* the base of the driver class: checks the connection property names it is given */
public class DriverBase {

	protected void checkPropertyName(Set<String> names, String name) throws SQLException {
		if (!names.contains(name)) {
			throw DriverSupport.createSqlException("Unknown connection property: '" + name + "'.");
		}
	}
}
