package DraneZo;

/**
* *
* CryptoError
* an error of the crypto parts (key store, ASN.1), with an optional error code
* *
*/
class CryptoError extends RuntimeException {
	final int code;

	CryptoError(int code, String message) {
		super(message);
		this.code = code;
	}

	CryptoError(String message) {
		this(0, message);
	}
}
