/*
 * Parses one SQL statement. The constructor splits the whole text into tokens, and statement()
 * then reads them through the pos cursor by recursive descent. It fills type, items, table, where,
 * limit and offset, or parameters for EXEC. A WHERE clause becomes a tree of LogicalFilterNode and
 * ComparisonNode, with OR binding looser than AND. columns, references, inputs, conjuncts and
 * replace then read or rework the parsed result.
 */
package DraneZo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* *
* QueryStatement
* a parsed statement: SELECT [DISTINCT] items FROM table [WHERE ...] [LIMIT n [OFFSET m]],
* or EXEC[UTE] procedure name = 'value', ...
* *
*/
class QueryStatement {
	/**
	 * The alternatives are: quoted strings with '' escapes, [bracketed] and "quoted" names,
	 * numbers, two-character operators before single ones so that a<=5 yields a, <=, 5, and
	 * finally words that may hold @ # $ and dots.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|\\[[^\\]]*\\]|\"[^\"]*\"|\\d+(?:\\.\\d+)?|<=|>=|<>|!=|[=<>(),*;-]|[\\w@#$.]+)");

	/* an item of the select list: a column, *, a value or a function call, with its alias */
	static class Item {
		final Object expression;
		final String alias;

		Item(Object expression, String alias) {
			this.expression = expression;
			this.alias = alias;
		}
	}

	static class Call {
		final String name;
		final List<Object> args = new ArrayList<>();

		Call(String name) {
			this.name = name;
		}
	}

	StatementType type;
	boolean distinct;
	final List<Item> items = new ArrayList<>();
	String table;
	FilterNode where;
	/**
	 * -1 means no LIMIT was given.
	 */
	int limit = -1;
	int offset = 0;
	/* the inputs of EXEC, by lowercase name */
	final Map<String, String> parameters = new LinkedHashMap<>();

	private final List<String> tokens = new ArrayList<>();
	private int pos = 0;
	private final FilterContext context;

	private QueryStatement(String sql, FilterContext context) throws QueryException {
		this.context = context;
		Matcher m = TOKEN.matcher(sql);
		int end = 0;
		// Requiring each match to start where the last one ended stops at the first character no
		// alternative fits. For example, SELECT ? FROM t stops after SELECT, and the check below
		// reports "? FROM t".
		while (m.find() && m.start() == end) {
			tokens.add(m.group(1));
			end = m.end();
		}
		if (sql.substring(end).trim().length() > 0) {
			throw new QueryException("Syntax error near '" + sql.substring(end).trim() + "'.");
		}
	}

	static QueryStatement parse(String sql, FilterContext context) throws QueryException {
		QueryStatement q = new QueryStatement(sql, context);
		q.statement();
		return q;
	}

	void apply(RemoveDistinctAction action) {
		action.applyTo(this);
	}

	private void statement() throws QueryException {
		String word = next().toUpperCase(Locale.ROOT);
		if (word.equals("SELECT")) {
			type = StatementType.SELECT;
			distinct = accept("DISTINCT");
			do {
				items.add(item());
			} while (accept(","));
			expect("FROM");
			table = identifier();
			if (accept("WHERE")) {
				where = or();
			}
			if (accept("LIMIT")) {
				// The LIMIT and OFFSET tokens must be whole numbers; otherwise Integer.parseInt
				// throws NumberFormatException, not QueryException.
				limit = Integer.parseInt(next());
				if (accept("OFFSET")) {
					offset = Integer.parseInt(next());
				}
			}
		} else if (word.equals("EXEC") || word.equals("EXECUTE")) {
			type = StatementType.EXECUTE;
			table = identifier();
			// Commas between inputs are optional. For example, EXEC GetBugs @Id = 5, Status =
			// 'open' gives id to 5 and status to open.
			while (pos < tokens.size() && !peek().equals(";")) {
				String name = identifier().replaceFirst("^@", "");
				expect("=");
				parameters.put(name.toLowerCase(), String.valueOf(literal().getValue()));
				accept(",");
			}
		} else {
			throw new QueryException("Only SELECT and EXEC statements are supported.");
		}
		// A closing ';' is optional, but any token left after it is a syntax error.
		accept(";");
		if (pos < tokens.size()) {
			throw new QueryException("Syntax error near '" + peek() + "'.");
		}
	}

	private Item item() throws QueryException {
		if (accept("*")) {
			return new Item(new WildcardColumn(), null);
		}
		Object e = operand();
		String alias = null;
		// Without AS, any next token other than FROM or a comma is taken as the alias, as in
		// SELECT Id BugId FROM Bugs.
		if (accept("AS") || (pos < tokens.size() && !peek().equalsIgnoreCase("FROM") && !peek().equals(","))) {
			alias = identifier();
		}
		return new Item(e, alias);
	}

