/*
 * Names the columns of the device token table and its content URI, built from the shared provider
 * authority plus the devicetoken path, for content resolver queries.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Implementing BaseColumns adds the _ID and _COUNT column names to these constants.
 */
public final class DeviceTokenContract2 implements BaseColumns{
	public static final String deviceId = "deviceid";
	public static final String token = "token";
	public static final String activeKey = "activekey";
	public static final String dumCode = "dum";
	public static final String didToken = "didtoken";
	public static final String deviceModel = "devicemodel";
	public static final String activeFlag = "activeflag";
	public static final String huanId = "huanid";
	public static final String licenseType = "license_type";
	public static final String licenseData = "license_data";
	public static final Uri contentUri = Uri.parse("content://" + ProviderAuthority.providerAuthority 
			+ "/devicetoken");
}
