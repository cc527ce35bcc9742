package DraneZo;

/**
 * The replication a call works for: its replicate id.
 */
class ReplicationContext {
	final String replicateId;

	ReplicationContext(String replicateId) {
		this.replicateId = replicateId;
	}
}
