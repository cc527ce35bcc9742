/*
 * Checked exception for failed transforms, carrying only a message text.
 */
package DraneZo;

public class TransformException extends Exception {
	public TransformException(String message) {
		super(message);
	}
}
