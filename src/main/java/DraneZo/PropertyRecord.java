/*
 * Keeps numbered properties as byte arrays. The from* methods turn values into bytes for
 * setProperty, and the as* methods turn bytes from getProperty back into values, with defaults
 * when they are missing.
 */
package DraneZo;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
* *
* PropertyRecord
* a record of numbered properties, each held as its bytes
* *
*/
class PropertyRecord {
	/**
	 * A Hashtable rejects null keys and values, so setProperty with a null value throws
	 * NullPointerException.
	 */
	private final Hashtable<Integer, byte[]> properties = new Hashtable<>();
	protected int flags;

	public PropertyRecord() {
	}

	byte[] getProperty(int index) {
		return properties.get(index);
	}

	boolean hasProperty(int index) {
		return properties.containsKey(index);
	}

	void setProperty(byte[] value, int index) {
		properties.put(index, value);
	}

	long asLong(byte[] v, long defaultValue) {
		// Only exactly 8 bytes are read, big-endian as fromLong writes them; a missing or
		// other-length value gives the default.
		return v == null || v.length != 8 ? defaultValue : ByteBuffer.wrap(v).getLong();
	}

	boolean asBoolean(byte[] v, boolean defaultValue) {
		// Any non-zero single byte counts as true; fromBoolean writes 1 or 0.
		return v == null || v.length != 1 ? defaultValue : v[0] != 0;
	}

	int asInt(byte[] v) {
		// Unlike the other readers, this one has no default argument and gives 0 for a missing or
		// non-4-byte value.
		return v == null || v.length != 4 ? 0 : ByteBuffer.wrap(v).getInt();
	}

	byte[] fromLong(long value) {
		return ByteBuffer.allocate(8).putLong(value).array();
	}

	byte[] fromBytes(byte[] value) {
		return value.clone();
	}

	byte[] fromBoolean(boolean value) {
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	byte[] fromInt(int value) {
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	/* a time in seconds as the milliseconds timestamps are kept in */
	long toTimestamp(long seconds) {
		// For example, 90 seconds gives 90000.
		return TimeUnit.SECONDS.toMillis(seconds);
	}

	void setFlags(int flags) {
		this.flags = flags;
	}
}
