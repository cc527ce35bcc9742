package DraneZo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A database connection over JDBC: commands name their parameters @name in the text, bound by name.
 */
class DbConnection {
	private static final Pattern PARAMETER = Pattern.compile("@(\\w+)");
	private final Connection connection;

	DbConnection(Connection connection) {
		this.connection = connection;
	}

	/* turns each @name of the text into a JDBC '?' and keeps the names in their order */
	PreparedCommand prepare(CommandRequest request) throws SQLException {
		List<String> names = new ArrayList<>();
		String sql = PARAMETER.matcher(request.query.getText()).replaceAll(m -> {
			names.add(m.group(1));
			return "?";
		});
		return new PreparedCommand(connection.prepareStatement(sql), names);
	}

	/* binds each placeholder to the parameter of its name and runs the command; flags: 0 = default */
	CommandResult execute(PreparedCommand cmd, ParameterList params, int flags) throws SQLException {
		PreparedStatement ps = cmd.statement;
		for (int i = 0; i < cmd.names.size(); i++) {
			Parameter p = params == null ? null : params.find(cmd.names.get(i));
			if (p == null) {
				throw new SQLException("No value given for parameter @" + cmd.names.get(i) + ".");
			}
			if (p.value == null) {
				ps.setNull(i + 1, p.sqlType);
			} else {
				ps.setObject(i + 1, p.value, p.sqlType);
			}
		}
		return new CommandResult(ps.execute() ? ps.getResultSet() : null);
	}
}
