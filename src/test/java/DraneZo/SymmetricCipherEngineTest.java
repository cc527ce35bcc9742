/*
 * Encrypts a 29-byte text with the engine and expects the same bytes as SunJCE gives for the
 * matching transformation. It then expects a second engine in decrypt mode to restore the text.
 * The 16-byte key makes this AES-128.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/* the engine's cipher text is checked against the JDK's own provider */
class SymmetricCipherEngineTest {
	static final byte[] KEY = "0123456789abcdef".getBytes();
	static final byte[] IV = "fedcba9876543210".getBytes();
	static final byte[] TEXT = "plain text, not a whole block".getBytes();

	static void roundTrip(String algo, byte[] iv, String params, String jdkTransformation, AlgorithmParameterSpec spec) throws Exception {
		SymmetricCipherEngine enc = new SymmetricCipherEngine();
		enc.init(algo, KEY, iv, true, 0, 0, params);
		byte[] secret = enc.transform.doFinal(TEXT);
		Cipher jdk = Cipher.getInstance(jdkTransformation, "SunJCE");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), spec);
		assertArrayEquals(jdk.doFinal(TEXT), secret);

		SymmetricCipherEngine dec = new SymmetricCipherEngine();
		dec.init(algo, KEY, iv, false, 0, 0, params);
		assertArrayEquals(TEXT, dec.transform.doFinal(secret));
	}

	@Test
	void aesWithFeedbackSizeIsCfb() throws Exception {
		// A 128-bit feedback size is expected to select CFB without padding, which needs no whole
		// final block.
		roundTrip("aes", IV, "BlockSize=128,feedbacksize=128", "AES/CFB/NoPadding", new IvParameterSpec(IV));
	}

	@Test
	void aesGcm() throws Exception {
		// GCM uses a 12-byte nonce, the first 12 bytes of IV, and appends a 128-bit tag.
		byte[] nonce = Arrays.copyOf(IV, 12);
		roundTrip("AES-GCM", nonce, "", "AES/GCM/NoPadding", new GCMParameterSpec(128, nonce));
	}

	@Test
	void unknownAlgorithmIsCipherException() {
		// init itself must reject an unknown name such as rc4.
		assertThrows(CipherException.class, () -> new SymmetricCipherEngine().init("rc4", KEY, IV, true, 0, 0, ""));
	}
}
