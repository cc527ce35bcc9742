package DraneZo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* *
* UrlBuilder
* fills the {placeholders} of an endpoint from request parameters and writes query strings
* *
*/
public class UrlBuilder {
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

	/*
	* picks the endpoint whose placeholders all have a parameter, preferring the one with the most,
	* and fills them; used parameters leave the list when removeUsed is set. With none that fits,
	* required gives an error naming the inputs the endpoints take.
	*/
	public static String buildPath(List<QueryParameter> params, String[] endpoints, boolean ignoreCase, boolean removeUsed, boolean encode, boolean required) throws QueryException {
		String best = null;
		int bestCount = -1;
		Set<String> inputs = new LinkedHashSet<>();
		for (String endpoint : endpoints) {
			Matcher m = PLACEHOLDER.matcher(endpoint);
			int count = 0;
			boolean fits = true;
			while (m.find()) {
				inputs.add(m.group(1));
				fits &= find(params, m.group(1), ignoreCase) != null;
				count++;
			}
			if (fits && count > bestCount) {
				best = endpoint;
				bestCount = count;
			}
		}
		if (best == null) {
			if (required) {
				throw new QueryException("At least one of these inputs is required: " + String.join(", ", inputs) + ".");
			}
			return "";
		}
		Matcher m = PLACEHOLDER.matcher(best);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			QueryParameter p = find(params, m.group(1), ignoreCase);
			m.appendReplacement(sb, Matcher.quoteReplacement(encode ? encode(p.value).replace("+", "%20") : p.value));
			if (removeUsed) {
				params.remove(p);
			}
		}
		return m.appendTail(sb).toString();
	}

	/* ?a=1&b=2 with the values encoded, "" without parameters */
	public static String buildQueryString(List<QueryParameter> params) {
		StringBuilder sb = new StringBuilder();
		for (Iterator<QueryParameter> it = params.iterator(); it.hasNext();) {
			QueryParameter p = it.next();
			sb.append(sb.length() == 0 ? "?" : "&").append(p.name).append('=').append(encode(p.value));
		}
		return sb.toString();
	}

	private static QueryParameter find(List<QueryParameter> params, String name, boolean ignoreCase) {
		for (QueryParameter p : params) {
			if (ignoreCase ? p.name.equalsIgnoreCase(name) : p.name.equals(name)) {
				return p;
			}
		}
		return null;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
