package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The replication status table kept in a SQLite file. */
class StatusTableTest {
	/**
	 * A fixed value, so the LastModTime read back can be compared with equals.
	 */
	private static final Timestamp MOD = Timestamp.valueOf("2024-05-06 07:08:09");

	@TempDir
	Path dir;
	Connection conn;
	TableRef table = new TableRef("ReplStatus");

	@BeforeEach
	void open() throws Exception {
		conn = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("status.db"));
	}

	@AfterEach
	void close() throws Exception {
		conn.close();
	}

	ReplicationTable statusTable(String keyColumn) {
		return new StatusTable().createInstance(new DbSession(), new DbConnection(conn), table, new ReplicationSettings(keyColumn));
	}

	List<String> columns() throws Exception {
		List<String> names = new ArrayList<>();
		try (ResultSet rs = conn.createStatement().executeQuery("PRAGMA table_info(\"ReplStatus\")")) {
			while (rs.next()) {
				names.add(rs.getString("name") + " " + rs.getString("type"));
			}
		}
		return names;
	}

	/* a created table with one row for replicate "R1", key parts "a" and "b" */
	ReplicationTable tableWithRow(String keyColumn) throws Exception {
		ReplicationTable st = statusTable(keyColumn);
		st.createTable();
		// Positions follow the column order asserted in createTableMakesTheElevenColumns, so index
		// 7 is Status, 8 is Info and 9 is AffectedRows, the ones the update test edits.
		st.insertRow(new ReplicationRow(StatusTable.COLUMNS, new Object[] { ReplicationKeys.buildKey("R1", "a", "b"), "R1",
				"src", "dst", "SELECT 1", MOD, null, "R", "info", 7, "other" }));
		return st;
	}

	@Test
	void createTableMakesTheElevenColumns() throws Exception {
		ReplicationTable st = statusTable("_id");
		st.createTable();
		assertEquals(List.of("_id VARCHAR(255)", "ReplicateId VARCHAR(255)", "Source VARCHAR(4000)", "Destination VARCHAR(4000)",
				"Query VARCHAR(4000)", "LastModTime DATETIME", "LastRunTime DATETIME", "Status VARCHAR(1)", "Info VARCHAR(4000)",
				"AffectedRows INTEGER", "Other VARCHAR(4000)"), columns());
		ReplicationTableRegistry.register(st);
		assertTrue(st.isCurrent());
	}

	@Test
	void insertedRowIsFoundByEitherKeyColumn() throws Exception {
		ReplicationTable st = tableWithRow("_id");
		ReplicationContext r1 = new ReplicationContext("R1");
		ReplicationRow row = st.findRow(r1, "a", "b");
		// buildKey is expected to join the replicate and key parts with '|', giving R1|a|b.
		assertEquals("R1|a|b", st.getField("_id", row));
		assertEquals("SELECT 1", st.getField("Query", row));
		assertEquals(MOD, st.getField("LastModTime", row));
		assertNull(st.getField("LastRunTime", row));
		assertEquals(7, st.getField("AffectedRows", row));
		assertEquals("other", st.getField("Other", row));
		assertNull(st.findRow(r1, "a", "c"));

		ReplicationTable byId = statusTable("ReplicateId");
		// Keyed on ReplicateId, the key parts are not compared, so x and y still find R1's row
		// while R2 finds none.
		assertEquals("R1|a|b", byId.getField("_id", byId.findRow(r1, "x", "y")));
		assertNull(byId.findRow(new ReplicationContext("R2"), "a", "b"));
	}

	@Test
	void updateRowChangesTheRowOfItsKey() throws Exception {
		ReplicationTable st = tableWithRow("_id");
		ReplicationContext r1 = new ReplicationContext("R1");
		ReplicationRow row = st.findRow(r1, "a", "b");
		row.values[7] = "D";
		row.values[9] = 12;
		st.updateRow(row);
		row = st.findRow(r1, "a", "b");
		assertEquals("D", st.getField("Status", row));
		assertEquals(12, st.getField("AffectedRows", row));

		ReplicationTable byId = statusTable("ReplicateId");
		row.values[8] = "by replicate id";
		// The row still carries R1 as its replicate id, so the ReplicateId-keyed table updates the
		// same record.
		byId.updateRow(row);
		assertEquals("by replicate id", byId.getField("Info", byId.findRow(r1, "a", "b")));
	}

	@Test
	void dropTableRemovesIt() throws Exception {
		ReplicationTable st = tableWithRow("_id");
		st.dropTable();
		assertTrue(columns().isEmpty());
	}

	@Test
	void unknownFieldIsAnError() throws Exception {
		ReplicationTable st = tableWithRow("_id");
		ReplicationRow row = st.findRow(new ReplicationContext("R1"), "a", "b");
		Exception e = assertThrows(Exception.class, () -> st.getField("Owner", row));
		// The message is compared exactly, so rewording it breaks this test.
		assertEquals("Unknown status table field.", e.getMessage());
	}
}
