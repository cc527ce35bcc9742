package DraneZo;

import java.util.List;

/* reads the rows of a property catalog one after the other */
public class PropertyCursor {
	private final List<String[]> rows;
	private int index = -1;

	PropertyCursor(List<String[]> rows) {
		this.rows = rows;
	}

	public boolean next() {
		return ++index < rows.size();
	}

	public String getField(int i) {
		String[] row = rows.get(index);
		return i < row.length ? row[i] : "";
	}

	/* a standard row, as opposed to an artificial one */
	public boolean isStandard() {
		return !"true".equalsIgnoreCase(getField(PropertyCatalog.ARTIFICIAL));
	}
}
