/*
 * BugzillaStub: a small stand-in for a Bugzilla server, for trying and testing the driver.
 * It serves only the REST endpoints the driver uses; every answer is computed from a JSON data file.
 * Run: java -cp "$(cat target/classpath.txt)" stubs/BugzillaStub.java [port] [data file] [api key]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.*;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public class BugzillaStub {
	static final String DOC = "https://bugzilla.readthedocs.org/en/5.0/api/";
	static final Set<String> SEARCH = Set.of("id", "summary", "status", "product", "component", "assigned_to", "creator",
		"classification", "priority", "severity", "version", "op_sys", "platform", "resolution", "target_milestone",
		"whiteboard", "url", "qa_contact", "is_open", "is_confirmed", "is_cc_accessible", "is_creator_accessible",
		"update_token", "deadline", "estimated_time", "remaining_time", "actual_time", "creation_time", "last_change_time");
	static final String[] USER = {"id", "real_name", "name", "email", "can_login", "email_enabled", "login_denied_text"};
	static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss")
		.optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
		.optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
		.parseDefaulting(ChronoField.OFFSET_SECONDS, 0).toFormatter();

	private final JSONObject data;
	private final String apiKey;

	static class Fail extends RuntimeException {
		final int status, code;

		Fail(int status, int code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	BugzillaStub(JSONObject data, String apiKey) {
		this.data = data;
		this.apiKey = apiKey;
		fill(data, null, data.getJSONObject("defaults"));
	}

	public static void main(String[] args) throws IOException {
		String key = args.length > 2 ? args[2] : "secret-key";
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
			args.length > 1 ? args[1] : "stubs/bugzilla-data.json", key);
		System.out.println("Bugzilla stand-in listening on http://localhost:" + server.getAddress().getPort() + " (api_key=" + key + ")");
	}

	public static HttpServer start(int port, String dataFile, String apiKey) throws IOException {
		BugzillaStub stub = new BugzillaStub(new JSONObject(Files.readString(Path.of(dataFile))), apiKey);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "bugzilla-stub");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return server;
	}

	// The data file's "defaults" name, per list key, the values its objects leave out.
	static void fill(Object node, String key, JSONObject defaults) {
		if (node instanceof JSONArray) {
			for (Object o : (JSONArray) node) {
				if (o instanceof JSONObject && key != null && defaults.has(key)) {
					JSONObject d = defaults.getJSONObject(key);
					for (String k : d.keySet()) {
						if (!((JSONObject) o).has(k)) {
							((JSONObject) o).put(k, d.get(k));
						}
					}
				}
				fill(o, null, defaults);
			}
		} else if (node instanceof JSONObject && node != defaults) {
			JSONObject j = (JSONObject) node;
			for (String k : j.keySet()) {
				if (!k.equals("defaults")) {
					fill(j.get(k), k, defaults);
				}
			}
		}
	}

	void handle(HttpExchange ex) throws IOException {
		int status = 200;
		Object body;
		String[] target = ex.getRequestURI().toString().split("\\?", 2);
		String path = decode(target[0].replaceAll("/+", "/").replaceAll("^/|/$", ""));
		try {
			Map<String, List<String>> q = query(target.length > 1 ? target[1] : null);
			// Every request, version included, fails with error 306 when api_key is missing or
			// differs. Bugzilla instead serves requests without a key as a logged-out user and
			// gives 306 only for a key it does not accept.
			if (!apiKey.equals(one(q, "api_key", null))) {
				throw new Fail(400, 306, "The API key you specified is invalid. Please check that you typed it correctly.");
			}
			// Only GET under rest.cgi is routed, and any other method gets the not-found error
			// 32614. Bugzilla also accepts POST and PUT to create and update bugs, comments and
			// other records.
			body = path.startsWith("rest.cgi/") && ex.getRequestMethod().equals("GET") ? route(path.substring(9).split("/"), q) : null;
			if (body == null) {
				throw new Fail(404, 32614, "A REST API resource was not found for '" + ex.getRequestMethod() + " /"
					+ path.replaceFirst("^rest\\.cgi/?", "") + "'.");
			}
		} catch (Fail f) {
			status = f.status;
			body = error(f.code, f.getMessage());
		} catch (RuntimeException e) {
			status = 400;
			body = error(32000, String.valueOf(e.getMessage()));
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static JSONObject error(int code, String message) {
		return new JSONObject().put("error", true).put("code", code).put("message", message).put("documentation", DOC);
	}

	Object route(String[] p, Map<String, List<String>> q) {
		int n = p.length;
		switch (p[0]) {
		case "version":
			return n == 1 ? new JSONObject().put("version", data.getString("version")) : null;
		case "bug":
			if (n == 1) {
				return bugs(search(q), q);
			} else if (n == 4 && p[1].equals("comment") && p[2].equals("tags")) {
				return tags(p[3]);
			} else if (n == 3 && p[1].equals("comment")) {
				JSONObject c = find("comments", p[2], 111, "Comment #" + p[2] + " does not exist.", "id");
				return new JSONObject().put("bugs", new JSONObject()).put("comments", new JSONObject().put(p[2], comment(c)));
			} else if (n == 3 && p[1].equals("attachment")) {
				JSONObject a = find("attachments", p[2], 100, "Attachment #" + p[2] + " does not exist.", "id");
				return new JSONObject().put("bugs", new JSONObject()).put("attachments", new JSONObject().put(p[2], attachment(a, q)));
			} else if (n > 3) {
				return null;
			}
			JSONObject bug = find("bugs", p[1], 101, "Bug #" + p[1] + " does not exist.", "id", "alias");
			long id = bug.getLong("id");
			if (n == 2) {
				return bugs(List.of(bug), q);
			} else if (p[2].equals("comment")) {
				JSONArray list = new JSONArray();
				all("comments").stream().filter(c -> c.getLong("bug_id") == id).forEach(c -> list.put(comment(c)));
				return new JSONObject().put("bugs", new JSONObject().put("" + id, new JSONObject().put("comments", list))).put("comments", new JSONObject());
			} else if (p[2].equals("attachment")) {
				JSONArray list = new JSONArray();
				all("attachments").stream().filter(a -> a.getLong("bug_id") == id).forEach(a -> list.put(attachment(a, q)));
				return new JSONObject().put("bugs", new JSONObject().put("" + id, list)).put("attachments", new JSONObject());
			} else if (p[2].equals("history")) {
				JSONObject h = new JSONObject().put("id", id).put("alias", bug.get("alias"))
					.put("history", data.getJSONObject("history").optJSONArray("" + id, new JSONArray()));
				return new JSONObject().put("bugs", new JSONArray().put(h));
			}
			return null;
		case "field":
			if (n < 2 || n > 3 || !p[1].equals("bug")) {
				return null;
			}
			return new JSONObject().put("fields", n == 2 ? data.getJSONArray("fields")
				: new JSONArray().put(find("fields", p[2], 51, "There is no field named '" + p[2] + "'.", "id", "name")));
		case "group":
			return n == 1 ? groups(q) : null;
		case "user":
			return n == 2 ? new JSONObject().put("users", new JSONArray().put(user(p[1]))) : null;
		case "product":
			if (n > 2) {
				return null;
			}
			List<JSONObject> list = n == 2 ? List.of(find("products", p[1], 106, "Product '" + p[1] + "' does not exist.", "id", "name"))
				: products(q);
			JSONArray out = new JSONArray();
			list.forEach(pr -> out.put(include(product(pr), q)));
			return new JSONObject().put("products", out);
		default:
			return null;
		}
	}

	List<JSONObject> search(Map<String, List<String>> q) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : all("bugs")) {
			boolean ok = true;
			for (Map.Entry<String, List<String>> e : q.entrySet()) {
				String k = e.getKey();
				Object v = b.opt(k);
				if (SEARCH.contains(k)) {
					ok &= (k.equals("id") ? list(q, k) : e.getValue()).stream().anyMatch(s -> k.equals("summary") ? v.toString().toLowerCase().contains(s.toLowerCase())
						: k.equals("creation_time") || k.equals("last_change_time") ? time(v.toString()) >= time(s) : same(v, s));
				}
			}
			if (ok) {
				out.add(b);
			}
		}
		out.sort(Comparator.comparingLong(b -> b.getLong("id")));
		int offset = Integer.parseInt(one(q, "offset", "0")), limit = Integer.parseInt(one(q, "limit", "0"));
		return out.subList(Math.min(offset, out.size()), limit > 0 ? Math.min(offset + limit, out.size()) : out.size());
	}

	JSONObject bugs(List<JSONObject> list, Map<String, List<String>> q) {
		JSONArray out = new JSONArray();
		for (JSONObject b : list) {
			JSONObject r = copy(b);
			for (String f : List.of("assigned_to", "creator", "qa_contact")) {
				if (!b.optString(f).isEmpty()) {
					r.put(f + "_detail", new JSONObject(user(b.getString(f)), "id", "real_name", "name", "email"));
				}
			}
			JSONArray cc = new JSONArray();
			b.getJSONArray("cc").forEach(c -> cc.put(new JSONObject(user(c.toString()), "id", "real_name", "name", "email")));
			out.put(include(r.put("cc_detail", cc), q));
		}
		return new JSONObject().put("bugs", out).put("faults", new JSONArray());
	}

	JSONObject comment(JSONObject c) {
		long count = all("comments").stream().filter(o -> o.getLong("bug_id") == c.getLong("bug_id") && o.getLong("id") < c.getLong("id")).count();
		return copy(c).put("count", count).put("time", c.get("creation_time"));
	}

	JSONArray tags(String query) {
		Set<String> out = new TreeSet<>();
		for (JSONObject c : all("comments")) {
			c.getJSONArray("tags").forEach(t -> {
				if (t.toString().toLowerCase().contains(query.toLowerCase())) {
					out.add(t.toString());
				}
			});
		}
		return new JSONArray(out);
	}

	JSONObject attachment(JSONObject a, Map<String, List<String>> q) {
		return include(copy(a).put("size", Base64.getDecoder().decode(a.getString("data")).length), q);
	}

	JSONObject groups(Map<String, List<String>> q) {
		List<String> ids = list(q, "ids"), names = list(q, "names");
		boolean members = List.of("1", "true").contains(one(q, "membership", "0"));
		JSONArray out = new JSONArray();
		for (JSONObject g : all("groups")) {
			if (!ids.isEmpty() || !names.isEmpty()) {
				if (!ids.contains(g.get("id").toString()) && !names.contains(g.getString("name"))) {
					continue;
				}
			}
			JSONObject r = copy(g);
			r.remove("members");
			if (members) {
				JSONArray m = new JSONArray();
				g.getJSONArray("members").forEach(id -> m.put(new JSONObject(user(id.toString()), USER)));
				r.put("membership", m);
			}
			out.put(r);
		}
		return new JSONObject().put("groups", out);
	}

	JSONObject user(String x) {
		return find("users", x, 51, "There is no user named '" + x + "'.", "id", "name", "email");
	}

	List<JSONObject> products(Map<String, List<String>> q) {
		List<String> types = list(q, "type"), ids = list(q, "ids"), names = list(q, "names");
		if (types.isEmpty() && ids.isEmpty() && names.isEmpty()) {
			types = List.of("accessible");
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : all("products")) {
			boolean typed = p.getJSONArray("types").toList().stream().anyMatch(types::contains);
			if (typed || ids.contains(p.get("id").toString()) || names.contains(p.getString("name"))) {
				out.add(p);
			}
		}
		return out;
	}

	JSONObject product(JSONObject p) {
		JSONObject r = copy(p);
		r.remove("types");
		for (Object c : r.getJSONArray("components")) {
			JSONObject ft = ((JSONObject) c).getJSONObject("flag_types");
			for (String kind : List.of("bug", "attachment")) {
				JSONArray full = new JSONArray();
				ft.getJSONArray(kind).forEach(id -> full.put(find("flag_types", id.toString(), 51, "No flag type " + id, "id")));
				ft.put(kind, full);
			}
		}
		return r;
	}

	JSONObject find(String list, String value, int code, String message, String... keys) {
		for (JSONObject o : all(list)) {
			for (String k : keys) {
				if (o.has(k) && same(o.get(k), value)) {
					return o;
				}
			}
		}
		throw new Fail(404, code, message);
	}

	List<JSONObject> all(String list) {
		List<JSONObject> out = new ArrayList<>();
		data.getJSONArray(list).forEach(o -> out.add((JSONObject) o));
		return out;
	}

	static JSONObject include(JSONObject o, Map<String, List<String>> q) {
		List<String> f = list(q, "include_fields");
		// exclude_fields is never read in this stub, unlike Bugzilla, which drops the fields it
		// names from each returned object.
		return f.isEmpty() || f.contains("_all") || f.contains("_default") ? o : new JSONObject(o, f.toArray(new String[0]));
	}

	static boolean same(Object v, String s) {
		if (v instanceof JSONArray) {
			return ((JSONArray) v).toList().stream().anyMatch(e -> same(e, s));
		} else if (v == null || JSONObject.NULL.equals(v)) {
			return s.isEmpty();
		} else if (v instanceof Boolean) {
			return v.toString().equals(s.equals("1") ? "true" : s.equals("0") ? "false" : s.toLowerCase());
		} else if (v instanceof Number) {
			try {
				return ((Number) v).doubleValue() == Double.parseDouble(s);
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return v.toString().equals(s);
	}

	// Bugzilla times: 2024-01-01, 2024-01-01T00:00:00Z or 2024-01-01T00:00:00+0000 (an unencoded '+' arrives as a space).
	static long time(String s) {
		s = s.trim().replace(' ', '+');
		return s.length() <= 10 ? LocalDate.parse(s).toEpochDay() * 86400 : OffsetDateTime.parse(s, TIME).toEpochSecond();
	}

	static JSONObject copy(JSONObject o) {
		return new JSONObject(o.toString());
	}

	static Map<String, List<String>> query(String raw) {
		Map<String, List<String>> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int i = pair.indexOf('=');
			if (!pair.isEmpty()) {
				q.computeIfAbsent(decode(i < 0 ? pair : pair.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : decode(pair.substring(i + 1)));
			}
		}
		return q;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static String one(Map<String, List<String>> q, String key, String fallback) {
		return q.containsKey(key) ? q.get(key).get(0) : fallback;
	}

	// All values of a parameter, repeated or comma-separated.
	static List<String> list(Map<String, List<String>> q, String key) {
		List<String> out = new ArrayList<>();
		for (String v : q.getOrDefault(key, List.of())) {
			for (String s : v.split(",")) {
				if (!s.isBlank()) {
					out.add(s.trim());
				}
			}
		}
		return out;
	}
}
