package DraneZo;

public class Errors {

	/* an exception with {0}, {1}, ... of the message filled */
	public static QueryException create(String format, Object[] args) {
		return new QueryException(CommonUtils.format(format, args));
	}
}
