/*
 * A checked error that carries only a message.
 */
package DraneZo;

public class QueryException extends Exception {
	public QueryException(String message) {
		super(message);
	}
}
