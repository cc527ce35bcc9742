package DraneZo;

/* moves over rows */
interface RowCursor {
	boolean next() throws Exception;

	boolean hasCurrent();
}
