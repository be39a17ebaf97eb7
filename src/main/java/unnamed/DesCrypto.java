/*
 * Static helpers for DES encryption and decryption with a key taken from a string's bytes, plus
 * conversion between bytes and hex. Each encrypt or decrypt call builds a fresh key through
 * makeDesKey and a fresh Cipher, so calls share no state. encryptToHex pairs with decryptHex
 * through bytesToHex and hexToBytes. The plain "DES" transformation uses the provider's default
 * mode and padding, so both sides must run with the same provider defaults.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCrypto {
	public static final String ALGORITHM = "DES";

	/**
	 * Maps an uppercase hex digit to 0..15; any other character yields -1, which is why callers
	 * uppercase first.
	 */
	private static byte hexDigitValue(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public static String decryptHex(String hex, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] dataBytes = hexToBytes(hex);
		Key desKey = makeDesKey(key.getBytes());
		Cipher decryptCipher = Cipher
				.getInstance(ALGORITHM);
		// Mode 2 is Cipher.DECRYPT_MODE.
		decryptCipher.init(2, desKey);
		byte[] decryptedBytes = decryptCipher.doFinal(dataBytes);
		// Decodes the plaintext with the platform default charset, mirroring getBytes on the
		// encrypt side.
		return new String(decryptedBytes);
	}

	/**
	 * Returns null rather than an empty string for null or empty input. Each byte is masked to
	 * 0..255 and padded to two lowercase digits: byte -1 gives 255 and "ff", and byte 10 gives
	 * "a", which becomes "0a".
	 */
	public static String bytesToHex(byte bytes[]) {
		StringBuilder builder = new StringBuilder("");
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; i++) {
			int value = bytes[i] & 0xff;
			String s = Integer.toHexString(value);
			if (s.length() < 2) {
				builder.append(0);
			}
			builder.append(s);
		}

		return builder.toString();
	}

	/**
	 * Round-trips a sample text through encryptToHex and decryptHex and prints each stage.
	 */
	public static void runSelfTest(String args[]) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		String clearText = "";
		String key = "";
		System.out.println((new StringBuilder("")).append(clearText)
				.toString());
		String encrypted = encryptToHex(clearText.getBytes(), key);
		System.out.println((new StringBuilder()).append(encrypted).toString());
		String decrypted = decryptHex(encrypted, key);
		System.out.println((new StringBuilder()).append(decrypted).toString());
	}

	public static byte[] hexToBytes(String hex) {
		if (hex == null || hex.equals(""))
			return null;
		// Uppercasing lets the lowercase output of bytesToHex decode, since hexDigitValue knows
		// only uppercase digits.
		hex = hex.toUpperCase();
		// Returns null for null or empty input, and drops an odd trailing character: "ABC" gives
		// the single byte 0xAB.
		int length = hex.length() / 2;
		char chars[] = hex.toCharArray();
		byte bytes[] = new byte[length];
		int index = 0;
		do {
			if (index >= length) {
				break;
			}
			// Shifts the high nibble left four bits and ORs in the low nibble; for example,
			// 'A','B' gives 10<<4 | 11 = 0xAB.
			bytes[index] = (byte) ((hexDigitValue(chars[index * 2]) << 4) | hexDigitValue(chars[index * 2 + 1]));
			index++;
		} while (true);
		return bytes;
	}

	public static byte[] decryptBytes(byte[] dataBytes, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Key desKey = makeDesKey(key.getBytes());
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(2, desKey);
		byte[] resultBytes = cipher.doFinal(dataBytes);
		return resultBytes;
	}

	private static Key makeDesKey(byte[] keyBytes) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		// DESKeySpec reads the first 8 key bytes and throws InvalidKeyException if fewer are
		// supplied.
		DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey secKey = keyFactory.generateSecret(desKeySpec);
		return secKey;
	}

	public static byte[] encryptBytes(byte[] dataBytes, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Key desKey = makeDesKey(key.getBytes());
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// Mode 1 is Cipher.ENCRYPT_MODE.
		cipher.init(1, desKey);
		byte[] encryptedBytes = cipher.doFinal(dataBytes);
		return encryptedBytes;
	}
	public static String encryptToHex(byte[] dataBytes,
			String key) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Key desKey = makeDesKey(key.getBytes());
		Cipher encryptCipher = Cipher.getInstance(ALGORITHM);
		encryptCipher.init(1, desKey);
		byte[] encryptedBytes = encryptCipher.doFinal(dataBytes);
		// The hex is lowercase, and decryptHex accepts it because hexToBytes uppercases its input.
		return bytesToHex(encryptedBytes);
	}
}