	/**
	 * AND is parsed below OR, so a OR b AND c becomes Or(a, And(b, c)). Chains fold to the left: a
	 * AND b AND c becomes And(And(a, b), c).
	 */
	private FilterNode or() throws QueryException {
		FilterNode left = and();
		while (accept("OR")) {
			left = new LogicalFilterNode(LogicalOperator.Or, left, and());
		}
		return left;
	}

	private FilterNode and() throws QueryException {
		FilterNode left = comparison();
		while (accept("AND")) {
			left = new LogicalFilterNode(LogicalOperator.And, left, comparison());
		}
		return left;
	}

	private FilterNode comparison() throws QueryException {
		// A leading '(' is always read as grouping a whole condition.
		if (accept("(")) {
			FilterNode inner = or();
			expect(")");
			return inner;
		}
		Object left = operand();
		if (accept("IN")) {
			expect("(");
			ExpressionList<ValueExpression> values = new ExpressionList<>();
			do {
				values.add(literal());
			} while (accept(","));
			expect(")");
			return new ComparisonNode(left, ComparisonOperator.IN, values);
		}
		if (accept("LIKE")) {
			String pattern = String.valueOf(literal().getValue());
			// A pattern wrapped in % with no other wildcard becomes CONTAINS: '%bug%' gives
			// CONTAINS bug, while 'bug%' or '%a_b%' stay LIKE.
			if (pattern.matches("%[^%_]*%")) {
				return new ComparisonNode(left, ComparisonOperator.CONTAINS, new ValueExpression(ValueType.STRING, pattern.substring(1, pattern.length() - 1)));
			}
			return new ComparisonNode(left, ComparisonOperator.LIKE, new ValueExpression(ValueType.STRING, pattern));
		}
		String op = next();
		ComparisonOperator operator = op.equals("=") ? ComparisonOperator.EQUAL : op.equals("<>") || op.equals("!=") ? ComparisonOperator.NOT_EQUAL
				: op.equals("<") ? ComparisonOperator.LESS : op.equals("<=") ? ComparisonOperator.LESS_EQUAL : op.equals(">") ? ComparisonOperator.BIGGER
				: op.equals(">=") ? ComparisonOperator.BIGGER_EQUAL : null;
		if (operator == null) {
			throw new QueryException("Syntax error near '" + op + "'.");
		}
		// When the right side is the range's name, = becomes start <= column < end, and any other
		// operator compares against the start.
		DateRange range = new ThisYearRange(context);
		if (pos < tokens.size() && peek().equalsIgnoreCase(range.getName())) {
			next();
			// a range: = means at or after its start and before its end; other comparisons take its start
			if (operator == ComparisonOperator.EQUAL) {
				return new LogicalFilterNode(LogicalOperator.And, new ComparisonNode(left, ComparisonOperator.BIGGER_EQUAL, range.getStart()),
						new ComparisonNode(left, ComparisonOperator.LESS, range.getEnd()));
			}
			return new ComparisonNode(left, operator, range.getStart());
		}
		return new ComparisonNode(left, operator, operand());
	}

	/* a column, a value or a function call */
	private Object operand() throws QueryException {
		String t = peek();
		// A token that starts with a quote, a '-' or a digit, or the word NULL, TRUE or FALSE, is
		// a literal; any other is a name, and a following '(' makes that name a function call.
		if (t.startsWith("'") || t.matches("-|\\d.*") || t.equalsIgnoreCase("NULL") || t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE")) {
			return literal();
		}
		String name = identifier();
		if (!accept("(")) {
			return new ColumnReference(name);
		}
		// Locale.ROOT keeps the upper-casing independent of the default locale. The name must be
		// known to ScalarFunction.forName.
		Call call = new Call(name.toUpperCase(Locale.ROOT));
		if (ScalarFunction.forName(call.name) == null) {
			throw new QueryException("The function '" + call.name + "' does not exist.");
		}
		if (!accept(")")) {
			do {
				call.args.add(operand());
			} while (accept(","));
			expect(")");
		}
		return call;
	}

