/*
 * Runs SQL through the JDBC driver against the BugzillaStub server that TestServer starts. It
 * covers the listing of tables, columns and indexes, the connection check, generic data reads,
 * metadata cache clearing and the licence procedures. Results from TestServer.query carry the
 * column labels as row 0, so data rows start at index 1.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/* the SYS_ scripts run their ops */
class SystemTableTest {

	@Test
	void listsTablesColumnsAndIndexes() throws Exception {
		List<Object> tables = TestServer.column("SELECT * FROM sys_tables", 0);
		assertEquals(15, tables.size());
		assertTrue(tables.contains("Bugs") && tables.contains("ComponentFlagTypes"));
		// Row 1 is the Bugs row, and its second value is expected to be VIEW.
		assertEquals("VIEW", TestServer.query("SELECT * FROM sys_tables WHERE TableName = 'Bugs'").get(1).get(1));

		List<List<Object>> columns = TestServer.query("SELECT * FROM sys_tablecolumns WHERE TableName = 'Bugs'");
		assertEquals(List.of("ColumnName", "IsKey", "SystemDataType", "IsReadOnly", "Description"), columns.get(0));
		assertEquals(List.of("Id", true, "int", true, "The unique numeric ID of this bug."), columns.get(1));
		// Index 12 is the twelfth column of Bugs, after the label row; only its name, key flag and
		// type are checked.
		assertEquals(List.of("CreationTime", false, "datetime"), columns.get(12).subList(0, 3));

		List<List<Object>> indexes = TestServer.query("SELECT ColumnName, TableName, IsPrimary FROM sys_indexes WHERE TableName = 'Products'");
		assertEquals(List.of(List.of("Id", "Products", true), List.of("Name", "Products", true)), indexes.subList(1, 3));
	}

	@Test
	void connectTestsTheConnection() throws Exception {
		assertEquals(List.of(true), TestServer.column("SELECT * FROM sys_connect", 0));
		// Appending x makes the API key test-keyx, which the server rejects with its invalid-key
		// message.
		SQLException e = assertThrows(SQLException.class, () -> TestServer.query(TestServer.URL + "x", new Properties(), "SELECT * FROM sys_connect"));
		assertTrue(e.getMessage().startsWith("The API key you specified is invalid."));
	}

	@Test
	void dataReadsTheTableItIsGiven() throws Exception {
		assertEquals(TestServer.query("SELECT * FROM Bugs WHERE Id = 1"), TestServer.query("SELECT * FROM sys_data WHERE Table = 'Bugs' AND Id = 1"));
		assertTrue(assertThrows(SQLException.class, () -> TestServer.query("SELECT * FROM sys_data WHERE Id = 1")).getMessage().contains("'Table'"));
	}

	@Test
	void clearMetadataCacheReadsTheSchemasAgain() throws Exception {
		String log = TestServer.logOf("Verbosity=3", "EXEC Sys_ClearMetadataCache CacheType = 'All'");
		// split with limit -1 gives one more piece than there are matches, so 2 means the
		// definitions were read exactly once.
		assertEquals(2, log.split("Read 24 table and procedure definitions", -1).length);
		assertEquals(List.of(true), TestServer.column("EXEC Sys_ClearMetadataCache CacheType = 'All'", 0));
	}

	@Test
	void licencesAreNeverInstalled() throws Exception {
		Path file = Files.createTempDirectory("licence").resolve("licence.lic");
		for (String sql : new String[] { "EXEC Sys_ActivateLicense ProductKey = 'x', FileLocation = '" + file + "'",
				"EXEC Sys_InstallTrialLicense Name = 'x', Email = 'y', FileLocation = '" + file + "'" }) {
			SQLException e = assertThrows(SQLException.class, () -> TestServer.query(sql));
			assertTrue(e.getMessage().startsWith("No license was installed"), sql);
		}
		// Neither procedure may create the file, and leaving out FileLocation must name that
		// parameter in the error.
		assertFalse(Files.exists(file));
		SQLException e = assertThrows(SQLException.class, () -> TestServer.query("EXEC Sys_ActivateLicense ProductKey = 'x'"));
		assertTrue(e.getMessage().contains("'FileLocation'"));
	}
}
