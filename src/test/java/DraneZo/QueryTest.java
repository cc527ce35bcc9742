/*
 * Checks SELECT against TestServer's data. It covers column order and Java types from SELECT *,
 * filters sent in the request URL and filters applied to returned rows, and paging through the
 * Pagesize setting. It also checks one query per table endpoint, the row-per-flag-type expansion
 * of ComponentFlagTypes, and the error messages for missing inputs, OR on a key column, unknown
 * tables and columns, and a bad API key. TestServer.query puts a header row first, so its row
 * counts include it, while TestServer.column returns values only.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/* SELECT over the Bugzilla tables, against the stand-in */
class QueryTest {

	@Test
	void selectsEveryBugWithTypedColumnsInSchemaOrder() throws Exception {
		List<List<Object>> rows = TestServer.query("SELECT * FROM Bugs");
		// Only the first four columns are checked by position; the others are found by name in the
		// header row.
		assertEquals(List.of("Id", "Summary", "AssignedTo", "Status"), rows.get(0).subList(0, 4));
		// Six rows: the header plus five bugs.
		assertEquals(6, rows.size());
		List<Object> bug = rows.get(1);
		assertEquals(1, bug.get(0));
		assertTrue(bug.get(rows.get(0).indexOf("CreationTime")) instanceof Timestamp);
		assertEquals(true, bug.get(rows.get(0).indexOf("IsOpen")));
		assertEquals("Dev Eloper", bug.get(rows.get(0).indexOf("AssignedToRealName")));
		// Aggregate columns come back as JSON text that must equal the compact form org.json
		// prints.
		assertEquals(new JSONArray("[\"big-file-crash\"]").toString(), bug.get(rows.get(0).indexOf("AliasAggregate")));
	}

	@Test
	void filtersSentToBugzillaAndEvaluatedOnTheRows() throws Exception {
		assertEquals(List.of(1), TestServer.column("SELECT Id FROM Bugs WHERE Status = 'CONFIRMED' AND Product = 'Widget'", 0));
		// '%crash%' matches bug 1's leading 'Crash' as well as bug 3, so LIKE ignores case, while
		// 'Crash%' matches only a summary that starts with it.
		assertEquals(List.of(1, 3), TestServer.column("SELECT Id FROM Bugs WHERE Summary LIKE '%crash%'", 0));
		assertEquals(List.of(1), TestServer.column("SELECT Id FROM Bugs WHERE Summary LIKE 'Crash%'", 0));
		assertEquals(List.of(1, 3), TestServer.column("SELECT Id FROM Bugs WHERE Id IN (1, 3)", 0));
		assertEquals(List.of(2, 3, 4, 5), TestServer.column("SELECT Id FROM Bugs WHERE CreationTime >= '2024-01-01'", 0));
		// Gadget selects bug 4, and Id < 2 with a status other than NEW selects bug 1, whose
		// status is CONFIRMED.
		assertEquals(List.of(1, 4), TestServer.column("SELECT Id FROM Bugs WHERE Product = 'Gadget' OR (Id < 2 AND Status <> 'NEW')", 0));
		// OFFSET 1 skips bug 1, and LIMIT 2 keeps bugs 2 and 3.
		assertEquals(List.of(2, 3), TestServer.column("SELECT Id FROM Bugs LIMIT 2 OFFSET 1", 0));
		assertEquals(List.of("Widget", "Gadget", "Sprocket"), TestServer.column("SELECT DISTINCT Product FROM Bugs", 0));
		List<Object> thisYear = new ArrayList<>();
		// The expected THIS_YEAR ids come from the returned creation times and the current year,
		// skipping the header with subList(1, 6), so the result holds whichever year the test runs
		// in.
		for (List<Object> row : TestServer.query("SELECT Id, CreationTime FROM Bugs").subList(1, 6)) {
			if (((Timestamp) row.get(1)).toLocalDateTime().getYear() == Year.now().getValue()) {
				thisYear.add(row.get(0));
			}
		}
		assertEquals(thisYear, TestServer.column("SELECT Id FROM Bugs WHERE CreationTime = THIS_YEAR", 0));

		String log = TestServer.logOf("Verbosity=3", "SELECT Id FROM Bugs WHERE Summary LIKE '%crash%' AND CreationTime >= '2024-01-01'");
		// At verbosity 3 the request URL is logged: LIKE '%crash%' is sent as summary=crash, and
		// the >= value as a URL-encoded creation_time with a time and a +0000 offset.
		assertTrue(log.contains("rest.cgi/bug?") && log.contains("summary=crash") && log.contains("creation_time=2024-01-01T00%3A00%3A00%2B0000"));
		assertTrue(log.contains("api_key=********") && !log.contains(TestServer.KEY));
		log = TestServer.logOf("Verbosity=3;Pagesize=2", "SELECT Id FROM Bugs");
		// Pagesize=2 over five bugs takes three requests, at offsets 0, 2 and 4, and the rows
		// still come to the header plus five.
		assertTrue(log.contains("limit=2&offset=0") && log.contains("limit=2&offset=2") && log.contains("limit=2&offset=4"));
		assertEquals(6, TestServer.query(TestServer.URL + ";Pagesize=2", new java.util.Properties(), "SELECT Id FROM Bugs").size());
	}

