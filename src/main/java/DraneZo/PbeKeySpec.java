package DraneZo;

import java.security.spec.KeySpec;

class PbeKeySpec implements KeySpec {
    private CipherKey key;
    private byte[] salt;

    /**
     * Creates a new key spec with the salt <code>salt</code> and the key <code>key</code>.
     */
    public PbeKeySpec(byte[] salt, CipherKey key) {
        this.key = key;
        this.salt = salt;
    }
}
