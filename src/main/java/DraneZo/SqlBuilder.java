/*
 * Turns statement objects into SQL text by joining quoted table and column names with dialect type
 * names or each value's own text, so placeholders such as @name pass through untouched. The
 * dialect starts as DEFAULT and can be switched before any build call.
 */
package DraneZo;

import java.util.Locale;
import java.util.StringJoiner;

/**
 * Builds the SQL text of CREATE TABLE, INSERT and UPDATE statements; values stay @name placeholders.
 */
class SqlBuilder {
	private SqlDialect dialect = SqlDialect.DEFAULT;

	static SqlBuilder create() {
		return new SqlBuilder();
	}

	/* a builder for a dialect named in any case, e.g. "Sqlite" */
	static SqlBuilder forDialect(String dialect) {
		SqlBuilder b = create();
		// valueOf needs the exact constant name, so "Sqlite" is upper-cased to SQLITE first; an
		// unknown name throws IllegalArgumentException.
		b.setDialect(SqlDialect.valueOf(dialect.toUpperCase(Locale.ROOT)));
		return b;
	}

	void setDialect(SqlDialect d) {
		dialect = d;
	}

	String build(CreateTableStatement s) {
		// The prefix and suffix are written even with no columns, so an empty column list yields
		// "CREATE TABLE "t" ()".
		StringJoiner cols = new StringJoiner(", ", " (", ")");
		for (ColumnDefinition c : s.columns) {
			cols.add(quote(c.name) + " " + dialect.typeName(c.sqlType, c.size));
		}
		return "CREATE TABLE " + quote(s.table.getName()) + cols;
	}

	String build(InsertStatement s) {
		StringJoiner cols = new StringJoiner(", ", " (", ")");
		StringJoiner values = new StringJoiner(", ", " VALUES (", ")");
		for (ColumnExpression c : s.values) {
			cols.add(quote(c.name));
			values.add(c.value.getText());
		}
		return "INSERT INTO " + quote(s.table.getName()) + cols + values;
	}

	String build(UpdateStatement s) {
		StringJoiner sets = new StringJoiner(", ");
		for (ColumnExpression c : s.values) {
			sets.add(quote(c.name) + " = " + c.value.getText());
		}
		String sql = "UPDATE " + quote(s.table.getName()) + " SET " + sets;
		Comparison w = s.where;
		// Only one comparison is written after WHERE; without one, the UPDATE applies to every row
		// of the table.
		return w == null ? sql : sql + " WHERE " + quote(w.left.name) + " " + w.op.symbol + " " + w.right.getText();
	}

	/* an identifier in double quotes */
	static String quote(String name) {
		// Embedded quotes are doubled, so a"b becomes "a""b".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
