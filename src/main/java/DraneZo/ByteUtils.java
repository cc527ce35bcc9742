/*
 * Thin wrappers over BouncyCastle's byte utilities for comparing arrays, producing hex and Base64
 * text, and writing PEM output.
 */
package DraneZo;

import java.io.IOException;
import java.io.StringWriter;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

/**
* *
* ByteUtils
* comparing, printing and PEM-wrapping byte arrays (BouncyCastle's utilities)
* *
*/
class ByteUtils {

	static boolean areEqual(byte[] a, byte[] b) {
		return Arrays.areEqual(a, b);
	}

	/* hexadecimal text */
	static String formatBytes(byte[] b) {
		return Hex.toHexString(b);
	}

	/* Base64 text */
	static String encodeBytes(byte[] b) {
		return Base64.toBase64String(b);
	}

	/* PEM text of der under "-----BEGIN label-----" */
	static byte[] toPem(byte[] der, String label) {
		StringWriter out = new StringWriter();
		// Closing the writer flushes its buffer into out before out.toString() reads it.
		try (PemWriter pem = new PemWriter(out)) {
			pem.writeObject(new PemObject(label, der));
		} catch (IOException e) {
			// The IOException becomes the unchecked CryptoError.
			throw new CryptoError(e.getMessage());
		}
		return Strings.toByteArray(out.toString());
	}

	static String bytesToString(byte[] b) {
		// Strings.fromByteArray maps each byte to one char, with no UTF-8 decoding.
		return Strings.fromByteArray(b);
	}
}
