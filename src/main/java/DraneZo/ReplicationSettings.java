package DraneZo;

/**
 * The settings of a replication; keyColumn names the column rows are found by ("ReplicateId" or "_id").
 */
class ReplicationSettings {
	String keyColumn;

	ReplicationSettings(String keyColumn) {
		this.keyColumn = keyColumn;
	}
}
