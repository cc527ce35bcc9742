package DraneZo;

/**
 * A command to prepare: its query and its kind (1 = SQL text).
 */
class CommandRequest {
	final Query query;
	final int commandType;

	CommandRequest(Query query, int commandType) {
		this.query = query;
		this.commandType = commandType;
	}
}