	private ValueExpression literal() throws QueryException {
		String t = next();
		if (t.startsWith("'")) {
			// Strips the quotes and turns '' into ': 'it''s' gives it's.
			return new ValueExpression(ValueType.STRING, t.substring(1, t.length() - 1).replace("''", "'"));
		}
		if (t.equalsIgnoreCase("NULL")) {
			return new ValueExpression(ValueType.STRING, null);
		}
		if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE")) {
			return new ValueExpression(ValueType.BOOLEAN, Boolean.valueOf(t));
		}
		// A lone '-' joins the next token, so - 5 gives -5. A dot selects DOUBLE, else INTEGER;
		// 3000000000 overflows Integer and ends as a QueryException.
		String number = t.equals("-") ? "-" + next() : t;
		try {
			return number.contains(".") ? new ValueExpression(ValueType.DOUBLE, Double.valueOf(number)) : new ValueExpression(ValueType.INTEGER, Integer.valueOf(number));
		} catch (NumberFormatException e) {
			throw new QueryException("Syntax error near '" + t + "'.");
		}
	}

	private String identifier() throws QueryException {
		String t = next();
		if (t.startsWith("[") || t.startsWith("\"")) {
			// Bracketed or quoted names come back whole without their delimiters. Bare ones keep
			// only the part after the last dot, so dbo.Bugs gives Bugs.
			return t.substring(1, t.length() - 1);
		}
		if (!t.matches("[\\w@#$.]+")) {
			throw new QueryException("Syntax error near '" + t + "'.");
		}
		return t.substring(t.lastIndexOf('.') + 1);
	}

	/**
	 * peek and next throw at the end of the tokens, while accept just returns false there.
	 */
	private String peek() throws QueryException {
		if (pos >= tokens.size()) {
			throw new QueryException("Unexpected end of statement.");
		}
		return tokens.get(pos);
	}

	private String next() throws QueryException {
		String t = peek();
		pos++;
		return t;
	}

	private boolean accept(String word) {
		// Keywords and symbols match in any case.
		if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String word) throws QueryException {
		if (!accept(word)) {
			throw new QueryException("Expected " + word + (pos < tokens.size() ? " near '" + tokens.get(pos) + "'." : " at the end of the statement."));
		}
	}

	/* the columns the statement reads: * alone when it is selected, else the select list's and the WHERE's */
	ExpressionList<ColumnReference> columns() {
		ExpressionList<ColumnReference> list = new ExpressionList<>();
		for (Item item : items) {
			// A * anywhere in the select list makes the result the wildcard alone.
			if (item.expression instanceof WildcardColumn) {
				list.add((WildcardColumn) item.expression);
				return list;
			}
		}
		for (ColumnReference c : references()) {
			// A name already listed, in any case, is skipped, so the first reference is kept.
			if (list.stream().noneMatch(x -> x.getName().equalsIgnoreCase(c.getName()))) {
				list.add(c);
			}
		}
		return list;
	}

	/* every column reference, from the select list's function calls and the WHERE too */
	List<ColumnReference> references() {
		List<ColumnReference> list = new ArrayList<>();
		for (Item item : items) {
			references(item.expression, list);
		}
		references(where, list);
		return list;
	}

	private static void references(Object e, List<ColumnReference> list) {
		// WildcardColumn is a ColumnReference but is not collected here.
		if (e instanceof ColumnReference && !(e instanceof WildcardColumn)) {
			list.add((ColumnReference) e);
		} else if (e instanceof Call) {
			((Call) e).args.forEach(a -> references(a, list));
		} else if (e instanceof LogicalFilterNode) {
			references(((LogicalFilterNode) e).getLeft(), list);
			references(((LogicalFilterNode) e).getRight(), list);
		} else if (e instanceof ComparisonNode) {
			references(((ComparisonNode) e).getLeft(), list);
			references(((ComparisonNode) e).getRight(), list);
		}
	}

	/* the comparisons joined by the WHERE's top-level ANDs */
	static List<ComparisonNode> conjuncts(FilterNode node) {
		List<ComparisonNode> list = new ArrayList<>();
		// Only AND nodes are descended, so a=1 AND (b=2 OR c=3) gives just a=1, and an OR at the
		// top gives an empty list.
		if (node instanceof LogicalFilterNode && ((LogicalFilterNode) node).getOperator() == LogicalOperator.And) {
			list.addAll(conjuncts(((LogicalFilterNode) node).getLeft()));
			list.addAll(conjuncts(((LogicalFilterNode) node).getRight()));
		} else if (node instanceof ComparisonNode) {
			list.add((ComparisonNode) node);
		}
		return list;
	}

	/* the values that column = 'value' conditions joined by AND give, by lowercase column name */
	Map<String, String> inputs() {
		Map<String, String> inputs = new LinkedHashMap<>();
		for (ComparisonNode c : conjuncts(where)) {
			// Only column = literal counts; when a column repeats, the later value replaces the
			// earlier one.
			if (c.getOperator() == ComparisonOperator.EQUAL && c.getLeft() instanceof ColumnReference && c.getRight() instanceof ValueExpression) {
				inputs.put(((ColumnReference) c.getLeft()).getName().toLowerCase(), ((ValueExpression) c.getRight()).getText());
			}
		}
		return inputs;
	}

	/* the tree with one comparison replaced, or taken out of its AND when with is null */
	static FilterNode replace(FilterNode node, ComparisonNode target, FilterNode with) {
		// The match is by identity, so target must be a node taken from this very tree, such as
		// one from conjuncts.
		if (node == target) {
			return with;
		}
		if (node instanceof LogicalFilterNode) {
			LogicalFilterNode l = (LogicalFilterNode) node;
			FilterNode left = replace(l.getLeft(), target, with);
			FilterNode right = replace(l.getRight(), target, with);
			// A side that comes back null is dropped and its sibling takes the parent's place:
			// replacing a in And(a, b) with null gives b.
			return left == null ? right : right == null ? left : new LogicalFilterNode(l.getOperator(), left, right);
		}
		return node;
	}
}
