package DraneZo;

import java.util.LinkedHashMap;

/**
* *
* Row
* one record read from Bugzilla: its column values and the JSON it was read from
* *
*/
public class Row {
	final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
	Object json;
	boolean isTransient = false;

	/* a column value, else the value at a dotted path of the source JSON (e.g. flag_types.bug.0.id) */
	public Object get(String column) {
		if (values.containsKey(column)) {
			return values.get(column);
		}
		return JsonDocument.valueAt(json, column);
	}

	public void set(String column, Object value) {
		values.put(column, value);
	}

	/* a transient record is a working copy that is never returned as a result row */
	public void setTransient(boolean value) {
		isTransient = value;
	}
}
