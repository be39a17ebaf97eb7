/*
 * Null-tolerant blank and empty checks, plus a bounded substring.
 */
package unnamed;

public final class StringUtils
{
    public static boolean isBlank(String str)
    { return(str==null)||(str.trim().length()==0); }

    public static boolean isEmpty(String str)
    { return((str==null)||(str.length()==0)); }

    /**
     * Blank input comes back unchanged. Otherwise it cuts at b only when b fits, so ("hello",1,3)
     * gives "el" and ("hi",0,5) gives "hi".
     */
    public static String substringBounded(String str,int a,int b)
    {
        if (!isBlank(str))
            if (str.length()>=b) str=str.substring(a,b);
            else str=str.substring(a);
        return str;
    }
}
