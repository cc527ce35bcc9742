package DraneZo;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
* *
* BlockCipherAlgorithm
* AES or triple DES from a JCE provider: with a feedback size in CFB mode,
* else with an IV in CBC mode, else in ECB mode (both with PKCS7 padding)
* *
*/
class BlockCipherAlgorithm {
	static {
		CryptoProvider.registerProvider();
	}

	/* the JCE name: AES or DESede */
	final String name;
	final String provider;
	byte[] key, iv;
	int feedbackSize, keyOffset;

	BlockCipherAlgorithm(String algoName, String provider) {
		name = algoName.startsWith("aes") ? "AES" : "DESede";
		this.provider = provider;
	}

	/* the block size is the cipher's own */
	void setBlockSize(int bits) throws CipherException {
		if (bits != 8 * cipher(name).getBlockSize()) {
			throw new CipherException("Block size " + bits + " is not supported by " + name + ".");
		}
	}

	void setKey(byte[] key) {
		this.key = key;
	}

	void setIv(byte[] iv) {
		this.iv = iv;
	}

	void setFeedbackSize(int bits) {
		feedbackSize = bits;
	}

	void setAdditionalRounds(int rounds) throws CipherException {
		throw new CipherException(name + " has a fixed number of rounds.");
	}

	/* the key starts at this offset of the key bytes */
	void setKeyOffset(int offset) {
		keyOffset = offset;
	}

	Cipher createEncryptor() throws CipherException {
		return create(Cipher.ENCRYPT_MODE);
	}

	Cipher createDecryptor() throws CipherException {
		return create(Cipher.DECRYPT_MODE);
	}

	String transformation() {
		if (feedbackSize > 0) {
			return name + "/CFB" + feedbackSize + "/NoPadding";
		}
		return name + (iv == null ? "/ECB" : "/CBC") + "/PKCS7Padding";
	}

	AlgorithmParameterSpec parameters() {
		return new IvParameterSpec(iv);
	}

	private Cipher create(int mode) throws CipherException {
		Cipher c = cipher(transformation());
		try {
			SecretKeySpec k = new SecretKeySpec(key, keyOffset, key.length - keyOffset, name);
			if (iv == null) {
				c.init(mode, k);
			} else {
				c.init(mode, k, parameters());
			}
		} catch (GeneralSecurityException e) {
			throw new CipherException(e.getMessage());
		}
		return c;
	}

	private Cipher cipher(String transformation) throws CipherException {
		try {
			return Cipher.getInstance(transformation, provider);
		} catch (GeneralSecurityException e) {
			throw new CipherException(e.getMessage());
		}
	}
}
