package DraneZo;

import javax.crypto.Cipher;

/**
* *
* CipherEngine
* a cipher set up by init(...): its algorithm and the transform (a JCE Cipher) that encrypts or decrypts
* *
*/
abstract class CipherEngine {
	protected BlockCipherAlgorithm algorithm;
	protected boolean encrypting;
	protected Cipher transform;

	public abstract void init(String algo, byte[] key, byte[] iv, boolean enc, int addRounds, int keyOffset, String algoParms) throws CipherException;
}
