package DraneZo;

import java.util.List;

/* a node of an evaluation that holds result rows and reads them one by one */
class EvaluatorNode implements RowCursor, ValueSource {
	private final ColumnInfo[] columns;
	private final List<Object[]> rows;
	private int index = -1;

	EvaluatorNode(ColumnInfo[] columns, List<Object[]> rows) {
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public boolean next() {
		if (index < rows.size()) {
			index++;
		}
		return hasCurrent();
	}

	@Override
	public boolean hasCurrent() {
		return index >= 0 && index < rows.size();
	}

	@Override
	public ColumnInfo[] getColumns() {
		return columns;
	}

	/* the value of the column named alias, else the one at index */
	@Override
	public Object getValue(String alias, int index) {
		for (int i = 0; alias != null && i < columns.length; i++) {
			if (columns[i].getName().equalsIgnoreCase(alias)) {
				return getValueAt(i);
			}
		}
		return getValueAt(index);
	}

	@Override
	public Object getValueAt(int index) {
		return rows.get(this.index)[index];
	}
}
