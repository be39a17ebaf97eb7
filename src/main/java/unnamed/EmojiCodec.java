/*
 * Turns emoji markup into Unicode text: replaceEmojiTags finds each <e code=...> tag and hands its
 * code, wrapped in brackets, to decodeCodePoint, which parses one hex code point or two joined by
 * an underscore.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现emjo转码的Util类
 */
public final class EmojiCodec
{
    public static String replaceEmojiTags(String text)
    {
        if ((((CharSequence) text)) != null)
        {
        	// Flag 2 is Pattern.CASE_INSENSITIVE; the tag may be self-closing or closed by an
        	// empty </e>.
        	Pattern pattern = Pattern.compile("<e\\s*?code=[\"\'](.*?)[\"\']\\s*?(?:/>|>\\s*?</e>)", 2);
        	Matcher matcher = pattern.matcher(((CharSequence) text));
            while (true)
            {
                if (!matcher.find())
                {
                    break;
                }

                // decodeCodePoint strips the first and last character, so the brackets added here
                // are exactly what it removes.
                String decoded = decodeCodePoint(new StringBuilder("[").append(matcher.group(1)).append("]").toString());
                text = text.replace(matcher.group(0), decoded);
            }
        }
        
        return text;
    }
    
    /**
     * 将返回的emjo图片的string（Unicode编码）转换为char
     * @param codePoint
     */
    public static String decodeCodePoint(String codePoint)
    {
        codePoint = codePoint.substring(1, codePoint.length() - 1);
        // Up to five hex digits form one code point; longer text must hold two hex parts split by
        // "_", and any third part is ignored. Character.toChars gives two chars for code points
        // above 0xFFFF.
        if (codePoint.length() < 6)
        {
            String code = new String(Character.toChars(Integer.parseInt(codePoint, 16)));
            return code;
        }
        else
        {
            String[] codePoints = codePoint.split("_");
            int id1 = Integer.parseInt(codePoints[0], 16);
            int id2 = Integer.parseInt(codePoints[1], 16);
            char[] code1 = Character.toChars(id1);
            char[] code2 = Character.toChars(id2);
            char[] codes = new char[code1.length + code2.length];
            
            for (int i = 0; i < code1.length; i++)
            {
                codes[i] = code1[i];
            }
            for (int i = code1.length; i < codes.length; i++)
            {
                codes[i] = code2[i - code1.length];
            }
            
            String code = new String(codes);
            
            return code;
        }
    }
}
