/*
 * Checks that a new DateRecord starts with fixed defaults and that each setter's value is read
 * back by its getter.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/* a record keeps its numbered properties */
class DateRecordTest {

	@Test
	void keepsWhatIsSet() {
		DateRecord r = new DateRecord();
		assertEquals(20000L, r.getModified());
		assertEquals(0L, r.getCreated());
		assertFalse(r.isDeleted());
		assertFalse(r.isEnabled());
		// A negative time is stored and returned unchanged.
		r.setCreated(-5L);
		r.setEnabled(true);
		r.setKind(7);
		r.setPayload(new byte[] { 1, 2 });
		assertEquals(-5L, r.getCreated());
		assertTrue(r.isEnabled());
		assertEquals(7, r.getKind());
		// The payload is read back through getProperty(2), so setPayload fills numbered property
		// 2.
		assertArrayEquals(new byte[] { 1, 2 }, r.getProperty(2));
	}
}
