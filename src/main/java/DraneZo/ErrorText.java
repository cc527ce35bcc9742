package DraneZo;

public class ErrorText {

	/* an exception's message, or its type when it has none */
	public static String describe(Exception ex) {
		return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
	}
}
