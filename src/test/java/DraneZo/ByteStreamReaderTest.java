/*
 * Writes a ByteStreamReader with a one-byte body and with its body marked absent, then checks the
 * exact bytes, checks that read consumes them all and sets complete, and checks that cut-off input
 * leaves complete false.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ByteStreamReaderTest {

	private static byte[] written(boolean withBody) {
		ByteStreamReader r = new ByteStreamReader();
		r.body.setPresent(withBody);
		r.body.buffer.write(7);
		ByteOutput out = new ByteOutput();
		r.write(out);
		return out.toByteArray();
	}

	@Test
	void writesAndReadsBackWithAndWithoutBody() {
		byte[] full = written(true);
		// The body adds two bytes after 'H'; the bare form below has neither, even though 7 was
		// still written into its buffer.
		assertArrayEquals(new byte[] { 'H', 1, 7, 'T', 48 }, full);
		ByteStreamReader back = new ByteStreamReader();
		assertEquals(full.length, back.read(full, 0));
		assertTrue(back.complete);
		assertTrue(back.body.isPresent());
		assertArrayEquals(new byte[] { 7 }, back.body.buffer.toByteArray());

		byte[] bare = written(false);
		assertArrayEquals(new byte[] { 'H', 'T', 48 }, bare);
		back = new ByteStreamReader();
		assertEquals(bare.length, back.read(bare, 0));
		assertTrue(back.complete);
		assertFalse(back.body.isPresent());
	}

	@Test
	void cutOffInputIsIncomplete() {
		byte[] full = written(true);
		// Empty input, two bytes, and one byte short of all five each stop before the end.
		for (int len : new int[] { 0, 2, full.length - 1 }) {
			ByteStreamReader back = new ByteStreamReader();
			back.read(Arrays.copyOf(full, len), 0);
			assertFalse(back.complete, "length " + len);
		}
	}
}
