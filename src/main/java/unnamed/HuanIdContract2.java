/*
 * Gives the column name and content URI for the huanid table under the shared provider authority.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class HuanIdContract2 implements BaseColumns{
	public static final String huanId = "huanid";
	public static final Uri contentUri = Uri.parse("content://" + ProviderAuthority.providerAuthority 
			+ "/huanid");
}
