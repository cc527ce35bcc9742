/*
 * Checks that BufferedStream.flushBuffer holds buffered bytes while enabled is false and, once it
 * is true, moves them all to target and empties the buffer.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BufferedStreamTest {

	@Test
	void flushBufferSendsOnlyOnceEnabled() {
		BufferedStream s = new BufferedStream();
		s.target = new ByteOutput();
		s.buffer.write(5);
		s.flushBuffer();
		assertEquals(0, s.target.size());
		s.enabled = true;
		s.flushBuffer();
		assertArrayEquals(new byte[] { 5 }, s.target.toByteArray());
		assertEquals(0, s.buffer.size());
	}
}
