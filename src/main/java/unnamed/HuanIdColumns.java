/*
 * Names the huanid column and a content URI with the /huanid path under the shared authority.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class HuanIdColumns implements BaseColumns {
    public static final String COLUMN_HUAN_ID = "huanid";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AuthorityConfig.AUTHORITY + "/huanid");
}
