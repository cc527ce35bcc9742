/*
 * Tests the driver through DriverManager and TestServer. It covers which URL prefixes are accepted
 * and whether URL settings, Properties and a catalog prefix all reach the same data. It also
 * covers refusal of unknown property names, how properties are logged and masked, what
 * getPropertyInfo lists, and the static information and RTK methods reached by reflection. In
 * messages and logs, property names appear lower-cased with spaces and underscores removed, so
 * 'API Key' shows as apikey and 'Proxy_Shape' as proxyshape.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/* loading, URLs, connecting, properties, product information, licence */
class DriverTest {

	@Test
	void driverManagerFindsTheDriverForEachUrlForm() throws Exception {
		Driver d = DriverManager.getDriver("jdbc:bugzilla:");
		assertEquals("BugzillaDriver", d.getClass().getSimpleName());
		// Matching ignores case and allows a sync: prefix before jdbc:bugzilla:, but a doubled
		// jdbc: is refused.
		assertTrue(d.acceptsURL("JDBC:BUGZILLA:URL=x"));
		assertTrue(d.acceptsURL("sync:jdbc:bugzilla:"));
		assertFalse(d.acceptsURL("jdbc:jdbc:bugzilla:"));
		assertFalse(d.acceptsURL("jdbc:mysql://localhost"));
		// As the JDBC contract asks, a URL meant for another driver gets null, not an exception.
		assertNull(d.connect("jdbc:mysql://localhost", new Properties()));
	}

	@Test
	void connectsWithUrlSettingsPropertiesOrACatalogPrefix() throws Exception {
		// Six rows each time, the header row plus five bugs: once from TestServer's URL, once with
		// settings only in Properties, and once with cloudhub: in front of the URL.
		assertEquals(6, TestServer.query("SELECT Id FROM Bugs").size());
		Properties info = new Properties();
		info.setProperty("URL", TestServer.BASE);
		info.setProperty("API Key", TestServer.KEY);
		assertEquals(6, TestServer.query("jdbc:bugzilla:", info, "SELECT Id FROM Bugs").size());
		assertEquals(6, TestServer.query("cloudhub:" + TestServer.URL, new Properties(), "SELECT Id FROM Bugs").size());
	}

	@Test
	void unknownPropertyNamesAreRefused() {
		// An unknown name fails the connection whether it comes from the URL or from Properties,
		// and the message uses the normalized name.
		SQLException e = assertThrows(SQLException.class, () -> TestServer.query(TestServer.URL + ";Colour=red", new Properties(), "SELECT Id FROM Bugs"));
		assertTrue(e.getMessage().contains("colour"));
		Properties info = new Properties();
		info.setProperty("Proxy_Shape", "round");
		e = assertThrows(SQLException.class, () -> TestServer.query(TestServer.URL, info, "SELECT Id FROM Bugs"));
		assertTrue(e.getMessage().contains("proxyshape"));
	}

	@Test
	void logsEachPropertyMaskedAtVerbosityTwo() throws Exception {
		// apikey is masked, Other is logged with only its OAuthEncryptKey value masked, and
		// HideProperties=Timeout drops the timeout line entirely.
		String log = TestServer.logOf("Verbosity=2;Other='OAuthEncryptKey=secret;Colour=red';HideProperties=Timeout;Timeout=30", "SELECT Id FROM Bugs");
		assertTrue(log.contains("Connection Property: apikey = ********"));
		assertTrue(log.contains("Connection Property: other = OAuthEncryptKey=********;Colour=red"));
		assertTrue(log.contains("Connection Property: verbosity = 2"));
		assertFalse(log.contains(TestServer.KEY));
		assertFalse(log.contains("Connection Property: timeout"));
		// With an empty settings string, no property lines are logged.
		assertFalse(TestServer.logOf("", "SELECT Id FROM Bugs").contains("Connection Property"));
	}

