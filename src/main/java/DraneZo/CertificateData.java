package DraneZo;

import org.bouncycastle.asn1.x509.Certificate;

/* an X.509 certificate decoded from DER */
class CertificateData {
	Certificate certificate;

	void decode(byte[] der) {
		certificate = Certificate.getInstance(der);
	}
}
