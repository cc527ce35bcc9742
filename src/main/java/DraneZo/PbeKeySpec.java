package DraneZo;

import java.security.spec.KeySpec;

class PbeKeySpec implements KeySpec {
    private CipherKey k;
    private byte[] salt;

    /**
     * Creates a new key spec with the salt <code>sa</code> and the key <code>Key</code>.
     */
    public PbeKeySpec(byte[] sa, CipherKey Key) {
        k = Key;
        salt = sa;
    }
}
