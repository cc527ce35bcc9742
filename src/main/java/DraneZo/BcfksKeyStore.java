/*
 * Reads a BCFKS key store. load first checks the outer MAC over the protected store, then decrypts
 * the store with AES-CCM, then walks each entry. Certificates go into keyEntries and PEM private
 * keys into pemPrivateKeys. deriveMacKey builds every key (for the MAC, the store and each entry)
 * from storePassword plus a distinct label, so load must set storePassword before any derivation
 * runs. After a successful load, keyEntry wraps the first collected certificate and certStore
 * holds the first private key.
 */
package DraneZo;

import java.util.Vector;

/**
* *
* Responsible for handling BCFKS (BouncyCastle FIPS-Keystore) KeyStore files
* *
*/
class BcfksKeyStore {
	/* list of certificate structures
	
	*/
	public Vector keyEntries = new Vector();
	/* list of PEM encoded private keys
	
	*/
	public Vector pemPrivateKeys = new Vector();
	/**
	 * Set to the input bytes only after every entry has been read, so a failing load leaves it
	 * unchanged.
	 */
	public byte[] storedData = ByteConstants.EMPTY;
	/**
	 * Wraps the first certificate in keyEntries, which comes from the first private-key entry
	 * read.
	 */
	public CertificateEntry keyEntry = null;
	public KeyContainer certStore = null;
	/**
	 * Set at the start of load and read by deriveMacKey for every derived key.
	 */
	private String storePassword = "";

	/**
	 * Algorithm OID of the most recently read private key; each new private key overwrites it.
	 */
	private String keyOid = "";

	/*Decode the BCFKS KeyStore
	*/
	public void load(byte[] data, String pass) throws CryptoError {
		// Null or empty input returns at once and leaves all fields as they were.
		if (data == null || data.length == 0) {
			return;
		}
		storePassword = pass;
		Asn1Element fks = new Asn1Element(data); /* decode */
		fks.decode();
		// The outer structure needs two parts: the protected store and its MAC data.
		if (fks.size() < 2) {
			throw new CryptoError(447, "No more data.");
		}
		fks.get(0).decode();
		// Part 0 holds exactly the protection algorithm and the encrypted store octets.
		if (fks.get(0).size() != 2) {
			throw new CryptoError(447, "No more data.");
		}
		AlgorithmId protectionAlgorithm = new AlgorithmId();
		protectionAlgorithm.decode(fks.get(0).get(0).getEncoded());
		if (!protectionAlgorithm.algorithm.id.equals("1.2.840.113549.1.5.13")) {
			throw new CryptoError("BCFKS KeyStore cannot recognize protection algorithm.");
		}
		fks.get(0).get(1).decode();
		byte[] keyStoreEncrypted = fks.get(0).get(1).getOctets();

		fks.get(1).decode();
		// Part 1 holds exactly the MAC algorithm, the derivation parameters for the MAC key, and
		// the MAC value.
		if (fks.get(1).size() != 3) {
			throw new CryptoError(447, "No more data.");
		}
		AlgorithmId fksMacAlg = new AlgorithmId();
		fksMacAlg.decode(fks.get(1).get(0).getEncoded());

		String macAlgorithm = fksMacAlg.algorithm.id;

		AlgorithmId fksMacPkd = new AlgorithmId();
		fksMacPkd.decode(fks.get(1).get(1).getEncoded());

		fks.get(1).get(2).decode();
		byte[] mac = fks.get(1).get(2).getOctets();

		// The MAC covers the raw content of part 0, so the store is checked before anything is
		// decrypted.
		byte[] otherData = fks.get(0).rawContent;

		/*now, verify the MAC*/
		byte[] hmac = computeHmac(otherData, macAlgorithm, fksMacPkd);

		if (!ByteUtils.areEqual(mac, hmac)) {
			throw new CryptoError("BCFKS KeyStore corrupted: MAC calculation failed.");
		}
		// The store key comes from the label STORE_ENCRYPTION; decryptCcm returns null if anything
		// in decryption throws.
		byte[] decrypted = decryptCcm(keyStoreEncrypted, "STORE_ENCRYPTION", protectionAlgorithm.parameters);

		if (decrypted == null) {
			throw new CryptoError("Decrypted failed.");
		}

		Asn1Element decryptedKeyStore = new Asn1Element(decrypted);
		decryptedKeyStore.decode();

		// Element 0 is read as an integer and element 1 is skipped; elements 2 and 3 are octet
		// strings and element 4 is the entry sequence.
		decryptedKeyStore.get(0).getInt();

		byte[] storeId = decryptedKeyStore.get(2).getOctets();

		ByteUtils.formatBytes(storeId);

		byte[] storeAttrs = decryptedKeyStore.get(3).getOctets();

		ByteUtils.formatBytes(storeAttrs);

		decryptedKeyStore.get(4).decode();

		// Entries are read in order, so keyEntries and pemPrivateKeys follow store order; neither
		// vector is cleared first, so a second load appends to the first.
		for (int count = 0; count < decryptedKeyStore.get(4).size(); count++) {
			decryptedKeyStore.get(4).get(count).decode();
			readKeyEntry(decryptedKeyStore.get(4).get(count)); // SecretKeyEntity | PrivateKeyEntity | TrustedCertEntity
			// keyEntries contains certificate chains
		}

		storedData = data;
		keyEntry = keyEntries.size() == 0 ? null : new CertificateEntry((CertificateData) keyEntries.get(0));

		// Fails when no private-key entry carried a certificate.
		if (keyEntry == null) {
			throw new CryptoError("error");
		}
		certStore = new KeyContainer();
		// A non-empty keyEntries implies at least one PEM key here, because readKeyEntry adds the
		// key before its certificates.
		PemLoader.loadPrivateKey(certStore, (String) pemPrivateKeys.get(0));
	}

