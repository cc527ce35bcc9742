package DraneZo;

import java.util.Hashtable;

/**
* *
* ColumnInfo
* a column: its name and SQL type, and for schema columns the attributes of its definition
* *
*/
public class ColumnInfo {
	private final String name;
	private final int sqlType;
	private final int size;
	final boolean key;
	final boolean readOnly;
	final boolean nullable;
	/* attributes of the column's definition, keys in lowercase */
	final Hashtable<String, String> properties = new Hashtable<>();

	public ColumnInfo(int ordinal, String catalog, String schema, String table, String baseName, String name, Object typeName,
			int sqlType, int size, int precision, int scale, boolean key, boolean autoIncrement, boolean readOnly, boolean nullable,
			boolean searchable, boolean caseSensitive, boolean hidden, Object description, Object defaultValue, Object extra) {
		this.name = name;
		this.sqlType = sqlType;
		this.size = size;
		this.key = key;
		this.readOnly = readOnly;
		this.nullable = nullable;
	}

	public String getName() {
		return name;
	}

	public int getSqlType() {
		return sqlType;
	}

	public int getSize() {
		return size;
	}

	/* an attribute of the definition, any case: other:filterName is read as other:filtername */
	public String getProperty(String key) {
		return properties.get(key.toLowerCase());
	}
}
