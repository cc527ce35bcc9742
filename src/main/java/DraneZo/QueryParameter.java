package DraneZo;

/* a name=value parameter of a REST request */
public class QueryParameter {
	final String name;
	final String value;

	public QueryParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
