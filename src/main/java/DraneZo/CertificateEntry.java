package DraneZo;

/* a key store's certificate entry */
class CertificateEntry {
	final CertificateData certificate;

	CertificateEntry(CertificateData cert) {
		certificate = cert;
	}
}
