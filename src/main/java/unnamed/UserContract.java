/*
 * Gives the content URI and the user name and sex column names for the User table of the same
 * provider, plus the BaseColumns names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class UserContract implements BaseColumns {
	public final static Uri contentUri = Uri
			.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/User");
	public final static String userName = "USER_NAME";
	public final static String userSex = "USER_SEX";
}
