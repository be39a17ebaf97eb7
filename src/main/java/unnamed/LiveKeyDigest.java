/*
 * Builds a lowercase hex digest string from a merchant code followed by an amount.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LiveKeyDigest
{

    public LiveKeyDigest()
    {
    }

    public static String computeLiveKey(String merchantCode, String amount)
    {
        // Prints the amount to standard output before hashing.
        System.out.println((new StringBuilder("compute livekey is----->")).append(amount).toString());
        // String.valueOf turns a null merchant code into the text "null".
        String amountWithCode = (new StringBuilder(String.valueOf(merchantCode))).append(amount).toString();
        MessageDigest mdigest = null;
        try
        {
            mdigest = MessageDigest.getInstance("");
        }
        catch(NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Each char is cut to its low 8 bits, so characters above 0xFF lose their high byte; '1'
        // (0x31) stays 0x31.
        char chars[] = amountWithCode.toCharArray();
        byte inputBytes[] = new byte[chars.length];
        for(int i = 0; i < chars.length; i++)
        {
            inputBytes[i] = (byte)chars[i];
        }

        byte digestBytes[] = mdigest.digest(inputBytes);
        StringBuffer buffer = new StringBuffer();
        // Each digest byte becomes two lowercase hex digits, zero-padded below 16: 5 gives "05"
        // and 171 gives "ab".
        for(int j = 0; j < digestBytes.length; j++)
        {
            int value = digestBytes[j] & 0xff;
            if(value < 16)
            {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(value));
        }


        return buffer.toString();
    }
}
