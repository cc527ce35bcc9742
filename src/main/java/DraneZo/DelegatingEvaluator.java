/*
 * Passes row iteration and value reads on to the inherited delegate when it implements RowCursor
 * or ValueSource; otherwise it reports no row, no columns or null. Unless the monitor is null or
 * suspended, it records one event per advance onto a current row and one per value read.
 */
package DraneZo;

class DelegatingEvaluator extends EvaluatorBase
		implements ValueSource, RowCursor {

	protected DelegatingEvaluator(EvaluatorNode node, EvaluationOptions eo, AggregateState ag) {
		super(node, eo, ag);
	}

	@Override
	public boolean next() throws Exception {
		// Returns true whenever the delegate advances, but records the event only when a current
		// row exists.
		if (delegate instanceof RowCursor && ((RowCursor) delegate).next()) {
			if (((RowCursor) delegate).hasCurrent()) {
				if (monitor != null && !monitorSuspended) {
					monitor.record(sourceNode, 3, 1);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasCurrent() {
		if (delegate instanceof RowCursor) {
			return ((RowCursor) delegate).hasCurrent();
		}
		return false;
	}

	@Override
	public ColumnInfo[] getColumns() {
		if (delegate instanceof ValueSource) {
			return ((ValueSource) delegate).getColumns();
		}
		return new ColumnInfo[0];
	}

	@Override
	public Object getValue(String alias, int index) throws Exception {
		if (delegate instanceof ValueSource) {
			if (monitor != null && !monitorSuspended) {
				monitor.record(sourceNode, 3, 1);
			}

			return ((ValueSource) delegate).getValue(alias, index);

		}
		return null;
	}

	@Override
	public Object getValueAt(int index) throws Exception {
		if (delegate instanceof ValueSource) {
			if (monitor != null && !monitorSuspended) {
				monitor.record(sourceNode, 3, 1);
			}
			return ((ValueSource) delegate).getValueAt(index);
		}
		return null;
	}
}
