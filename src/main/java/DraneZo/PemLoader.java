package DraneZo;

import java.io.IOException;
import java.io.StringReader;

import org.bouncycastle.util.io.pem.PemReader;

/* loads PEM text into key holders */
class PemLoader {

	/* the first PEM object of pem, a PKCS#8 private key, goes into target */
	static void loadPrivateKey(KeyContainer target, String pem) {
		try (PemReader reader = new PemReader(new StringReader(pem))) {
			target.privateKey = reader.readPemObject().getContent();
		} catch (IOException e) {
			throw new CryptoError(e.getMessage());
		}
	}
}
