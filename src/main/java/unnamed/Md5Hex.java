/*
 * Computes the MD5 digest of a byte array and returns it as a lowercase hex string, or null when
 * the digest step throws.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * @ClassName: Md5Hex
 * @Description: 计算MD5摘要的类
 */
public class Md5Hex {

  private Md5Hex(){
  }

  /**
   * 计算字节数组的MD5摘要并输出十六进制字符串
   */
  public final static String toHex(byte[] bytes) {
    // Lookup table mapping a nibble value 0 to 15 to its lowercase hex character.
    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'};

    try
    {
      MessageDigest mdInst = MessageDigest.getInstance("MD5");
      // 使用指定的字节更新摘要
      mdInst.update(bytes);
      // 获得摘要
      byte[] md = mdInst.digest();
      // 把摘要转换成十六进制的字符串形式
      int j = md.length;
      // Two hex characters per digest byte, so the 16-byte MD5 result gives 32 characters.
      char str[] = new char[j * 2];

      int k = 0;
      for (int i = 0; i < j; i++)
      {
        byte b = md[i];
        // The high nibble is shifted down and masked, which also drops the sign bits, so for byte
        // 0xAB (-85) this writes a and the next line writes b.
        str[k++] = hexDigits[b >>> 4 & 0xf];
        str[k++] = hexDigits[b & 0xf];
      }
      return new String(str);
    }catch (Exception e)
    {
      // Any exception yields null, so callers must check the result.
      return null;
    }

  }
}
