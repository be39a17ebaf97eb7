/*
 * Gives the user table's column names and its content URI, built on the shared provider authority.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class UserContract2 implements BaseColumns{
	public static final String userName = "USER_NAME";
	public static final String userSex = "USER_SEX";
	public static final Uri contentUri = Uri.parse("content://" + ProviderAuthority.providerAuthority + "/User");
}
