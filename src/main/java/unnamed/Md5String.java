/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, encoding the text with the
 * named charset or with the platform default when the charset is null or empty. Exceptions are
 * swallowed, and a null input gives null.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5String {

  private static final String[] hexDigits = { "0", "1", "2", "3", "4",
      "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

  private static String byteToHex(byte b) {
    // Moves a signed byte into 0 to 255 before splitting it, e.g. -85 becomes 171, giving digits
    // 10 and 11, that is ab.
    int n = b;
    if (n < 0)
      n = 256 + n;
    int d1 = n / 16;
    int d2 = n % 16;
    return hexDigits[d1] + hexDigits[d2];
  }

  public static String md5(String str, String charset) {
    String resultString = null;
    try {
      resultString = new String(str);
      MessageDigest md = MessageDigest.getInstance("MD5");
      // A null or empty charset falls back to the platform default encoding, so results can differ
      // between devices for non-ASCII text.
      if (charset == null || "".equals(charset))
        resultString = bytesToHex(md.digest(resultString.getBytes()));
      else
        resultString = bytesToHex(md.digest(resultString.getBytes(charset)));
    } catch (Exception exception) {
    }
    return resultString;
  }

  /**
   * 字节数组转十六进制字符串
   */
  private static String bytesToHex(byte[] bytes) {
    // Appends two hex characters per byte, keeping the byte order of the digest.
    StringBuffer md5str = new StringBuffer();
    // 把数组每一字节换成16进制连成md5字符串
    for (int i = 0; i < bytes.length; i++) {
      md5str.append(byteToHex(bytes[i]));
    }
    return md5str.toString();
  }
}