	/* decodes one entry of the key store */
	private void readKeyEntry(Asn1Element t) throws CryptoError {
		// Entry layout is: the type, three octet fields handed to ByteUtils, the entity octets,
		// and an optional sixth certificate field.
		int entityType = t.get(0).getInt();
		ByteUtils.encodeBytes(t.get(1).getOctets());
		ByteUtils.formatBytes(t.get(2).getOctets());
		ByteUtils.formatBytes(t.get(3).getOctets());
		byte[] entity = t.get(4).getOctets(); /* encrypted entity data, generic decoding results in a basicoctetstring*/
		if (t.size() == 6) // has certs
		{
			ByteUtils.encodeBytes(t.get(5).getOctets());
		}
		// Types 1 and 3 hold an encrypted private key plus its certificate chain, and 2 and 4 hold
		// a secret key; 0 passes with nothing read, and any other type throws.
		if (entityType == 1 || entityType == 3) {
			Asn1Element entityData = new Asn1Element(entity);
			entityData.decode();
			entityData.get(0).decode();
			// The key is read before its chain, so pemPrivateKeys gains one key per private-key
			// entry.
			readPrivateKey(entityData.get(0)); // this builds up the PEM encoded private keys
			entityData.get(1).decode();
			for (int count = 0; count < entityData.get(1).size(); count++) {
				CertificateData cert = new CertificateData();
				cert.decode(entityData.get(1).get(count).getEncoded());
				keyEntries.add(cert);
			}
		} else if (entityType == 2 || entityType == 4) {
			Asn1Element entityData = new Asn1Element(entity);
			entityData.decode();
			readSecretKey(entityData);
		}

		else if (entityType != 0) { // 0 is a trusted certificate, which is no part of a key's chain
			throw new CryptoError("BCFKS KeyStore unable to recover secret key: type not recognized");
		}
	}

	/* decodes a secret key entity */
	private void readSecretKey(Asn1Element entry) throws CryptoError {
		AlgorithmId protectionAlgorithm = new AlgorithmId();
		protectionAlgorithm.decode(entry.get(0).getEncoded());
		if (!protectionAlgorithm.algorithm.id.equals("1.2.840.113549.1.5.13")) {
			throw new CryptoError("BCFKS KeyStore cannot recognize protection algorithm.");
		}
		byte[] encryptedKey = entry.get(1).getOctets(); /*encrypted secretKey, private key material*/
		// Its own label makes this key differ from the store and private-key keys, even though the
		// password is the same.
		byte[] secret = decryptCcm(encryptedKey, "SECRET_KEY_ENCRYPTION", protectionAlgorithm.parameters);

		Asn1Element secretKey = new Asn1Element(secret);
		secretKey.decodeExplicit();
		secretKey.get(0).getOid();
		secretKey.get(1).getOctets();
	}

