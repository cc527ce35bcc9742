/*
 * A JDBC Connection that only creates plain statements over one ConnectionContext built from the
 * config; prepared and callable statements, metadata, transactions, savepoints and large-object
 * factories all throw SQLFeatureNotSupportedException. A closed flag gates access: getContext
 * throws once close or abort has run, and createStatement calls it first so no statement is
 * created on a closed connection. Commit does nothing because autocommit is always reported on,
 * and read-only mode cannot be switched off. The driver, client properties and URL are set after
 * construction through package-level setters.
 */
package cdata.jdbc.bugzilla;

import DraneZo.ConnectionConfig;
import DraneZo.ConnectionContext;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection to Bugzilla. Statements run through its ConnectionContext; it is read-only and has no
 * transactions, so the JDBC features that need either are not supported.
 */
public class BugzillaConnection implements Connection {
  /**
   * Built once per connection; close only sets the flag and leaves this context untouched.
   */
  private final ConnectionContext context;
  private Driver driver;
  /**
   * Starts empty; setDriver stores the caller's object itself, so later changes the caller makes
   * show up in getClientInfo.
   */
  private Properties properties = new Properties();
  /**
   * Used only as the result of toString; null until setUrl runs.
   */
  private String url;
  /**
   * Set by close or abort and never cleared, so a closed connection cannot be reopened.
   */
  private boolean closed;

  public BugzillaConnection(ConnectionConfig config) {
    context = new ConnectionContext(config);
  }

  void setDriver(Driver driver, Properties properties) {
    this.driver = driver;
    this.properties = properties;
  }

  void setUrl(String url) {
    this.url = url;
  }

  /**
   * The single closed check; createStatement calls this only for the check and ignores the
   * returned context.
   */
  ConnectionContext getContext() throws SQLException {
    if (closed)
      throw new SQLException("The connection is closed.");
    return context;
  }

  @Override public Statement createStatement() throws SQLException { getContext(); return new BugzillaStatement(this); }
  /**
   * Result-set type, concurrency and holdability are ignored; every statement is made as by the
   * plain overload.
   */
  @Override public Statement createStatement(int type, int concurrency) throws SQLException { return createStatement(); }
  @Override public Statement createStatement(int type, int concurrency, int holdability) throws SQLException { return createStatement(); }
  /**
   * Calling close again is harmless; it only sets the flag.
   */
  @Override public void close() { closed = true; }
  @Override public boolean isClosed() { return closed; }
  /**
   * The timeout is ignored; validity means only that neither close nor abort has run.
   */
  @Override public boolean isValid(int timeout) { return !closed; }
  @Override public boolean isReadOnly() { return true; }
  @Override public boolean getAutoCommit() { return true; }
  /**
   * Turning autocommit on is accepted as a no-op; only turning it off throws.
   */
  @Override public void setAutoCommit(boolean autoCommit) throws SQLException { if (!autoCommit) throw unsupported(); }
  /**
   * With autocommit always on nothing is pending, so commit returns quietly while rollback throws.
   */
  @Override public void commit() {}
  @Override public void rollback() throws SQLException { throw unsupported(); }
  @Override public String nativeSQL(String sql) { return sql; }
  /**
   * Returns the stored Properties object itself, so callers can change it.
   */
  @Override public Properties getClientInfo() { return properties; }
  @Override public String getClientInfo(String name) { return properties.getProperty(name); }
  @Override public SQLWarning getWarnings() { return null; }
  @Override public void clearWarnings() {}
  @Override public int getTransactionIsolation() { return TRANSACTION_NONE; }
  @Override public String getCatalog() { return null; }
  @Override public String getSchema() { return null; }
  /**
   * Unwraps only to a type this object already is, such as Connection; any other interface throws
   * SQLFeatureNotSupportedException.
   */
  @Override public <T> T unwrap(Class<T> iface) throws SQLException { if (iface.isInstance(this)) return iface.cast(this); throw unsupported(); }
  @Override public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }
  /**
   * Null until setUrl is called.
   */
  @Override public String toString() { return url; }

  @Override public PreparedStatement prepareStatement(String sql) throws SQLException { throw unsupported(); }
  @Override public PreparedStatement prepareStatement(String sql, int a, int b) throws SQLException { throw unsupported(); }
  @Override public PreparedStatement prepareStatement(String sql, int a, int b, int c) throws SQLException { throw unsupported(); }
  @Override public PreparedStatement prepareStatement(String sql, int a) throws SQLException { throw unsupported(); }
  @Override public PreparedStatement prepareStatement(String sql, int[] a) throws SQLException { throw unsupported(); }
  @Override public PreparedStatement prepareStatement(String sql, String[] a) throws SQLException { throw unsupported(); }
  @Override public CallableStatement prepareCall(String sql) throws SQLException { throw unsupported(); }
  @Override public CallableStatement prepareCall(String sql, int a, int b) throws SQLException { throw unsupported(); }
  @Override public CallableStatement prepareCall(String sql, int a, int b, int c) throws SQLException { throw unsupported(); }
  @Override public DatabaseMetaData getMetaData() throws SQLException { throw unsupported(); }
  /**
   * Mirrors setAutoCommit: asking for read-only is accepted, asking to leave it throws.
   */
  @Override public void setReadOnly(boolean readOnly) throws SQLException { if (!readOnly) throw unsupported(); }
  @Override public void setCatalog(String catalog) throws SQLException { throw unsupported(); }
  @Override public void setTransactionIsolation(int level) throws SQLException { throw unsupported(); }
  @Override public Map<String, Class<?>> getTypeMap() throws SQLException { throw unsupported(); }
  @Override public void setTypeMap(Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  @Override public void setHoldability(int holdability) throws SQLException { throw unsupported(); }
  @Override public int getHoldability() throws SQLException { throw unsupported(); }
  @Override public Savepoint setSavepoint() throws SQLException { throw unsupported(); }
  @Override public Savepoint setSavepoint(String name) throws SQLException { throw unsupported(); }
  @Override public void rollback(Savepoint savepoint) throws SQLException { throw unsupported(); }
  @Override public void releaseSavepoint(Savepoint savepoint) throws SQLException { throw unsupported(); }
  @Override public Clob createClob() throws SQLException { throw unsupported(); }
  @Override public Blob createBlob() throws SQLException { throw unsupported(); }
  @Override public NClob createNClob() throws SQLException { throw unsupported(); }
  @Override public SQLXML createSQLXML() throws SQLException { throw unsupported(); }
  /**
   * SQLClientInfoException is used because the interface declares only that exception for these
   * setters.
   */
  @Override public void setClientInfo(String name, String value) throws SQLClientInfoException { throw new SQLClientInfoException(); }
  @Override public void setClientInfo(Properties properties) throws SQLClientInfoException { throw new SQLClientInfoException(); }
  @Override public Array createArrayOf(String typeName, Object[] elements) throws SQLException { throw unsupported(); }
  @Override public Struct createStruct(String typeName, Object[] attributes) throws SQLException { throw unsupported(); }
  @Override public void setSchema(String schema) throws SQLException { throw unsupported(); }
  /**
   * Marks the connection closed at once; the executor is not used.
   */
  @Override public void abort(Executor executor) { closed = true; }
  @Override public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException { throw unsupported(); }
  @Override public int getNetworkTimeout() throws SQLException { throw unsupported(); }

  /**
   * Builds a new exception on each call, so every throw carries its own stack trace.
   */
  static SQLFeatureNotSupportedException unsupported() {
    return new SQLFeatureNotSupportedException("Not supported by the Bugzilla driver.");
  }
}
