/*
 * Sets up a symmetric cipher for CipherEngine. The case-insensitive name picks a block cipher or
 * an AEAD cipher under the "BCFIPS" provider name. Options from algoParms and the arguments are
 * then applied, and enc decides whether transform becomes an encryptor or a decryptor. The key is
 * always set; the IV is set only when non-empty, and feedback size, extra rounds and key offset
 * only when positive.
 */
package DraneZo;

public class SymmetricCipherEngine extends CipherEngine {
	@Override
	public void init(String algo, byte[] key, byte[] iv, boolean enc, int addRounds, int keyOffset, String algoParms) throws CipherException {
		String algoName = algo.toLowerCase();
		if (algoName.equals("aes") || algoName.equals("3des") || algoName.equals("tripledes")) {
			algorithm = new BlockCipherAlgorithm(algoName, "BCFIPS");
		} else if (algoName.equals("aes-gcm") || algoName.equals("aesgcm") || algoName.equals("aes-ccm")) {
			algorithm = new AeadCipherAlgorithm(algoName, "BCFIPS");
		} else {
			throw new CipherException("Could not create symmetric algorithm: \"" + algo + "\" not supported.");
		}
		int feedback = 0;
		// algoParms is a list of comma-separated name=value pairs, such as
		// BlockSize=128,FeedbackSize=8; a pair that does not split into exactly two parts is
		// skipped, and names are compared with TextValue.matches.
		if (algoParms.length() > 0) {
			String[] pairs = algoParms.split(",");
			for (int idx = 0; idx < pairs.length; idx++) {
				String[] v = pairs[idx].split("=");
				if (v.length == 2) {
					TextValue name = new TextValue();
					TextValue value = new TextValue();
					name.setText(v[0]);
					value.setText(v[1]);
					if (name.matches("BlockSize")) {
						algorithm.setBlockSize(value.toInt());
					} else if (name.matches("FeedbackSize")) {
						feedback = value.toInt();
					}
				}
			}

		}
		algorithm.setKey(key);
		if (iv.length > 0) {
			algorithm.setIv(iv);
		}
		if (feedback > 0) {
			algorithm.setFeedbackSize(feedback);
		}
		if (addRounds > 0) {
			algorithm.setAdditionalRounds(addRounds);
		}
		if (keyOffset > 0) {
			algorithm.setKeyOffset(keyOffset);
		}

		encrypting = enc;
		if (encrypting) {
			transform = algorithm.createEncryptor();
		} else {
			transform = algorithm.createDecryptor();
		}
	}
}
