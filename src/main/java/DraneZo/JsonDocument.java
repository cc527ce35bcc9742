package DraneZo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* *
* JsonDocument
* a JSON value with a selection; paths look like $.a.b[0].c, /json/a/b[0]/c or a.b.0.c
* *
*/
public class JsonDocument {
	private final Object root;
	private Object selected;

	public JsonDocument(Object root) {
		this.root = root;
		this.selected = root;
	}

	public boolean exists(String jsonPath) {
		return resolve(root, jsonPath) != null;
	}

	public void select(String jsonPath) {
		selected = resolve(root, jsonPath);
	}

	/* the number of elements of the selection: array items, object members, 1 for a value, 0 if nothing */
	public int size() {
		if (selected instanceof JSONArray) {
			return ((JSONArray) selected).length();
		}
		if (selected instanceof JSONObject) {
			return ((JSONObject) selected).length();
		}
		return selected == null ? 0 : 1;
	}

	@Override
	public String toString() {
		return root == JSONObject.NULL ? "null" : root.toString();
	}

	/* the value at a path as a plain Java value: JSON null and a missing value are null */
	static Object valueAt(Object json, String path) {
		Object v = resolve(json, path);
		return v == JSONObject.NULL ? null : v;
	}

	static Object resolve(Object node, String path) {
		for (String token : tokens(path)) {
			if (node instanceof JSONObject) {
				node = ((JSONObject) node).opt(token);
			} else if (node instanceof JSONArray && token.matches("\\d+")) {
				node = ((JSONArray) node).opt(Integer.parseInt(token));
			} else {
				return null;
			}
		}
		return node;
	}

	static List<String> tokens(String path) {
		if (path.chars().filter(c -> c == '[').count() != path.chars().filter(c -> c == ']').count()) {
			throw new IllegalArgumentException("Invalid JSON path: " + path);
		}
		String p = path.startsWith("$") ? path.substring(1) : path.startsWith("/json") ? path.substring(5) : path;
		List<String> list = new ArrayList<>();
		for (String t : p.replace("[", ".").replace("]", "").split("[./]")) {
			if (t.length() > 0) {
				list.add(t);
			}
		}
		return list;
	}
}