	@Test
	void listsThePropertiesWithTheirDefaults() throws Exception {
		Driver d = DriverManager.getDriver("jdbc:bugzilla:");
		Properties info = new Properties();
		info.setProperty("url", "http://from-info");
		info.setProperty("proxyport", "8080");
		// The url in the URL string wins over the one in info, while proxyport from info is kept.
		// The list begins with the required URL and APIKey, then a non-required entry, with
		// FirewallType fourth.
		DriverPropertyInfo[] props = d.getPropertyInfo("jdbc:bugzilla:url=http://from-url", info);
		assertEquals("URL", props[0].name);
		assertEquals("http://from-url", props[0].value);
		assertTrue(props[0].required && props[1].required && !props[2].required);
		assertEquals("APIKey", props[1].name);
		DriverPropertyInfo firewallType = props[3];
		assertEquals("NONE", firewallType.value);
		assertArrayEquals(new String[] { "NONE", "TUNNEL", "SOCKS4", "SOCKS5" }, firewallType.choices);
		assertEquals("8080", find(props, "ProxyPort").value);
		assertEquals("60", find(props, "Timeout").value);
		// A sync: URL with empty Properties lists as many entries, with defaults filled in.
		DriverPropertyInfo[] catalog = d.getPropertyInfo("sync:jdbc:bugzilla:", new Properties());
		assertEquals(props.length, catalog.length);
		assertEquals("NONE", find(catalog, "FirewallType").value);

		// The static two-argument overload is reached by reflection; passing true adds exactly one
		// row, the RTK row, and the first row holds 18 strings.
		List<String[]> standard = (List<String[]>) d.getClass().getMethod("getPropertyInfo", String.class, boolean.class).invoke(null, "jdbc", false);
		List<String[]> all = (List<String[]>) d.getClass().getMethod("getPropertyInfo", String.class, boolean.class).invoke(null, "jdbc", true);
		assertEquals(18, all.get(0).length);
		assertEquals(all.size() - 1, standard.size());
		assertTrue(all.stream().anyMatch(r -> r[0].equals("RTK")) && standard.stream().noneMatch(r -> r[0].equals("RTK")));
	}

	private static DriverPropertyInfo find(DriverPropertyInfo[] props, String name) {
		for (DriverPropertyInfo p : props) {
			if (p.name.equals(name)) {
				return p;
			}
		}
		// Failing with the name makes a missing property easy to spot in the report.
		throw new AssertionError(name);
	}

	@Test
	void productInformationAndLicence() throws Exception {
		Class<?> driver = DriverManager.getDriver("jdbc:bugzilla:").getClass();
		// Null gives the plain information, which includes a License entry; "sync" drops License,
		// adds cache and data-sync keys, and keeps the same NodeId.
		Hashtable<?, ?> plain = (Hashtable<?, ?>) driver.getMethod("getInformation", String.class).invoke(null, (String) null);
		Hashtable<?, ?> sync = (Hashtable<?, ?>) driver.getMethod("getInformation", String.class).invoke(null, "sync");
		assertEquals("No license installed.", plain.get("License"));
		assertEquals("Bugzilla", plain.get("Datasource"));
		assertEquals(plain.get("NodeId"), sync.get("NodeId"));
		assertFalse(sync.containsKey("License"));
		assertTrue(sync.containsKey("PreferredCacheOptions") && sync.containsKey("DataSyncVersion"));

		assertEquals("", driver.getMethod("getRTK").invoke(null));
		driver.getMethod("setRTK", String.class).invoke(null, "ABCD-1234");
		assertEquals("ABCD-1234", driver.getMethod("getRTK").invoke(null));
		driver.getMethod("setRTK", String.class).invoke(null, (String) null);
		// checkRTK returns false for the empty key, for the value set above and for null.
		for (String key : new String[] { "", "ABCD-1234", null }) {
			assertEquals(false, driver.getMethod("checkRTK", String.class).invoke(null, key));
		}
		// The key is lower-cased while the value keeps its case.
		assertEquals("red", BugzillaDriverInfo.parseSetting("Colour=red").get("colour"));
	}
}
