package DraneZo;

/* drops the DISTINCT of a statement */
class RemoveDistinctAction {
	private final ConnectionContext connection;

	RemoveDistinctAction(ConnectionContext connection) {
		this.connection = connection;
	}

	void applyTo(QueryStatement query) {
		query.distinct = false;
	}
}
