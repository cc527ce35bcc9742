package DraneZo;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jcajce.spec.AEADParameterSpec;
import org.bouncycastle.util.Arrays;

/* an authenticated cipher (a JCE Cipher made by CryptoProvider) that decrypts data whose tag was split off */
class AeadCipher {
	private final Cipher cipher;
	private int macSize = 128;
	private byte[] tag;

	AeadCipher(Cipher cipher) {
		this.cipher = cipher;
	}

	void setMacSize(int bits) {
		macSize = bits;
	}

	AeadCipher init(byte[] key, byte[] nonce, byte[] aad, byte[] tag) throws GeneralSecurityException {
		String algorithm = cipher.getAlgorithm().split("/")[0];
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm), new AEADParameterSpec(nonce, macSize, aad));
		this.tag = tag;
		return this;
	}

	/* decrypts length bytes at offset and checks them against the tag */
	byte[] process(byte[] data, int offset, int length) throws GeneralSecurityException {
		return cipher.doFinal(Arrays.concatenate(Arrays.copyOfRange(data, offset, offset + length), tag));
	}
}
