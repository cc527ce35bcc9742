package DraneZo;

import java.io.ByteArrayOutputStream;

/**
 * Growing byte buffer that binary elements write into.
 */
class ByteOutput extends ByteArrayOutputStream {

	void writeByte(int b) {
		write(b);
	}

	@Override
	public void write(byte[] data) {
		writeBytes(data);
	}
}
