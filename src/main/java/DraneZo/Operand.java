package DraneZo;

/* one side of a comparison: a column, or the text of a value */
public class Operand {
	public ColumnInfo column;
	public String text;

	Operand(ColumnInfo column, String text) {
		this.column = column;
		this.text = text;
	}

	public ValueType getDataType() {
		return column == null ? ValueType.STRING : ValueType.forCode(column.getSqlType());
	}

	public String getValue() {
		return text;
	}
}
