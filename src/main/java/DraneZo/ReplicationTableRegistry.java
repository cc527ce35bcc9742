package DraneZo;

/**
 * Holds the replication table in use.
 */
class ReplicationTableRegistry {
	private static ReplicationTable current;

	/* makes the table the current one */
	static synchronized void register(ReplicationTable table) {
		current = table;
	}

	static synchronized ReplicationTable getCurrent() {
		return current;
	}
}
