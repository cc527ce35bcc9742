package DraneZo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/* the Bugzilla stand-in, started once for the tests, and a way to run SQL through DriverManager */
final class TestServer {
	static final String KEY = "test-key";
	static final String BASE;
	static final String URL;

	static {
		try {
			BASE = "http://localhost:" + stubs.BugzillaStub.start(0, "stubs/bugzilla-data.json", KEY).getAddress().getPort();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		URL = "jdbc:bugzilla:URL=" + BASE + ";APIKey=" + KEY;
	}

	/* the rows, each a list of its values, with the column labels as row 0 */
	static List<List<Object>> query(String url, Properties info, String sql) throws SQLException {
		try (Connection c = DriverManager.getConnection(url, info); ResultSet rs = c.createStatement().executeQuery(sql)) {
			List<List<Object>> rows = new ArrayList<>();
			List<Object> labels = new ArrayList<>();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				labels.add(rs.getMetaData().getColumnLabel(i));
			}
			rows.add(labels);
			while (rs.next()) {
				List<Object> row = new ArrayList<>();
				for (int i = 1; i <= labels.size(); i++) {
					row.add(rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		}
	}

	static List<List<Object>> query(String sql) throws SQLException {
		return query(URL, new Properties(), sql);
	}

	/* the values of one column, without the label */
	static List<Object> column(String sql, int index) throws SQLException {
		List<Object> values = new ArrayList<>();
		List<List<Object>> rows = query(sql);
		for (List<Object> row : rows.subList(1, rows.size())) {
			values.add(row.get(index));
		}
		return values;
	}

	/* runs the SQL with a log at the given verbosity and gives the log's text */
	static String logOf(String settings, String sql) throws Exception {
		Path log = Files.createTempFile("bugzilla", ".log");
		try {
			query(URL + ";Logfile=" + log + ";" + settings, new Properties(), sql);
		} catch (SQLException e) {
			// the log tells what happened
		}
		return Files.readString(log);
	}
}
