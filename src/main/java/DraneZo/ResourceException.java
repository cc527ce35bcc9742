/*
 * Checked exception that carries only a message text, with no cause.
 */
package DraneZo;

public class ResourceException extends Exception {
	public ResourceException(String message) {
		super(message);
	}
}
