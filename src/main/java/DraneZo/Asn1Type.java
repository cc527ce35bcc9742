package DraneZo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1InputStream;

/**
* *
* Asn1Type
* an ASN.1 type decoded from a position in DER data (BouncyCastle reads the header)
* and encoded into an Asn1Element
* *
*/
abstract class Asn1Type {
	/* the tag the element must have, -1 for any */
	int tag = -1;
	boolean decoded;
	/* where the element starts and where its contents end */
	int start, end;
	private byte[] encoded = ByteConstants.EMPTY;

	public abstract void encode(Asn1Element out) throws CryptoError;

	/* decodes the contents starting at offset; returns the offset reached */
	protected abstract int decodeContents(byte[] data, int offset);

	/* reads the header at offset, then the contents; returns the offset reached */
	int decodeAt(byte[] data, int offset) {
		decoded = false;
		start = offset;
		ByteArrayInputStream in = new ByteArrayInputStream(data, offset, data.length - offset);
		try (Header header = new Header(in)) {
			int t = header.read();
			int length = header.length();
			int contents = data.length - in.available();
			end = contents + length;
			if ((tag >= 0 && t != tag) || length < 0 || end > data.length) {
				return offset;
			}
			return decodeContents(data, contents);
		} catch (IOException e) {
			return offset;
		}
	}

	/* the element ends at offset and is decoded */
	protected int completeDecode(byte[] data, int offset) {
		encoded = Arrays.copyOfRange(data, start, offset);
		decoded = true;
		return offset;
	}

	byte[] getEncoded() {
		return encoded;
	}

	private static class Header extends ASN1InputStream {
		Header(InputStream in) {
			super(in);
		}

		int length() throws IOException {
			return readLength();
		}
	}
}
