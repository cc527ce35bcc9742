package DraneZo;

/* holds a private key, PKCS#8 encoded */
class KeyContainer {
	byte[] privateKey;
}
