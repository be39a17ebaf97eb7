package unnamed;

/**
 * role:provide the authority of the content provider
 * 
 */

public class AuthorityConfig
{
	/**
	 * Every CONTENT_URI in this package is built from this authority string.
	 */
	public static final String	AUTHORITY	= "com.ralsadex.xian.StartandroidService.MyContentProvider";
}
