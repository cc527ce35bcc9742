package DraneZo;

/* byte array constants */
class ByteConstants {
	static final byte[] EMPTY = new byte[0];
}
