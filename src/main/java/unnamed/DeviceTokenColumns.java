/*
 * Names the ten text columns of the device token data and its content URI, formed from
 * AuthorityConfig.AUTHORITY plus the /devicetoken path; DeviceTokenAccessor queries and updates
 * through these names.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * role:provide the integrated constant information
 * 
 */

public final class DeviceTokenColumns implements BaseColumns
{
	public static final String	COLUMN_ACTIVE_FLAG    = "activeflag";
	
	public static final String	COLUMN_DEVICE_ID      = "deviceid";
	
	public static final String	COLUMN_DUM            = "dum";
	
	public static final String  COLUMN_DEVICE_MODEL   = "devicemodel";
	
	public static final String  COLUMN_ACTIVE_KEY   = "activekey";
	
	public static final String  COLUMN_DID_TOKEN   = "didtoken";
	
	public static final String  COLUMN_TOKEN   = "token";
	
	public static final String  COLUMN_HUAN_ID   = "huanid";
	
	/**
	 * Only the two license columns use an underscore in their names.
	 */
	public static final String  COLUMN_LICENSE_TYPE   = "license_type";
	
	public static final String  COLUMN_LICENSE_DATA   = "license_data";
	
	public static final Uri		CONTENT_URI			= Uri.parse("content://" + AuthorityConfig.AUTHORITY + "/devicetoken");
}