	@Test
	void eachTableReadsItsEndpoint() throws Exception {
		// Each case is a query, the number of values expected in column 0, and the first value
		// expected.
		Object[][] cases = {
			{ "SELECT Text FROM Comments WHERE BugId = 1", 3, "Opening a 2 GB file crashes the app." },
			{ "SELECT BugId FROM Comments WHERE Id = 2", 1, 1 },
			{ "SELECT FileName FROM Attachments WHERE BugId = 1", 2, "big.txt" },
			{ "SELECT BugId FROM Attachments WHERE Id = 2", 1, 1 },
			{ "SELECT Name FROM Flags WHERE BugId = 1", 1, "needinfo" },
			{ "SELECT Name, AttachmentId FROM Flags WHERE AttachmentId = 2", 1, "review" },
			{ "SELECT RealName, BugId FROM BugCcDetail WHERE BugId = 1", 2, "Ada Admin" },
			{ "SELECT Who, FieldName, BugId FROM BugHistory WHERE BugId = 1", 3, "dev@example.com" },
			{ "SELECT Tag FROM CommentTags WHERE Query = 'need'", 2, "needinfo" },
			{ "SELECT Name FROM BugFields", 5, "bug_status" },
			{ "SELECT Name FROM BugFields WHERE Id = 2", 1, "priority" },
			{ "SELECT Id FROM Groups WHERE Name = 'admin'", 1, 1 },
			{ "SELECT Name FROM Groups WHERE Id = 1", 1, "admin" },
			{ "SELECT Email FROM Users WHERE Id = 2", 1, "dev@example.com" },
			{ "SELECT Id FROM Users WHERE Name = 'qa@example.com'", 1, 3 },
			{ "SELECT Name FROM Products", 2, "Widget" },
			{ "SELECT Name FROM Products WHERE Id = 2", 1, "Gadget" },
			{ "SELECT Id FROM Products WHERE Name = 'Widget'", 1, 1 },
			{ "SELECT Name FROM Products WHERE Type = 'enterable'", 2, "Widget" },
			{ "SELECT Name, ProductId FROM ProductComponents WHERE ProductName = 'Widget'", 2, "Core" },
			{ "SELECT Name, ProductName FROM ProductComponents WHERE ProductId = 2", 2, "Firmware" },
			{ "SELECT Name FROM ProductVersions WHERE ProductName = 'Gadget'", 2, "unspecified" },
			{ "SELECT Name FROM ProductMilestones WHERE ProductId = 2", 2, "---" },
		};
		for (Object[] c : cases) {
			List<Object> values = TestServer.column((String) c[0], 0);
			assertEquals(c[1], values.size(), (String) c[0]);
			assertEquals(c[2], values.get(0), (String) c[0]);
		}
		assertEquals(List.of("Widget", 1), TestServer.query("SELECT ProductName, ProductId FROM ProductComponents WHERE ProductName = 'Widget'").get(1));
		assertEquals(List.of(1), TestServer.column("SELECT BugId FROM BugCcDetail WHERE BugId = 1", 0).subList(0, 1));
		// A group's Users column holds a JSON array of member objects with a name field.
		List<List<Object>> users = TestServer.query("SELECT Users FROM Groups WHERE Id = 1 AND Membership = 1");
		assertEquals("admin@example.com", new JSONArray((String) users.get(1).get(0)).getJSONObject(0).getString("name"));
	}

	@Test
	void componentFlagTypesGiveARowPerFlagType() throws Exception {
		// Each flag type of a component becomes its own row, so Core repeats once per flag type
		// before the UI rows.
		List<List<Object>> rows = TestServer.query("SELECT FlagName, ComponentName, ProductName, Type FROM ComponentFlagTypes WHERE ProductName = 'Widget'");
		assertEquals(List.of("needinfo", "Core", "Widget", "bug"), rows.get(1));
		assertEquals(List.of("approval", "Core", "Widget", "bug"), rows.get(2));
		assertEquals(List.of("review", "Core", "Widget", "attachment"), rows.get(3));
		assertEquals(List.of("UI", "UI"), List.of(rows.get(4).get(1), rows.get(5).get(1)));
	}

	@Test
	void mistakesTheCodeChecks() throws Exception {
		assertEquals("At least one of these inputs is required: id, bug_id.", message("SELECT * FROM Comments"));
		assertEquals("'OR' operator is not supported for column 'BugId'. If applicable, use 'IN' filter instead.", message("SELECT * FROM Comments WHERE BugId = 1 OR BugId = 2"));
		// The IN form suggested by the OR error works; ids 1 and 3 each return comments, shown
		// here with duplicates removed.
		assertEquals(List.of(1, 3), TestServer.column("SELECT BugId FROM Comments WHERE BugId IN (1, 3)", 0).stream().distinct().toList());
		assertTrue(message("SELECT * FROM Nothing").contains("'Nothing'"));
		assertTrue(message("SELECT Colour FROM Bugs").contains("'Colour'"));
		// A URL with one extra character must fail with the invalid API key message.
		SQLException e = assertThrows(SQLException.class, () -> TestServer.query(TestServer.URL + "x", new java.util.Properties(), "SELECT Id FROM Bugs"));
		assertEquals("The API key you specified is invalid. Please check that you typed it correctly.", e.getMessage());
	}

	private static String message(String sql) {
		// Expects an SQLException and returns only its message, so each check above compares text.
		return assertThrows(SQLException.class, () -> TestServer.query(sql)).getMessage();
	}
}
