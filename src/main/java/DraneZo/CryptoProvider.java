package DraneZo;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.PasswordBasedDeriver;
import org.bouncycastle.crypto.fips.FipsDigestAlgorithm;
import org.bouncycastle.crypto.fips.FipsPBKD;
import org.bouncycastle.crypto.fips.FipsSHS;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

/**
* *
* CryptoProvider
* MACs, ciphers and password-based keys from bc-fips. With the setting UseFIPSCompliantAPI=true
* the calling thread works in bc-fips' approved-only mode.
* *
*/
class CryptoProvider {
	static {
		registerProvider();
	}

	/* adds bc-fips' BCFIPS provider when it is not there yet */
	static synchronized void registerProvider() {
		if (Security.getProvider("BCFIPS") == null) {
			Security.addProvider(new BouncyCastleFipsProvider());
		}
	}

	static MacEngine createMac(String algorithm) throws GeneralSecurityException {
		applyFipsSetting();
		return new MacEngine(Mac.getInstance(algorithm, "BCFIPS"));
	}

	static void initMac(MacEngine mac, byte[] key) throws GeneralSecurityException {
		mac.mac.init(new SecretKeySpec(key, mac.mac.getAlgorithm()));
	}

	/* "AES-CCM" gives AES/CCM/NoPadding */
	static AeadCipher createCipher(String algorithm) throws GeneralSecurityException {
		applyFipsSetting();
		return new AeadCipher(Cipher.getInstance(algorithm.replace('-', '/') + "/NoPadding", "BCFIPS"));
	}

	/* PBKDF2 with the PRF "HMACSHA512" or "HMACSHA3_512"; keyLength in octets, 0 for the PRF's output length */
	static byte[] deriveKey(int iterations, String prf, byte[] password, byte[] salt, int keyLength) throws GeneralSecurityException {
		applyFipsSetting();
		FipsSHS.AuthParameters hmac;
		if (prf.equals("HMACSHA512")) {
			hmac = FipsSHS.SHA512_HMAC;
		} else if (prf.equals("HMACSHA3_512")) {
			hmac = FipsSHS.SHA3_512_HMAC;
		} else {
			throw new NoSuchAlgorithmException("PRF " + prf + " not supported.");
		}
		int length = keyLength > 0 ? keyLength : hmac.getMACSizeInBits() / 8;
		FipsPBKD.Parameters parameters = FipsPBKD.PBKDF2.using((FipsDigestAlgorithm) hmac.getAlgorithm(), password)
				.withSalt(salt).withIterationCount(iterations);
		return new FipsPBKD.DeriverFactory().createDeriver(parameters).deriveKey(PasswordBasedDeriver.KeyType.CIPHER, length);
	}

	private static void applyFipsSetting() {
		if (TextUtils.toBoolean(PropertySet.get("UseFIPSCompliantAPI"), false)) {
			CryptoServicesRegistrar.setApprovedOnlyMode(true);
		}
	}
}
