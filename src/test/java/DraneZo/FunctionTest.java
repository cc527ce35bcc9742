/*
 * Runs SQL functions inside TestServer queries and calls the Java function classes directly. Row 0
 * of a result is the header, where a function column takes the function's name unless it has an
 * alias, as 'lg' shows. The rule checks cover JSON path conversion, NULL results for bad or
 * missing arguments, a logged error for a malformed path, and the exact messages for a wrong
 * argument count, an unsupported function and an unknown one.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

/* SQL functions in queries, and the public value and format functions */
class FunctionTest {

	@Test
	void sqlFunctionsRunPerRow() throws Exception {
		List<List<Object>> rows = TestServer.query("SELECT RTRIM(Summary), LOG(Id, 2) AS lg, NCHAR(65), STARTSWITH(Summary, 'crash'), JSON_COUNT(CCAggregate, '$[x]') FROM Bugs WHERE Id IN (1, 2)");
		assertEquals(List.of("RTRIM", "lg", "NCHAR", "STARTSWITH", "JSON_COUNT"), rows.get(0));
		// LOG(Id, 2) gives 0.0 for Id 1 and 1.0 for Id 2, and STARTSWITH returns 1 for the summary
		// starting with 'Crash' when asked for 'crash', so case is ignored.
		assertEquals(List.of("Crash when opening large files", 0.0, "A", 1, 2), rows.get(1));
		assertEquals(List.of("Toolbar icons misaligned", 1.0, "A", 0, 0), rows.get(2));
		assertEquals(List.of(1), TestServer.column("SELECT Id FROM Bugs WHERE STARTSWITH(Summary, 'Crash') = 1", 0));
	}

	@Test
	void functionRules() throws Exception {
		assertEquals(List.of(2), TestServer.column("SELECT JSON_COUNT(Summary, Status) FROM Bugs WHERE Id = 1", 0));
		assertEquals(List.of(1), TestServer.column("SELECT JSON_COUNT(SavedSearches, '/json[x]/query') FROM Users WHERE Id = 2", 0));
		assertEquals(List.of(0), TestServer.column("SELECT JSON_COUNT(SavedSearches, 'missing') FROM Users WHERE Id = 2", 0));
		// A $ path is kept as is, slash paths gain a /json root, and a bare name gets $. in front:
		// "a/b" becomes "/json/a/b" and "store" becomes "$.store".
		assertEquals(List.of("$.a.b", "/json/a/b", "$.store", "/json/x"), List.of(JsonCountFunction.toJsonPath("$.a.b"), JsonCountFunction.toJsonPath("a/b"),
				JsonCountFunction.toJsonPath("store"), JsonCountFunction.toJsonPath("/x")));
		String log = TestServer.logOf("Verbosity=3", "SELECT JSON_COUNT(CCAggregate, '$[0') FROM Bugs WHERE Id = 1");
		assertTrue(log.contains("[FUNCTION] JSON_COUNT: Invalid JSON path: $[0"));
		// A missing path and an empty path both give NULL instead of an error.
		assertEquals(java.util.Arrays.asList(null, null), TestServer.query("SELECT JSON_COUNT(CCAggregate), JSON_COUNT(CCAggregate, '') FROM Bugs WHERE Id = 1").get(1));
		assertEquals(java.util.Arrays.asList(null, null), TestServer.query("SELECT NCHAR(-1), LOG(-1) FROM Bugs WHERE Id = 1").get(1));
		// NCHAR(NULL) gives the NUL character, not NULL.
		assertEquals("\0", TestServer.column("SELECT NCHAR(NULL) FROM Bugs WHERE Id = 1", 0).get(0));
		SQLException e = assertThrows(SQLException.class, () -> TestServer.query("SELECT RTRIM(Summary, 1) FROM Bugs"));
		assertEquals("The function RTRIM takes 1 argument(s), but 2 were given.", e.getMessage());
		assertTrue(assertThrows(SQLException.class, () -> TestServer.query("SELECT UPPER(Summary) FROM Bugs")).getMessage().contains("'UPPER'"));
		assertEquals("The function 'NOPE' does not exist.", assertThrows(SQLException.class, () -> TestServer.query("SELECT Id FROM Bugs WHERE NOPE(Id) = 1")).getMessage());
	}

	@Test
	void valueAndFormatFunctions() throws Exception {
		ValueFunction title = new TitleCaseFunction();
		assertEquals("Hello world", title.apply("hello world", null));
		assertEquals("", title.apply("", null));
		CustomFunction min = new MinFunction();
		assertEquals("-1.5", min.evaluate(new String[] { "3", "-1.5", "2" }, null));
		CustomFunction currency = new CurrencyFormatFunction();
		// The second argument sets the decimal places, so 1234.56 with 1 gives $1,234.6; without
		// it, two places are used.
		assertEquals("$1,234.6", currency.evaluate(new String[] { "1234.56", "1" }, null));
		assertEquals("$7.00", currency.evaluate(new String[] { "7" }, null));
	}
}
