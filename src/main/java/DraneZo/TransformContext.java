package DraneZo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/* what a transform works with: its parameters, new records, and the rows it appends */
public class TransformContext {
	private final Hashtable<String, String> parameters = new Hashtable<>();
	final List<Row> rows = new ArrayList<>();
	private Row appended;

	TransformContext(String tableName) {
		parameters.put("transform:tableName", tableName);
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public Row createRecord() {
		return new Row();
	}

	public Row appendRow() {
		appended = new Row();
		return appended;
	}

	/* the row appended last becomes a result row */
	public void commitRow() {
		rows.add(appended);
	}
}
