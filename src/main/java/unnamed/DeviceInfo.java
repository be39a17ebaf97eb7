/*
 * Resolves device identity values by trying several sources in turn and then falling back to
 * defaults. Most lookups query the devicetoken content provider described by DeviceTokenContract
 * and keep the value from its last row. The ID and model then fall back to the TDeviceInfo
 * singleton and to values from ChannelConfig.loadConfig, which rereads the asset on every call.
 * The configured partner picks the ID source: "4" asks the login provider, "2" reads a factory
 * serial number, and anything else uses the token provider. The public getters other than
 * getDeviceIdFromLogin and getSerialNumberId return an empty string or "OTHER" instead of null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selnolix.android.tv.KKFactoryManager;
import com.ralsadex.deviceinfo.TDeviceInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class DeviceInfo {
	private static final String logTag = DeviceInfo.class.getSimpleName();

	/**
	 * @return null or the device model
	 */
	private static String getTDeviceModel() {
		String model = null;
		// Errors as well as exceptions are caught, so any failure here ends with a null model.
		try {
			TDeviceInfo deviceInfo = TDeviceInfo.getInstance();
			if (null != deviceInfo) {
				model = deviceInfo.getClientType(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} 

		Log.d(logTag, "getDeviceModel : " + model);
		return model;
	}

	/**
	 * Chooses the ID source from the partner value. A failed or empty lookup falls back to the
	 * deviceId from deviceConfig.xml and then to the empty string, so the result is never null.
	 * For example, partner "2" with serial "SN1_X" gives "SN1".
	 */
	@SuppressLint("NewApi")
	public static String getDeviceId(Context context) {
		String id = null;
		ChannelConfig channelConfig = ChannelConfig.loadConfig(context);
		try {
			// A null or empty partner, or any value other than "4" or "2", takes the provider
			// path.
			if (null != channelConfig
					&& !TextUtils.isEmpty(channelConfig.getPartner())
					&& "4".equalsIgnoreCase(channelConfig.getPartner())) {
				id = getDeviceIdFromLogin(context);
			} else if (null != channelConfig
					&& !TextUtils.isEmpty(channelConfig.getPartner())
					&& "2".equalsIgnoreCase(channelConfig.getPartner())) {
				id = getSerialNumberId(context);
			} else {
				id = getDeviceIdFromProvider(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Runs even after an Error, so a failed lookup still falls back to the configured ID.
			if (TextUtils.isEmpty(id) && null != channelConfig) {
				id = channelConfig.getDeviceId();
			}

			// Guarantee always return values.
			if (TextUtils.isEmpty(id)) {
				id = "";
			}
		}

		return id;
	}

	/**
	 * @return null or the device ID
	 */
	private static String getTDeviceId() {
		String id = null;
		// As in getTDeviceModel, both exceptions and errors end with a null ID.
		try {
			TDeviceInfo deviceInfo = TDeviceInfo.getInstance();
			if (null != deviceInfo) {
				id = deviceInfo.getDeviceID();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Log.d(logTag, "getDeviceId : " + id);
		return id;
	}

	/**
	 * Takes the model from the last provider row, else from TDeviceInfo, else from the configured
	 * client type, else "OTHER".
	 */
	public static String getDeviceModel(Context context) {
		String model = null;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { DeviceTokenContract.activeFlag,
				DeviceTokenContract.deviceId, DeviceTokenContract.dum,
				DeviceTokenContract.deviceModel,
				DeviceTokenContract.activeKey, DeviceTokenContract.didToken,
				DeviceTokenContract.token, DeviceTokenContract.huanId,
				DeviceTokenContract.licenseType,
				DeviceTokenContract.licenseData, };

		// A null cursor, as ContentResolver returns when no provider can be reached, is treated
		// like an empty table.
		Cursor result = contentResolver.query(DeviceTokenContract.contentUri,
				projection, null, null, null);

		if (null != result) {
			// Each row overwrites model, so with rows holding X and then Y the result is Y.
			if (result.moveToFirst()) {
				do {
					model = result.getString(result
							.getColumnIndex(DeviceTokenContract.deviceModel));
				} while (result.moveToNext());
			}

			result.close();
		}

		if (TextUtils.isEmpty(model)) {
			model = getTDeviceModel();
		}

		// loadConfig replaces an empty client type with OTHER, so this step yields a non-empty
		// value whenever it is reached.
		ChannelConfig channelConfig = ChannelConfig.loadConfig(context);
		if (TextUtils.isEmpty(model)) {
			if (null != channelConfig) {
				model = channelConfig.getClientType();
			}
		}

		if (TextUtils.isEmpty(model)) {
			model = "OTHER";
		}

		return model;
	}

	/**
	 * Uses the same provider query as getDeviceModel and returns the dum column of the last row,
	 * or the empty string when there is no cursor, no row or a null value.
	 */
	public static String getDum(Context context) {
		String dum = "";

		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { DeviceTokenContract.activeFlag,
				DeviceTokenContract.deviceId, DeviceTokenContract.dum,
				DeviceTokenContract.deviceModel,
				DeviceTokenContract.activeKey, DeviceTokenContract.didToken,
				DeviceTokenContract.token, DeviceTokenContract.huanId,
				DeviceTokenContract.licenseType,
				DeviceTokenContract.licenseData, };

		Cursor result = contentResolver.query(DeviceTokenContract.contentUri,
				projection, null, null, null);
		if (null != result) {
			if (result.moveToFirst()) {
				do {
					dum = result.getString(result
							.getColumnIndex(DeviceTokenContract.dum));
				} while (result.moveToNext());
			}

			result.close();
		}

		if (dum == null) {
			dum = "";
		}

		return dum;
	}

	/**
	 * Works like getDum but reads the didtoken column.
	 */
	public static String getDidToken(Context context) {
		String didToken = "";

		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { DeviceTokenContract.activeFlag,
				DeviceTokenContract.deviceId, DeviceTokenContract.dum,
				DeviceTokenContract.deviceModel,
				DeviceTokenContract.activeKey, DeviceTokenContract.didToken,
				DeviceTokenContract.token, DeviceTokenContract.huanId,
				DeviceTokenContract.licenseType,
				DeviceTokenContract.licenseData, };

		Cursor result = contentResolver.query(DeviceTokenContract.contentUri,
				projection, null, null, null);
		if (null != result) {
			if (result.moveToFirst()) {
				do {
					didToken = result.getString(result
							.getColumnIndex(DeviceTokenContract.didToken));
				} while (result.moveToNext());
			}

			result.close();
		}

		if (didToken == null) {
			didToken = "";
		}

		return didToken;
	}

	/**
	 * Works like getDum but reads the token column.
	 */
	public static String getToken(Context context) {
		String token = "";

		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { DeviceTokenContract.activeFlag,
				DeviceTokenContract.deviceId, DeviceTokenContract.dum,
				DeviceTokenContract.deviceModel,
				DeviceTokenContract.activeKey, DeviceTokenContract.didToken,
				DeviceTokenContract.token, DeviceTokenContract.huanId,
				DeviceTokenContract.licenseType,
				DeviceTokenContract.licenseData, };

		Cursor result = contentResolver.query(DeviceTokenContract.contentUri,
				projection, null, null, null);
		if (null != result) {
			if (result.moveToFirst()) {
				do {
					token = result.getString(result
							.getColumnIndex(DeviceTokenContract.token));
				} while (result.moveToNext());
			}

			result.close();
		}

		if (token == null) {
			token = "";
		}

		return token;
	}

	/**
	 * For partner "4", returns the logged-in user account from the login provider without
	 * normalizing it. Otherwise it reads a MAC text from sysfs or Wi-Fi and normalizes it. Any
	 * exception or error ends in the empty string.
	 */
	@SuppressLint("NewApi")
	public static String getMacAddress2(Context context) {
		String macStr = null;

		try {
			ChannelConfig channelConfig = ChannelConfig.loadConfig(context);
			if (null != channelConfig
					&& !TextUtils.isEmpty(channelConfig.getPartner())
					&& "4".equalsIgnoreCase(channelConfig.getPartner())) {
				ContentResolver contentResolver = context
						.getContentResolver();
				Uri contentUri = LoginProvider.contentUri;
				Bundle callResult = contentResolver.call(contentUri,
						"METHOD_CHECK_LOGIN", null, null);
				// A null Bundle from the provider makes getString throw; that is caught below and
				// yields the empty string.
				String loginStatus = callResult.getString("loginState");
				if ("login".equalsIgnoreCase(loginStatus)) {
					callResult = contentResolver.call(contentUri,
							"METHOD_GET_USERINFO", null, null);
					String userAccount = callResult.getString("userAccount");
					String userId = callResult.getString("id");
					Log.d(logTag, "getMacAddress, domy UserId : "
							+ userId + ", domy UserAccount : "
							+ userAccount);
					macStr = userAccount;
				}
			} else {
				StringBuilder stringBuilder = new StringBuilder();

				Log.d(logTag, "首先获取有线网络mac");
				BufferedReader reader = null;
				// The wired interface file is tried first, then /sys/class/efuse/mac; if neither
				// opens, reader stays null and only Wi-Fi is tried.
				try {
					reader = new BufferedReader(new FileReader(
							"/sys/class/net/eth0/address"));
				} catch (FileNotFoundException e) {
					e.printStackTrace();

					try {
						reader = new BufferedReader(new FileReader(
								"/sys/class/efuse/mac"));
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						reader = null;
					}
				}

				if (null != reader) {
					char[] buffer = new char[1024];
					int len = 0;
					try {
						// Reads the whole file in chunks of up to 1024 chars; a trailing newline
						// is removed by the trim below.
						while ((len = reader.read(buffer)) != -1) {
							stringBuilder.append(String.valueOf(buffer, 0, len));
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					macStr = stringBuilder.toString();

					Log.d(logTag, "try get Ethernet MAC Address : " + macStr);
				}

				// Wi-Fi is consulted only when the file text is empty; a file holding only
				// whitespace counts as non-empty and ends as the empty string after trimming.
				if (TextUtils.isEmpty(macStr)) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();

					macStr = wifiInfo.getMacAddress();

					Log.d(logTag, "其次获取无线网络MAC Address : " + macStr);
				}

				// For example, "aa:bb:cc\n" becomes "AABBCC"; Locale.US keeps the uppercasing
				// independent of the device language.
				if (!TextUtils.isEmpty(macStr)) {
					macStr = macStr.trim();
					macStr = macStr.replaceAll(":", "");
					macStr = macStr.toUpperCase(Locale.US);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} catch (Throwable e1) {
			e1.printStackTrace();
		} 

		if (null == macStr) {
			macStr = "";
		}

		return macStr;
	}

	/**
	 * Returns the user info's id field when the provider's loginState equals "login" ignoring
	 * case, and null otherwise. Exceptions propagate; getDeviceId catches them.
	 */
	@SuppressLint("NewApi")
	public static String getDeviceIdFromLogin(Context context) {
		String id = null;

		ContentResolver contentResolver = context.getContentResolver();
		Uri contentUri = LoginProvider.contentUri;
		Bundle callResult = contentResolver.call(contentUri,
				"METHOD_CHECK_LOGIN", null, null);
		String loginStatus = callResult.getString("loginState");
		if ("login".equalsIgnoreCase(loginStatus)) {
			callResult = contentResolver.call(contentUri,
					"METHOD_GET_USERINFO", null, null);
			String userAccount = callResult.getString("userAccount");
			String userId = callResult.getString("id");
			Log.d(logTag, "getDeviceid, domy UserId : " + userId
					+ ", domy UserAccount : " + userAccount);
			id = userId;
		}

		return id;
	}

	/**
	 * Keeps the serial text up to its last underscore, so "ABC_12" gives "ABC". Without an
	 * underscore, lastIndexOf returns -1 and substring throws; that exception is caught and leaves
	 * the result null. The bytes are decoded with the platform default charset.
	 */
	public static String getSerialNumberId(Context context) {
		String id = null;
		try {
			KKFactoryManager fm = KKFactoryManager.getInstance(context);
			byte[] sn = fm.getSerialNumber();
			String snStr = new String(sn);
			String tmpId = snStr.substring(0, snStr.lastIndexOf("_"));

			id = tmpId;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * Takes the ID from the last provider row, else from TDeviceInfo, and may return null, which
	 * getDeviceId replaces.
	 */
	private static String getDeviceIdFromProvider(Context context) {
		String id = null;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projection = new String[] { DeviceTokenContract.activeFlag,
				DeviceTokenContract.deviceId, DeviceTokenContract.dum,
				DeviceTokenContract.deviceModel,
				DeviceTokenContract.activeKey, DeviceTokenContract.didToken,
				DeviceTokenContract.token, DeviceTokenContract.huanId,
				DeviceTokenContract.licenseType,
				DeviceTokenContract.licenseData, };

		Cursor result = contentResolver.query(DeviceTokenContract.contentUri,
				projection, null, null, null);
		if (null != result) {
			if (result.moveToFirst()) {
				do {
					id = result.getString(result
							.getColumnIndex(DeviceTokenContract.deviceId));
				} while (result.moveToNext());
			}

			result.close();
		}

		if (TextUtils.isEmpty(id)) {
			id = getTDeviceId();
		}

		return id;
	}
}
