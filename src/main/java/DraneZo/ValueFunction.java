package DraneZo;

/* a function that turns a text value into another */
public interface ValueFunction {
	String apply(String value, String[] args) throws TransformException;
}
