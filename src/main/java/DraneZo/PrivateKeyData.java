/*
 * Keeps a DER PrivateKeyInfo and decodes its algorithm.
 */
package DraneZo;

/**
* *
* PrivateKeyData
* a PKCS#8 PrivateKeyInfo: version, algorithm, key, ...
* *
*/
class PrivateKeyData {
	AlgorithmId algorithm = new AlgorithmId();
	private byte[] encoded;

	void decode(byte[] der) {
		Asn1Element info = new Asn1Element(der);
		info.decode();
		// Element 1 of PrivateKeyInfo is the AlgorithmIdentifier, after the version at 0.
		algorithm.decode(info.get(1).getEncoded());
		encoded = der;
	}

	byte[] getEncoded() {
		return encoded;
	}
}
