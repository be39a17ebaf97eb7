/*
 * Returns the MD5 of str followed by salt as 32 lowercase hex digits. Each char is cast to a byte
 * and keeps only its low 8 bits, so U+4E2D hashes as 0x2D. Each digest byte is zero-padded, so 10
 * becomes "0a".
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String str, String salt) {
		String str_src = str + salt;
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		char[] cs = str_src.toCharArray();
		byte[] bs = new byte[cs.length];
		for (int i = 0; i < cs.length; i++)
			bs[i] = (byte) cs[i];

		byte[] md5bytes = messageDigest.digest(bs);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < md5bytes.length; i++) {
			int val = ((md5bytes[i]) & 0xff);
			if (val < 16)
				sb.append("0");
			sb.append(Integer.toHexString(val));
		}
		return sb.toString();
	}
}
