package DraneZo;

/* gives the columns and the values of the current row */
interface ValueSource {
	ColumnInfo[] getColumns();

	Object getValue(String alias, int index) throws Exception;

	Object getValueAt(int index) throws Exception;
}