	/*
	* *
	* readPrivateKey()
	* decodes a private key entity
	* 
	* @param entry
	* @throws CryptoError
	*/
	private void readPrivateKey(Asn1Element entry) throws CryptoError {
		AlgorithmId protectionAlgorithm = new AlgorithmId();
		protectionAlgorithm.decode(entry.get(0).getEncoded());
		if (!protectionAlgorithm.algorithm.id.equals("1.2.840.113549.1.5.13")) {
			throw new CryptoError("BCFKS KeyStore cannot recognize protection algorithm.");
		}
		byte[] encryptedKey = entry.get(1).getOctets(); /*encrypted secretKey, private key material*/
		// Decrypted with a key derived from the label PRIVATE_KEY_ENCRYPTION.
		byte[] secret = decryptCcm(encryptedKey, "PRIVATE_KEY_ENCRYPTION", protectionAlgorithm.parameters);
		PrivateKeyData privateKey = new PrivateKeyData();
		/* this is the private key*/
		privateKey.decode(secret);
		keyOid = privateKey.algorithm.algorithm.id;
		// Re-encodes the decoded key and wraps it as PEM text under the PRIVATE KEY label.
		pemPrivateKeys.add(ByteUtils.bytesToString(ByteUtils.toPem(privateKey.getEncoded(), "PRIVATE KEY")));
	}

	/*HMAC SHA 512 = 1.2.840.113549.2.11*/
	private byte[] computeHmac(byte[] data, String macAlgorithm, AlgorithmId fksMacPkd) {
		byte[] salt = null;
		int iterCount = 0, keySizeInBits = 0;
		AlgorithmId pbes2Algorithm = new AlgorithmId();

		// Parameters are salt, iteration count, an optional key size and the PRF algorithm; with
		// three elements the key size stays 0, and with four it is element 2.
		if (fksMacPkd.algorithm.id.equals("1.2.840.113549.1.5.12")) {
			Asn1Element parameters = new Asn1Element(fksMacPkd.parameters.getEncoded());
			parameters.decodeExplicit();

			salt = parameters.get(0).getOctets();
			iterCount = parameters.get(1).getInt();
			if (parameters.size() == 3) {
				pbes2Algorithm.decode(parameters.get(2).getEncoded());
			} else if (parameters.size() == 4) {
				keySizeInBits = parameters.get(2).getInt();
				pbes2Algorithm.decode(parameters.get(3).getEncoded());
			}

		} else {
			// This throw lies outside the try, so an unknown derivation OID escapes as CryptoError
			// instead of becoming null.
			throw new CryptoError("BCFKS KeyStore: unrecognized MAC PBKD.");
		}
		try {
			if (macAlgorithm.equals("1.2.840.113549.2.11")) // HMAC-SHA512
			{
				/* need to derive a key from storePassword, salt and iterations */
				byte[] key = deriveMacKey("INTEGRITY_CHECK", salt, iterCount, keySizeInBits,
						pbes2Algorithm.algorithm.id);
				MacEngine hmac = CryptoProvider.createMac("HMACSHA512");
				CryptoProvider.initMac(hmac, key); /* setup for hmac usage*/
				return hmac.compute(data);
			} else {
				throw new CryptoError("HMAC algorithm \"" + macAlgorithm + "\" is not supported.");
			}
		} catch (Exception ignore) {

			// Any failure inside the try, including the unsupported-algorithm throw, becomes a
			// null return.
			return null;
		}
	}

