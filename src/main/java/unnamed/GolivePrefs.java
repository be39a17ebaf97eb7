/*
 * Stores key/value settings in one of three preference files, chosen by the environment number
 * that AdvertConfig's preferences hold. The constructor reads that number itself instead of going
 * through AdvertConfig's instance, and picks the file once. After that, every get and put on the
 * shared instance uses the same file. Each write opens an editor, applies one change and commits
 * it synchronously. The KEY_ constants name entries that callers read and write through getString
 * and putString.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

/**
 * 用于存放和获取按当前环境区分的偏好设置中的值
 *
 * 
 */
public class GolivePrefs {
	private static final String PREF_NAME_1 = "GolivePref_1";	// 研发环境
	private static final String PREF_NAME_2 = "GolivePref_2";	// 测试环境
	private static final String PREF_NAME_3 = "GolivePref_3";	// 正式环境
	public static final String INVALID_VALUE = "-1";
	public static final String ZERO_VALUE = "0";
	public static final String ONE_VALUE = "1";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_DEVICE_ID = "deviceId";
	public static final String KEY_LINK_KEY = "linkKey";
	public static final String KEY_REGION = "region";
	public static final String KEY_MAC = "mac";
	public static final String KEY_LANGUAGE = "language";
	public static final String KEY_LIVE_KEY = "liveKey";
	public static final String KEY_REMOTE_IP = "remoteIp";
	public static final String KEY_REGION_CODE = "regionCode";
	public static final String KEY_CLIENT_TYPE = "clienttype";
	public static final String KEY_LANGUAGE_CODE = "languagecode";
	public static final String SEPARATOR = "|";
	
	private SharedPreferences prefs;
	
	private static GolivePrefs instance;
	
	private GolivePrefs(Context context) {
		// Opens the same file and key as AdvertConfig, so both classes agree on the environment
		// only while the stored number stays unchanged.
		SharedPreferences sysPrefs = context.getSharedPreferences(AdvertConfig.ADVERT_PREF_NAME, Context.MODE_PRIVATE);
		
		Log.e("SysConfig", "SysConfig: GolivePref 中sp==="+sysPrefs);
		
		// 1 selects GolivePref_1 and 2 selects GolivePref_2. Any other value, including -1 when
		// nothing is saved, selects GolivePref_3.
		switch (sysPrefs.getInt(AdvertConfig.ENVIRONMENT_KEY, -1)) {
		case 1:
			Log.e("SysConfig", "保存研发环境的数据");
			prefs = context.getSharedPreferences(PREF_NAME_1, Context.MODE_PRIVATE);
			break;
		case 2:
			Log.e("SysConfig", "保存测试环境的数据");
			prefs = context.getSharedPreferences(PREF_NAME_2, Context.MODE_PRIVATE);
			break;
		default:
			Log.e("SysConfig", "保存正式环境的数据");
			prefs = context.getSharedPreferences(PREF_NAME_3, Context.MODE_PRIVATE);
			break;
		}
	}
	
	public static GolivePrefs getInstance(Context context) {
		if (instance == null) {
			instance = new GolivePrefs(context);
		}
		
		return instance;
	}
	/**
	 * Returns the caller's default when the key is absent from the chosen file.
	 */
	public String getString(String key, String value) {
		return prefs.getString(key, value);
	}
	public void remove( String key ) {
		Editor edit = prefs.edit();
		edit.remove(key);
		// commit writes to storage before returning, and the boolean it returns is not passed to
		// the caller.
		edit.commit();
	}
	public void putBoolean( String key, boolean value ) {
		Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	public void putString( String key, String value ) {
		Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}
	public boolean getBoolean( String key, boolean defValue ) {
		// The preference is read twice, once for the log line and once for the return value.
		Log.e(key, "SysConfig:" + prefs.getBoolean(key, defValue));
		return prefs.getBoolean(key, defValue);		
	}
}
