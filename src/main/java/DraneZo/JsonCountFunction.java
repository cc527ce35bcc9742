/*
 * JSON_COUNT scalar function with an integer result. When the first argument is a JSON document
 * and a path follows, toJsonPath normalises the path and countJsonPath counts the matches,
 * expanding each [x] wildcard over the array indices. Otherwise the function counts the non-null
 * values among the arguments' texts.
 */
package DraneZo;

import java.sql.Types;
import java.util.Vector;

public class JsonCountFunction extends ScalarFunction {
	public JsonCountFunction() {
        super("JSON_COUNT", Types.INTEGER, 1, 2);
	}

	/**
	 * 计算函数，获取 json 指定路径下元素的数量。
	 *
	 *@param args 参数数组，索引 0 为 json 内容，索引 1 为元素的路径。
	 */
	@Override
	public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
		JsonDocument json = null;
		checkArguments(args);

		String[] vals = new String[args.length];

		for (int i = 0; i < args.length; i++) {
			Object o = args[i];

			// Only index 0 can be taken as a document, and in that case vals[0] stays null; every
			// other argument is converted to text with an empty-string default.
			if (i == 0 && o instanceof JsonDocument) {
				// 索引 0 的内容为 json 对象
				json = (JsonDocument)o;
			}
			else {
				// 其他参数转为字符串
				vals[i] = converter.toText(o, "");
			}
		}

		if (json != null && vals.length > 1) {
			// 如果索引 0 的内容为 json 对象，且有索引 1 的路径
			try {
				// 将索引 1 的内容转为路径
				String jsonPath = toJsonPath(vals[1]);

				// 获取路径下的元素数量，路径的格式如： "$.store.book[0].title"
				return countJsonPath(json, jsonPath);
			} catch (Exception ex) {
				// 如果出错，记录错误，并返回空值
				EvalSession session = context.getSession();
				// Any failure, including an empty path that makes toJsonPath throw on charAt(0),
				// is logged at level 3 only when both a session and its log exist; the call then
				// returns null.
				if (session != null) {
					Log log = session.getLog();
					if (log != null) {
						log.log(3, LogCategory.FUNCTION, "{0}: {1}", "JSON_COUNT", ErrorText.describe(ex));
					}
				}

				return null;
			}
		}
		else {
			// 计算非空的元素数量
			if (vals.length < 2) {
				return null;
			}

			if (vals[0] == null) {
				return null;
			}
			
			Vector items = ValueLists.toVector(vals);

			int count = 0;
			for (Object o : items) {
				if (o != null) {
					count++;
				}
			}

			return count;
		}
	}

	/**
	 * 转为 json 路径。
	 *
	 *@param path 输入的路径。
	 *            可以支持以下格式输入的路径来表示：
	 *            对于 json path: $.store.book / $.store.book[2].title
	 *            对于 xpath: /store/book / /store/book[2]/title
	 *            为简化输入，调用该函数之前，可去除格式前缀
	 */
	public static String toJsonPath(String path) throws Exception {
		if (path.startsWith("$") || path.startsWith("/json")) {
			// 已为 json path
			return path;
		}
		else {
			// 其他格式，需要进行转换
			StringBuilder sb = null;
			
			// A '/' anywhere selects the xpath style, so "store/book" and "/store/book" both
			// become "/json/store/book". Otherwise "store.book" becomes "$.store.book" and
			// ".store" becomes "$.store".
			boolean isXpath = path.indexOf('/') >= 0;
			if (isXpath) {
				sb = new StringBuilder("/json");

				if (path.charAt(0) != '/') {
					sb.append('/');
				}
			} else {
				sb = new StringBuilder("$");

				if (path.charAt(0) != '.') {
					sb.append(".");
				}
			}

			sb.append(path);

			return sb.toString();
		}
	}
	
	private static int countJsonPath(JsonDocument json, String jsonPath) throws Exception {
		if (!jsonPath.contains("[x]")) {
			if (json.exists(jsonPath)) {
				return 1;
			}
			
			return 0;
		}
		else {
			int elementCount = 0;
			
			String prefix = null, suffix = null;
			
			int len = jsonPath.length();
			
			// Only the first [x] is split out; later ones stay in the suffix and the recursive
			// call expands them. For example, "$.a[x].b[x]" with a two-element array recurses on
			// "$.a[0].b[x]" and "$.a[1].b[x]".
			int i = jsonPath.indexOf("[x]");
			
			prefix = jsonPath.substring(0, i);
			suffix = jsonPath.substring(i + "[x]".length(), len);
			
	        json.select(prefix);
	        int arrayLength = json.size();

	        // 将 [x] 依次替换为每个下标后递归计数
	        for (int index = 0; index < arrayLength; index++) {
	            String indexedPath = new StringBuilder()
	                .append(prefix)
	                .append("[")
	                .append(index)
	                .append("]")
	                .append(suffix)
	                .toString();
	            elementCount += countJsonPath(json, indexedPath);
	        }
	        
	        return elementCount;
		}
	}
}