	/*
	* *
	* decryptCcm()
	* CCM - Counter with CBC-MAC
	* 2.16.840.1.101.3.4.1.47 - AES-CCM
	* 
	* @param data
	* @param saltLabel
	* @param derEncoded
	* @return
	*/
	private byte[] decryptCcm(byte[] data, String saltLabel, Asn1Type derEncoded) {
		byte[] salt = null;
		byte[] key = null;
		int iterCount = 0, keySizeInBits = 32;
		AlgorithmId pbes2Algorithm = new AlgorithmId();
		byte[] nonce = null;
		int macLength = 12;

		// Parameters nest as [[derivation OID, [salt, iterations, optional key size, PRF]],
		// [cipher OID, [nonce, tag length in bytes]]]; an unmatched OID leaves salt or nonce null
		// and keeps the defaults 32 and 12.
		Asn1Element encodedParameter = new Asn1Element(derEncoded.getEncoded());
		encodedParameter.decodeExplicit();

		if (encodedParameter.get(0).get(0).getOid().equals("1.2.840.113549.1.5.12")) {
			salt = encodedParameter.get(0).get(1).get(0).getOctets();
			iterCount = encodedParameter.get(0).get(1).get(1).getInt();
			if (encodedParameter.get(0).get(1).size() == 3) {
				pbes2Algorithm.decode(encodedParameter.get(0).get(1).get(2).getEncoded());
			} else if (encodedParameter.get(0).get(1).size() == 4) {
				keySizeInBits = encodedParameter.get(0).get(1).get(2).getInt();
				pbes2Algorithm.decode(encodedParameter.get(0).get(1).get(3).getEncoded());
			}
		}

		if (encodedParameter.get(1).get(0).getOid().equals("2.16.840.1.101.3.4.1.47")) {
			nonce = encodedParameter.get(1).get(1).get(0).getOctets();
			macLength = encodedParameter.get(1).get(1).get(1).getInt();
		}

		key = deriveMacKey(saltLabel, salt, iterCount, keySizeInBits, pbes2Algorithm.algorithm.id);

		try {
			AeadCipher c = CryptoProvider.createCipher("AES-CCM");
			// The tag length is in bytes while the MAC size is in bits, so 12 bytes gives 96.
			c.setMacSize(8 * macLength);
			byte[] tag = new byte[macLength];
			// The tag is the last macLength bytes: for 100 bytes and macLength 12, bytes 88 to 99
			// form the tag and bytes 0 to 87 are decrypted.
			System.arraycopy(data, data.length - tag.length, tag, 0, tag.length);

			return c.init(key, nonce, null, tag).process(data, 0, data.length - macLength);

		} catch (Exception ign) {

		}
		// Any exception during decryption yields null.
		return null;
	}

	/*
	* *
	* deriveMacKey()
	* 
	* @param label
	* @param salt
	* @param iterationCount
	* @param keySizeInBits
	* @param hmacAlgorithm
	* @return
	*/
	private byte[] deriveMacKey(String label, byte[] salt, int iterationCount, int keySizeInBits, String hmacAlgorithm) {
		// The derivation input is the password's BMP bytes followed by the label's; for password
		// "a" and label "b" it is 00 61 00 00 00 62 00 00.
		byte[] password = toBmpBytes(storePassword);
		byte[] labelBytes = toBmpBytes(label);
		byte[] concat = new byte[password.length + labelBytes.length];
		System.arraycopy(password, 0, concat, 0, password.length);
		System.arraycopy(labelBytes, 0, concat, password.length, labelBytes.length);

		// Only these two PRF OIDs are mapped; any other OID, or a derivation exception, returns
		// null.
		if (hmacAlgorithm.equals("1.2.840.113549.2.11")) {
			try {
				return CryptoProvider.deriveKey(iterationCount, "HMACSHA512", concat, salt, keySizeInBits);
			} catch (Exception whoops) {

			}
		} else if (hmacAlgorithm.equals("2.16.840.1.101.3.4.2.16")) {
			try {
				return CryptoProvider.deriveKey(iterationCount, "HMACSHA3_512", concat, salt, keySizeInBits);
			} catch (Exception whoops) {

			}
		}
		return null;
	}

	/*
	* *
	* toBmpBytes()
	* converts to byte array, ordered hi-low
	* 
	* @param val
	* @return
	*/
	public static byte[] toBmpBytes(String val) {

		// Writes each char high byte first and adds two trailing zero bytes, so "ab" becomes 00 61
		// 00 62 00 00; an empty string gives an empty array with no terminator.
		if (val.length() > 0) {
			byte[] v = new byte[(val.length() + 1) * 2];

			for (int i = 0; i != val.length(); i++) {
				v[i * 2] = (byte) (val.charAt(i) >>> 8);
				v[i * 2 + 1] = (byte) val.charAt(i);
			}
			return v;
		}
		return new byte[0];
	}
}
