package DraneZo;

import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.jcajce.spec.AEADParameterSpec;

/* AES in GCM or CCM mode, the IV as nonce and a 128-bit tag appended to the cipher text */
class AeadCipherAlgorithm extends BlockCipherAlgorithm {
	private final String mode;

	AeadCipherAlgorithm(String algoName, String provider) {
		super(algoName, provider);
		mode = algoName.endsWith("ccm") ? "CCM" : "GCM";
	}

	@Override
	String transformation() {
		return name + "/" + mode + "/NoPadding";
	}

	@Override
	AlgorithmParameterSpec parameters() {
		return new AEADParameterSpec(iv, 128);
	}
}
