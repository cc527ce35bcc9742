/*
 * Declares write operations that an implementation carries out on indexed slots. Some methods
 * address a slot by int index and others by String key, and each one stores, clears or removes a
 * value there. The binary and LOB variants carry byte arrays, and three methods also take boolean
 * arrays.
 */
package DraneZo;

public interface ValueSetter {
  void setName(int index, String value);

  void setString(int index, String value);

  void setNull(int index);

  void setDescription(int index, String value);

  void setProperty(String index, String value);

  void setAlias(String index, String value);

  void setCredentials(String index, String value, String user, String value2);

  void setConnectionSettings(String index, String value, String port, String value2, String table, boolean value4);

  void setBinaryValue(String index, String value, String value2, byte[] value3);

  void setBinaryStream(byte[] index, String value, String value2, String value3, boolean[] value4);

  void removeProperty(String index);

  void removeParameter(int index);

  void setArrayValue(String index, String[] value, String value2, boolean[] value3);

  void setLobData(int index, long value, int value2, byte[] value3);
}
