package DraneZo;

import java.util.Arrays;

/**
 * A binary element: a marker byte (1 = present) followed by size content bytes.
 * Its content is kept in a buffer that flush() hands on to a target.
 */
class BinaryElement {
	protected int terminator; // byte that ends a composite element
	protected boolean enabled = true; // whether flush() passes the buffer on
	boolean complete; // set once read() has taken the whole element

	int marker = 1; // first byte of the encoding
	ByteOutput buffer = new ByteOutput(); // content bytes
	ByteOutput target; // where flushed bytes go
	private int size;
	private boolean present;

	void setSize(int size) {
		this.size = size;
	}

	boolean isPresent() {
		return present;
	}

	void setPresent(boolean present) {
		this.present = present;
	}

	/** Writes the marker and the content, padded or cut to size. */
	public void write(ByteOutput out) throws FormatException {
		out.writeByte(marker);
		out.write(Arrays.copyOf(buffer.toByteArray(), size));
	}

	/** Reads the element at offset; returns the new offset, complete tells whether it was all there. */
	int read(byte[] bytes, int offset) {
		complete = false;
		return readContent(bytes, offset);
	}

	protected int readContent(byte[] bytes, int offset) {
		if (offset + 1 + size > bytes.length || readByte(bytes, offset) != marker) {
			return offset;
		}
		buffer.reset();
		buffer.write(bytes, offset + 1, size);
		present = true;
		complete = true;
		return offset + 1 + size;
	}

	/** Consumes the terminator byte if it is at offset, which completes the element. */
	int readTerminator(byte[] bytes, int offset) {
		if (offset < bytes.length && readByte(bytes, offset) == terminator) {
			complete = true;
			return offset + 1;
		}
		return offset;
	}

	int readByte(byte[] bytes, int offset) {
		return bytes[offset] & 0xFF;
	}

	/** Passes the buffered bytes to the target when enabled. */
	void flush() {
		if (enabled) {
			send();
		}
	}

	/** Passes the buffered bytes to the target. */
	protected void flushBuffer() {
		send();
	}

	private void send() {
		target.write(buffer.toByteArray());
		buffer.reset();
	}
}
