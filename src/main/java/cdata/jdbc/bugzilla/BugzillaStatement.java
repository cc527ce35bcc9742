/*
 * Adapts the JDBC Statement interface to the connection's context: each SQL string goes to
 * connection.getContext().execute, and the result set that comes back stays the statement's one
 * current result until the next query or until getMoreResults drops it. The only state is that
 * result and a closed flag. close sets only the flag, so later queries fail, but it neither closes
 * the result set nor touches the connection. Fetch hints are accepted and ignored, and update,
 * batch, limit, timeout and pooling calls throw what BugzillaConnection.unsupported() returns.
 */
package cdata.jdbc.bugzilla;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Runs SELECT and EXEC statements of a BugzillaConnection; each gives one result set.
 */
public class BugzillaStatement implements Statement {
  /**
   * The connection whose context runs every query; getConnection hands back this same object.
   */
  private final BugzillaConnection connection;
  /**
   * Null before the first query and after getMoreResults; getResultSet returns this field
   * directly.
   */
  private ResultSet resultSet;
  /**
   * Only close sets this flag, and nothing clears it, so a closed statement stays closed.
   */
  private boolean closed;

  /**
   * Package-private, so only code in cdata.jdbc.bugzilla creates statements; the connection is
   * stored as given, with no null check.
   */
  BugzillaStatement(BugzillaConnection connection) {
    this.connection = connection;
  }

  @Override public ResultSet executeQuery(String sql) throws SQLException {
    // Checked first, so a closed statement fails with an SQLException before anything reaches the
    // context.
    if (closed)
      throw new SQLException("The statement is closed.");
    // If the context throws, the assignment never happens and the previous result stays current.
    resultSet = connection.getContext().execute(sql);
    return resultSet;
  }

  /**
   * Always reports a result set, whatever the SQL, because executeQuery either returns one or
   * throws.
   */
  @Override public boolean execute(String sql) throws SQLException { executeQuery(sql); return true; }
  @Override public ResultSet getResultSet() { return resultSet; }
  /**
   * -1 means no update count; with getMoreResults returning false, this ends the usual JDBC loop
   * over results.
   */
  @Override public int getUpdateCount() { return -1; }
  /**
   * There is never a second result, so this only clears the current one and getResultSet then
   * returns null.
   */
  @Override public boolean getMoreResults() { resultSet = null; return false; }
  @Override public boolean getMoreResults(int current) { return getMoreResults(); }
  @Override public Connection getConnection() { return connection; }
  @Override public void close() { closed = true; }
  @Override public boolean isClosed() { return closed; }
  @Override public SQLWarning getWarnings() { return null; }
  @Override public void clearWarnings() {}
  @Override public int getResultSetConcurrency() { return ResultSet.CONCUR_READ_ONLY; }
  @Override public int getResultSetType() { return ResultSet.TYPE_SCROLL_INSENSITIVE; }
  @Override public int getResultSetHoldability() { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }
  @Override public int getFetchDirection() { return ResultSet.FETCH_FORWARD; }
  @Override public void setFetchDirection(int direction) {}
  @Override public int getFetchSize() { return 0; }
  @Override public void setFetchSize(int rows) {}
  /**
   * Only this object itself can be unwrapped; any other interface gets the unsupported exception.
   */
  @Override public <T> T unwrap(Class<T> iface) throws SQLException { if (iface.isInstance(this)) return iface.cast(this); throw BugzillaConnection.unsupported(); }
  @Override public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }

  @Override public int executeUpdate(String sql) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int executeUpdate(String sql, int a) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int executeUpdate(String sql, int[] a) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int executeUpdate(String sql, String[] a) throws SQLException { throw BugzillaConnection.unsupported(); }
  /**
   * Unlike execute(String), these overloads never run the SQL.
   */
  @Override public boolean execute(String sql, int a) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public boolean execute(String sql, int[] a) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public boolean execute(String sql, String[] a) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int getMaxFieldSize() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setMaxFieldSize(int max) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int getMaxRows() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setMaxRows(int max) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setEscapeProcessing(boolean enable) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int getQueryTimeout() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setQueryTimeout(int seconds) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void cancel() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setCursorName(String name) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void addBatch(String sql) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void clearBatch() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public int[] executeBatch() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public ResultSet getGeneratedKeys() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void setPoolable(boolean poolable) throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public boolean isPoolable() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public void closeOnCompletion() throws SQLException { throw BugzillaConnection.unsupported(); }
  @Override public boolean isCloseOnCompletion() throws SQLException { throw BugzillaConnection.unsupported(); }
}
