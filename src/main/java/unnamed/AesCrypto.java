package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the pay server's encrypted replies (PayHttpTask, when decrypt is set). The
 * reply is the cipher text in hex, as DesCrypto reads it; the key string's bytes are the AES key.
 */
public abstract class AesCrypto {
	public static final String ALGORITHM = "AES";

	public static String decrypt(String hex, String key) throws GeneralSecurityException {
		Cipher decryptCipher = Cipher.getInstance(ALGORITHM);
		decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), ALGORITHM));
		return new String(decryptCipher.doFinal(DesCrypto.hexToBytes(hex)));
	}
}
