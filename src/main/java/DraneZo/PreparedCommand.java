package DraneZo;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * A prepared JDBC statement with the parameter names of its placeholders, in order.
 */
class PreparedCommand implements AutoCloseable {
	final PreparedStatement statement;
	final List<String> names;

	PreparedCommand(PreparedStatement statement, List<String> names) {
		this.statement = statement;
		this.names = names;
	}

	@Override
	public void close() throws SQLException {
		statement.close();
	}
}
