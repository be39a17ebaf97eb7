/*
 * Holds the provider authority the contract classes build their content URIs on.
 */
package unnamed;

public class ProviderAuthority {
	public static final String providerAuthority = 
			"com.ralsadex.xian.StartandroidService.MyContentProvider";
}
