package DraneZo;

/* a change the rows of a table go through after they are read */
public abstract class TableTransform {

	public abstract void init(TransformContext context) throws TransformException;

	public abstract boolean isApplicable();

	public abstract void transform(Row row) throws TransformException;

	/* true when the rows a transform appends replace the row it was given */
	public abstract boolean producesRows();
}
