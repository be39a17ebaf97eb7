/*
 * Gives the content URI and the single huanid column name for the huanid table of the same
 * provider.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class HuanIdContract implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/huanid");
	public static final String huanId = "huanid";
}
