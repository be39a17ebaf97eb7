/*
 * Names two user columns and the content URI for the User path under the shared authority.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * role:provide the integrated constant information
 * 
 */

public final class UserColumns implements BaseColumns
{
	public static final String	COLUMN_USER_SEX		= "USER_SEX";

	public static final String	COLUMN_USER_NAME	= "USER_NAME";

	public static final Uri		CONTENT_URI			= Uri.parse("content://" + AuthorityConfig.AUTHORITY + "/User");
}
