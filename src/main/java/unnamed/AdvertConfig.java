/*
 * Holds advert settings and chooses the main-config request address from an environment number
 * saved in the "GoLiveAdvert" preferences. The constructor reads that number once, so
 * getMainConfigUrl keeps using the value stored when the instance was built. The advert URL, name
 * and key are plain in-memory values that callers set and read. LoginService takes its login
 * endpoint from getAdvertUrl on the shared instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告相关的配置类，按当前环境返回主配置地址.
 * 
 */
public class AdvertConfig {
	public static final String ADVERT_PREF_NAME = "GoLiveAdvert";
	public static final String ENVIRONMENT_KEY = "golive_advert_environment";
	
	/**
	 * -1 is the default when no environment has been saved, and getMainConfigUrl treats it as the
	 * default case.
	 */
	private int environment = -1;
	private SharedPreferences prefs;
	private String advertUrl = "";
	private String advertName= "";
	private String advertKey = "";
	
	private static AdvertConfig instance;
	
	public AdvertConfig(Context context) {
		prefs = context.getSharedPreferences(ADVERT_PREF_NAME, Context.MODE_PRIVATE);
		environment = prefs.getInt(ENVIRONMENT_KEY, -1);
		
	}
	/**
	 * Once the instance exists, the context passed on later calls is ignored.
	 */
	public static AdvertConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AdvertConfig(context);
		}
		
		return instance;
	}
	public String getMainConfigUrl() {
		String url;
		// Only 1 and 2 select their own addresses. Any other value, including -1, selects the
		// default address.
		switch (environment) {
		case 1:	// yanfa
			url = "http://203.0.113.10:7089/tvpayAPI2/api2/getMainConfig-getMainConfig.action";
			break;
		case 2:	// ceshi
			url = "http://api3.test.tvpay.example:8080/tvpayAPI2/api2/getMainConfig-getMainConfig.action";
			break;
		default:	// zhengshi
			url = "http://api3.tvpay.example/tvpayAPI2/api2/getMainConfig-getMainConfig.action";
			break;
		}
		
		return url;
	}
	public void setAdvertUrl(String advertUrl) {
		this.advertUrl = advertUrl;
	}
	public String getAdvertUrl() {
		return advertUrl;
	}
	public void setAdvertName(String advertName) {
		this.advertName = advertName;
	}
	public String getAdvertName() {
		return advertName;
	}
	public void setAdvertKey(String advertKey) {
		this.advertKey = advertKey;
	}

	public String getAdvertKey() {
		return advertKey;
	}
}
