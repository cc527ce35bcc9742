package DraneZo;

import java.util.Hashtable;

/**
* *
* ScalarFunction
* an SQL function evaluated once per row; the functions are registered here by their names
* *
*/
public abstract class ScalarFunction {
	protected static final TextUtils converter = new TextUtils();
	private static final Hashtable<String, ScalarFunction> registry = new Hashtable<>();

	private final String name;
	private final int sqlType;
	private final int minArgs;
	private final int maxArgs;

	protected ScalarFunction(String name, int sqlType, int minArgs, int maxArgs) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public abstract Object evaluate(EvaluationContext ctx, Object[] params) throws Exception;

	/* the function registered under a name, any case, or null */
	static synchronized ScalarFunction forName(String name) {
		if (registry.isEmpty()) {
			for (ScalarFunction f : new ScalarFunction[] { new RtrimFunction(), new LogFunction(), new NcharFunction(), new StartsWithFunction(), new JsonCountFunction() }) {
				registry.put(f.name, f);
			}
		}
		return registry.get(name.toUpperCase());
	}

	int getSqlType() {
		return sqlType;
	}

	protected void checkArguments(Object[] args) throws QueryException {
		if (args.length < minArgs || args.length > maxArgs) {
			String count = minArgs == maxArgs ? "" + minArgs : minArgs + " to " + maxArgs;
			throw new QueryException("The function " + name + " takes " + count + " argument(s), but " + args.length + " were given.");
		}
	}

	protected static boolean isNull(Object o) {
		return o == null;
	}

	/* a double result as an SQL value: NaN and infinity, which SQL has not, give NULL */
	protected static Double toResult(double value) {
		return Double.isNaN(value) || Double.isInfinite(value) ? null : value;
	}
}
