package DraneZo;

/**
 * The keys of replication status rows.
 */
class ReplicationKeys {

	static String getReplicateId(ReplicationContext ctx) {
		return ctx.replicateId;
	}

	/* the _id key: replicate id and the two primary key parts, joined with '|' */
	static String buildKey(String replicateId, String pk1, String pk2) {
		return replicateId + "|" + pk1 + "|" + pk2;
	}
}
