/*
 * Collects device, user, locale and app-version strings into one lazily created shared instance
 * that other code reads through getters. init fills the fields from Android APIs, the preferences
 * file named by PREF_NAME, DeviceInfo helpers and an optional ChannelConfig. parseRequest can
 * instead overwrite them from an XML request document. When init or setLiveKey changes liveKey,
 * updateKeys recomputes the derived tokens from mac and liveKey and stores liveKey back to
 * preferences. Every method that needs a Context takes it from ImageCacheManager.getActivity(), so
 * ImageCacheManager.init must have run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DeviceInfo2 {
	/**
	 * Same name as the literal "GolivePref" used in updateKeys and init, so all three write to one
	 * preferences file.
	 */
	public static final String PREF_NAME = "GolivePref";
	/**
	 * Created on the first getInstance call. The fields themselves are read and written without
	 * locking.
	 */
	private static DeviceInfo2 instance;
	private String language = "";
	private String region = "";
	private String deviceModel = "";
	private String deviceType = "";
	private String clientType = "";
	private String deviceNumber = "";
	private String didToken = "";
	private String deviceVersion = "";
	private String liveKey = "";
	private String mac = "";
	private String deviceId = "";
	private String liveToken = "";
	private String advertLiveKey = "";
	private String advertToken = "";
	private String userId = "";
	private String token = "";
	private String sessionToken = "";
	private String encodedDeviceId = "";
	private String versionCode = "";
	private String versionName = "";
	private Uri deviceTokenUri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");

	private DeviceInfo2() {
	}

	/**
	 * Synchronized so that two threads making the first call at the same time still get a single
	 * instance.
	 */
	public synchronized static DeviceInfo2 getInstance() {
		if (instance == null) {
			instance = new DeviceInfo2();
		}
		return instance;
	}

	/**
	 * Queries the provider at uri with a fixed ten-column projection and returns the value of
	 * column from the last row. A missing provider, no rows, or a null or empty value all give "".
	 * The column must be one of the projected names.
	 */
	private String queryColumn(Uri uri, String column) {
		Context ctx = ImageCacheManager.getActivity();
		String deviceid = "";
		String[] columns = new String[] { "activeflag", "deviceid", "dum", "devicemodel", "activekey", "didtoken",
				"token", "huanid", "license_type", "license_data" };
		Cursor cursor = ctx.getContentResolver().query(uri, columns, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Keeps overwriting deviceid, so when there are several rows only the last row's
				// value survives.
				do {
					deviceid = cursor.getString(cursor.getColumnIndex(column));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		if(StringUtils.isEmpty(deviceid)) {
			deviceid = "";
		}
		return deviceid;
	}

	/**
	 * Reads the eth0 address file, falling back to the efuse mac file, keeps its first 17
	 * characters and strips the colons. For example, "00:1a:2b:3c:4d:5e" becomes "001A2B3C4D5E".
	 * If neither file can be opened, it takes the Wi-Fi adapter's address and strips it the same
	 * way.
	 */
	private String getMacAddress3() {
		Context ctx = ImageCacheManager.getActivity();
		String mac = "";
		StringBuffer sb = new StringBuffer(1000);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
		}
		catch (FileNotFoundException e2) {
			e2.printStackTrace();
			try {
				reader = new BufferedReader(new FileReader("/sys/class/efuse/mac"));
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (reader != null) {
			char[] buf = new char[1024];
			int offset = 0;
			try {
				while ((offset = reader.read(buf)) != -1) {
					sb.append(String.valueOf(buf, 0, offset));
				}
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
			finally {
				try {
					reader.close();
				}
				catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			// 17 is the length of six two-digit hex groups joined by five colons, so a trailing
			// newline after them is dropped.
			String result = sb.toString().substring(0, 17);
			String[] stringArray = result.split(":");
			result = "";
			for (int i = 0; i < stringArray.length; i++) {
				result = result + stringArray[i];
			}
			mac = result.toUpperCase(Locale.US);
		} else {
			WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			mac = wifi.getConnectionInfo().getMacAddress();
			String[] stringArray = mac.split(":");
			mac = "";
			for (int i = 0; i < stringArray.length; i++) {
				mac = mac + stringArray[i];
			}
			mac = mac.toUpperCase(Locale.US);
		}
		return mac;
	}

	/**
	 * Prefers the provider's deviceid. Only when that is empty does it DES-encrypt encodedDeviceId
	 * to hex. Any exception, including one from the provider query, yields "".
	 */
	private String resolveDeviceId() {
		String deviceId = "";
		try {
			deviceId = queryColumn(deviceTokenUri, "deviceid");
			if (StringUtils.isEmpty(deviceId)) {
				if (encodedDeviceId != null && encodedDeviceId != "") {
					deviceId = DesCrypto.encryptToHex(encodedDeviceId.getBytes(), "DEVICE_ID_KEY_PLACEHOLDER");
				} else {
					deviceId = "";
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * Copies versionCode and versionName from the installed package. If the package lookup fails,
	 * both keep their previous values.
	 */
	private void loadPackageInfo() {
		PackageInfo pkgInfo = null;
		Context ctx = ImageCacheManager.getActivity();
		PackageManager pm = ctx.getPackageManager();
		try {
			pkgInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = String.valueOf(pkgInfo.versionCode);
			versionName = pkgInfo.versionName;
			if (versionName == null || versionName.length() <= 0) {
				versionName = "";
			}
			if (versionCode == null || versionCode.length() <= 0) {
				versionCode = "";
			}
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Derives liveToken from the mac and liveKey, and advertLiveKey from the mac and the fixed key
	 * "00000000". An empty or null mac is replaced by "". It then persists liveKey, so mac and
	 * liveKey must be set before this is called.
	 */
	private void updateKeys() {
		if (StringUtils.isEmpty(mac)) {
			liveToken = Md5Util.md5("", liveKey);
			advertLiveKey = Md5Util.md5("", "00000000");
		} else {
			liveToken = Md5Util.md5(mac, liveKey);
			advertLiveKey = Md5Util.md5(mac, "00000000");
		}
		// 保存当前激活码
		PrefsHelper.putStringPrefIn("GolivePref", "liveKey", liveKey);
	}

	/**
	 * Returns false for blank input, or when the parameter, device or user element is missing.
	 * Fields are assigned as each section is read. So a false result after the first section
	 * leaves language and region, and possibly the device fields, already overwritten.
	 */
	public boolean parseRequest(String xml) {
		if (StringUtils.isBlank(xml)) {
			return false;
		}

		Document doc = XmlUtil.parse(xml);
		Node n = XmlUtil.selectNode(doc, "/request/parameter");
		if (n == null || !(n instanceof Element)) {
			return false;
		}
		Element parameter = (Element) n;
		language = XmlUtil.getValue(parameter, "language");
		region = XmlUtil.getValue(parameter, "region");

		n = XmlUtil.selectNode(doc, "/request/parameter/device");
		if (n == null || !(n instanceof Element)) {
			return false;
		}
		Element device = (Element) n;
		deviceNumber = XmlUtil.getValue(device, "dnum");
		didToken = XmlUtil.getValue(device, "didtoken");
		deviceModel = XmlUtil.getValue(device, "devmodel");
		deviceVersion = XmlUtil.getValue(device, "dver");
		deviceType = XmlUtil.getValue(device, "devtype");
		clientType = XmlUtil.getValue(device, "clienttype");
		mac = XmlUtil.getValue(device, "mac");
		deviceId = XmlUtil.getValue(device, "deviceid");

		n = XmlUtil.selectNode(doc, "/request/parameter/user");
		if (n == null || !(n instanceof Element)) {
			return false;
		}
		Element user = (Element) n;
		userId = XmlUtil.getValue(user, "userid");
		token = XmlUtil.getValue(user, "token");
		return true;
	}

	public void init() {
		deviceModel = Build.MODEL;
		deviceType = "1";
		deviceVersion = "x";
		Context ctx = ImageCacheManager.getActivity();
		Locale loc = ctx.getResources().getConfiguration().locale;
		SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		userId = pref.getString("userId", "");
		liveKey = pref.getString("liveKey", "");
		liveToken = pref.getString("livetoken", "");
		language = pref.getString("language", "");
		region = loc.getCountry();
		// A stored liveKey is kept only while a userId is also stored; otherwise the default
		// "00000000" is used. For example, liveKey "ab12" with an empty userId becomes "00000000".
		if (StringUtils.isBlank(liveKey) || StringUtils.isBlank(userId)) {
			liveKey = "00000000";
		}
		if (StringUtils.isBlank(language)) {
			language = loc.getLanguage();
			if (StringUtils.isBlank(language)) {
				language = "en";
			}
		}
		language = "zh";
		mac = DeviceInfo.getMacAddress2(ctx);
		deviceId = DeviceInfo.getDeviceId(ctx);
		deviceNumber = DeviceInfo.getDum(ctx);
		didToken = DeviceInfo.getDidToken(ctx);
		token = DeviceInfo.getToken(ctx);
		clientType = DeviceInfo.getDeviceModel(ctx);
		// A channel config can override deviceType only with a non-blank value. The final value,
		// either "1" or the override, is then saved under pref_device_type.
		ChannelConfig channelConfig = ChannelConfig.loadConfig(ctx);
		if (channelConfig != null) {
			String dt = channelConfig.getDeviceType();
			if (!StringUtils.isBlank(dt)) {
				deviceType = dt;
			}
		}
		PrefsHelper.putStringPrefIn(DeviceInfo2.PREF_NAME, "pref_device_type", deviceType);
		if (channelConfig != null) {
			AppEnvironment.setLicense(channelConfig.getLicense());
		}
		// 保存当前激活码
		PrefsHelper.putStringPrefIn("GolivePref", "advert_liveKey", "00000000");
		// Order matters here. loadPackageInfo must fill versionCode before it is copied to
		// sessionToken. updateKeys must run after mac and liveKey are final, and it replaces the
		// liveToken read from preferences above.
		loadPackageInfo();
		updateKeys();
		sessionToken = versionCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Ignores blank keys and keys that equal the current one ignoring case. So "ABCD" after "abcd"
	 * neither rehashes nor rewrites preferences.
	 */
	public void setLiveKey(String liveKey) {
		if (StringUtils.isBlank(liveKey) || liveKey.equalsIgnoreCase(this.liveKey))
			return;
		this.liveKey = liveKey;
		updateKeys();
	}

	public String getRegion() {
		return region;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getClientType() {
		return clientType;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public String getDidToken() {
		return didToken;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public String getLiveKey() {
		return liveKey;
	}

	public String getMac() {
		return mac;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLiveToken() {
		return liveToken;
	}

	public String getAdvertLiveKey() {
		return advertLiveKey;
	}

	public String getAdvertToken() {
		return advertToken;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
}
