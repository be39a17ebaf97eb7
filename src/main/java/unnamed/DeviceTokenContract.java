/*
 * Names the devicetoken table of a content provider, giving its content URI and column names for
 * DeviceInfo's projections and column lookups. BaseColumns adds the standard _ID and _COUNT names.
 * Those projections list every column here except authUrl.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DeviceTokenContract implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
	public static final String activeFlag = "activeflag";
	public static final String deviceId = "deviceid";
	public static final String dum = "dum";
	public static final String deviceModel = "devicemodel";
	public static final String activeKey = "activekey";
	public static final String didToken = "didtoken";
	public static final String token = "token";
	public static final String huanId = "huanid";
	public static final String licenseType = "license_type";
	public static final String licenseData = "license_data";
	public static final String authUrl = "authurl";
}
