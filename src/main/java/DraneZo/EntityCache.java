package DraneZo;

import java.util.Collection;
import java.util.TreeMap;

/**
* *
* EntityCache
* the table and procedure definitions a connection has read from ResourceSchemas, by script name;
* a definition that is not held is read again when it is asked for
* *
*/
class EntityCache {
	private final TreeMap<String, TableRef> tables = new TreeMap<>();

	synchronized TableRef get(String title, Log log) throws Exception {
		for (TableRef t : all(log)) {
			if (t.getName().equalsIgnoreCase(title)) {
				return t;
			}
		}
		return null;
	}

	synchronized Collection<TableRef> all(Log log) throws Exception {
		ResourceSchemas schemas = ResourceSchemas.forBugzilla();
		int read = 0;
		for (String name : schemas.getSchemaNames()) {
			if (!tables.containsKey(name)) {
				TableRef t = TableRef.parse(schemas.getSchema(name));
				t.isProcedure = name.endsWith(".RSB");
				tables.put(name, t);
				read++;
			}
		}
		if (read > 0) {
			log.log(3, LogCategory.METADATA, "Read {0} table and procedure definitions.", read);
		}
		return tables.values();
	}

	/* drops the definition of a table or procedure, or all of them when name is empty */
	synchronized void clear(String name) {
		tables.values().removeIf(t -> TextUtils.isEmpty(name) || t.getName().equalsIgnoreCase(name));
	}
}
