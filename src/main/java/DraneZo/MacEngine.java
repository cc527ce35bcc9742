package DraneZo;

import javax.crypto.Mac;

/* a message authentication code (a JCE Mac made by CryptoProvider) */
class MacEngine {
	final Mac mac;

	MacEngine(Mac mac) {
		this.mac = mac;
	}

	byte[] compute(byte[] data) {
		return mac.doFinal(data);
	}
}
