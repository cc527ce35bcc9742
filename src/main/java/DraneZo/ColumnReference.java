package DraneZo;

/* a column named in a statement */
public class ColumnReference {
	String name;

	public ColumnReference(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
