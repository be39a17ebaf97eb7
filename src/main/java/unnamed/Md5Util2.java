/*
 * Computes MD5 digests as lower-case hex strings for a file, for text in a chosen or default
 * charset, and for text joined with a salt. The file and text methods hash their input with
 * MessageDigest and pass the 16-byte result to toHex, returning null when the digest cannot be
 * made. md5Signature builds its bytes by keeping only the low byte of each character and does its
 * own hex formatting.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2 {
    private static final String ALGORITHM = "MD5";

    public Md5Util2() {
        super();
    }

    /**
     * Reads the file in 8192-byte chunks, so memory use does not grow with file size; a missing or
     * unreadable file returns null.
     */
    public static String fileMd5(
            File file) {
        String result = null;
        FileInputStream stream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            stream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            while(true) {
                int read = stream.read(buffer);
                if(read != -1) {
                    digest.update(buffer, 0, read);
                }
                else {
                    break;
                }
            }

            result = Md5Util2.toHex(digest.digest());
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        finally {
            if(stream != null) {
                try {
                    stream.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Passes an empty charset, which selects the platform default encoding.
     */
    public static String md5(String text) {
        return Md5Util2.md5WithCharset(text, "");
    }

    public static String md5WithCharset(String text, String charset) {
        String result = null;
        // A null text returns null without hashing.
        if(text != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                if(charset != null && !"".equals(charset)) {
                    try {
                        digest.update(text.getBytes(charset));
                    }
                    catch(Exception e) {
                        // unknown charset: fall back to the platform default
                        digest.update(text.getBytes());
                    }
                }
                else {
                    digest.update(text.getBytes());
                }

                result = Md5Util2.toHex(digest.digest());
            }
            catch(NoSuchAlgorithmException e) {
                Log.e("MD5", "encode(" + text + "," + charset + "):NoSuchAlgorithmException -->" + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Each byte becomes exactly two hex digits, so a 16-byte MD5 gives 32 characters; null input
     * returns null.
     */
    private static String toHex(byte[] bytes) {
        String result = null;
        if(bytes == null) {
            return result;
        }

        StringBuilder builder = new StringBuilder(bytes.length * 2);
        int i;
        for(i = 0; i < bytes.length; ++i) {
            int value = bytes[i] & 255;
            // Pads one-digit values: byte 0x0A has value 10, giving "0" then "a", not just "a".
            if(value < 16) {
                builder.append("0");
            }

            builder.append(Integer.toString(value, 16));
        }

        result = builder.toString();
        return result;
    }

    public static String md5Signature(String text, String salt) {
        MessageDigest digest = null;
        // String.valueOf turns a null text into "null", and append does the same for a null salt,
        // so both are hashed as that word.
        String combined = new StringBuilder(String.valueOf(text)).append(salt).toString();
        try {
            digest = MessageDigest.getInstance("MD5");
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // each char is truncated to its low byte
        char[] chars = combined.toCharArray();
        byte[] bytes = new byte[chars.length];
        int i;
        for(i = 0; i < chars.length; ++i) {
            bytes[i] = ((byte)chars[i]);
        }

        byte[] hash = digest.digest(bytes);
        StringBuffer buffer = new StringBuffer();
        int j;
        for(j = 0; j < hash.length; ++j) {
            // Masking with 255 turns a negative byte such as -1 into 255, formatted as "ff".
            int mask = 255;
            int value = hash[j];
            if((mask & value) < 16) {
                buffer.append("0");
            }

            buffer.append(Integer.toHexString(mask & value));
        }

        return buffer.toString();
    }
}
