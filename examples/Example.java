import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Connects with the URL given, runs the SQL given and prints the rows.
 * java -cp "target/bugzilla-jdbc.jar:$(cat target/classpath.txt)" examples/Example.java URL SQL
 */
public class Example {
  public static void main(String[] args) throws Exception {
    try (Connection conn = DriverManager.getConnection(args[0]); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(args[1])) {
      ResultSetMetaData md = rs.getMetaData();
      StringBuilder header = new StringBuilder();
      for (int i = 1; i <= md.getColumnCount(); i++)
        header.append(i > 1 ? " | " : "").append(md.getColumnLabel(i));
      System.out.println(header);
      while (rs.next()) {
        StringBuilder line = new StringBuilder();
        for (int i = 1; i <= md.getColumnCount(); i++)
          line.append(i > 1 ? " | " : "").append(rs.getObject(i));
        System.out.println(line);
      }
    }
  }
}
