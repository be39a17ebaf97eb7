/*
 * Reads channel and device settings from the deviceConfig.xml asset and fills in defaults.
 * loadConfig opens the asset and passes the stream to parseConfig. parseConfig walks the XML with
 * a pull parser and copies the text of known elements into a new instance through its setters.
 * loadConfig then repairs empty or negative values. A failure while opening or parsing yields a
 * default instance, so loadConfig always returns a non-null object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChannelConfig {
	private static final String logTag = ChannelConfig.class.getSimpleName();
	private static final boolean debugEnabled = false;

	private static final String clientTypeKey = "CLIENT_TYPE";
	private static final String deviceTypeKey = "DEVICE_TYPE";
	private static final String marketChannelKey = "MARKET_CHANNEL";

	/**
	 * Set from a <partner> element and null when that element is absent; DeviceInfo branches on
	 * whether it equals "4" or "2".
	 */
	private String partner;
	/**
	 * 授权
	 */
	private String license;
	/**
	 * 盒子类型
	 */
	private String clientType = "OTHER";
	/**
	 * 设备ID
	 */
	private String deviceId = "";
	private String deviceType = "";
	/**
	 * Read from <minScreenWidthInDp>; loadConfig raises a negative parsed value to 0.
	 */
	private int minScreenWidthInDp = 0;

	/**
	 * Stays 0 unless a <specialChannelHandle> element holds text that Integer.parseInt accepts.
	 */
	private int specialChannelHandle = 0;

	public String getClientType() {
		return clientType;
	}

	public void setMinScreenWidthInDp(int minScreenWidthInDp) {
		this.minScreenWidthInDp = minScreenWidthInDp;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setSpecialChannelHandle(int specialChannelHandle) {
		this.specialChannelHandle = specialChannelHandle;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getMinScreenWidthInDp() {
		return minScreenWidthInDp;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getPartner() {
		return partner;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public int getSpecialChannelHandle() {
		return specialChannelHandle;
	}

	public String getLicense() {
		return license;
	}

	/**
	 * Any exception, such as a missing asset or malformed XML, is logged and replaced by a fresh
	 * default instance, so callers never get null.
	 */
	public static ChannelConfig loadConfig(Context context) {
		ChannelConfig result = null;
		InputStream is = null;

		try {
			is = context.getResources().getAssets().open("deviceConfig.xml");
			result = ChannelConfig.parseConfig(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Repairs values the file may have set badly; for example,
		// <minScreenWidthInDp>-5</minScreenWidthInDp> parses as -5 and is reset to 0 here.
		if (result != null) {

			if (TextUtils.isEmpty(result.getClientType())) {
				result.setClientType("OTHER");
			}

			// Turns a null device ID into the empty string, since TextUtils.isEmpty is true for
			// both.
			if (TextUtils.isEmpty(result.getDeviceId())) {
				result.setDeviceId("");
			}

			if (result.getMinScreenWidthInDp() < 0) {
				result.setMinScreenWidthInDp(0);
			}
		} else {
			result = new ChannelConfig();
		}
		return result;
	}

	/**
	 * Returns null without reading when the stream is null, and otherwise closes the stream on
	 * success. Parser and I/O errors propagate, while bad numbers in the two integer elements are
	 * only logged.
	 */
	public static ChannelConfig parseConfig(InputStream is)
			throws IOException, XmlPullParserException {
		ChannelConfig config = null;
		if (null != is) {
			config = new ChannelConfig();

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// A null encoding lets the parser detect the encoding from the XML itself.
			parser.setInput(is, null);

			int parserEvent = parser.getEventType();
			while (parserEvent != XmlPullParser.END_DOCUMENT) {
				// Tag names match ignoring case and at any depth, and a later match overwrites an
				// earlier one.
				if (parserEvent == XmlPullParser.START_TAG) {
					String currentTagName = parser.getName();
					if ("clienttype".equalsIgnoreCase(currentTagName)) {
						// The value is the event right after the start tag; for an empty element
						// such as <deviceid/> that event is END_TAG, so the field keeps its
						// default.
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String cType = parser.getText();
							config.setClientType(cType);
						}
					} else if ("deviceid".equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String deviceId = parser.getText();
							config.setDeviceId(deviceId);
						}
					} else if ("minScreenWidthInDp"
							.equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String minScreenWidthInDpString = parser.getText();
							try {
								// Text such as "abc" throws NumberFormatException, which is logged
								// and leaves the width at its prior value.
								int minScreenWidthInDp = Integer
										.parseInt(minScreenWidthInDpString);
								config.setMinScreenWidthInDp(minScreenWidthInDp);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if ("devicetype".equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String deviceType = parser.getText();
							config.setDeviceType(deviceType);
						}
					} else if ("partner".equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String partnerStr = parser.getText();
							config.setPartner(partnerStr);
						}
					} else if ("license".equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String licenseStr = parser.getText();
							config.setLicense(licenseStr);
						}
					} else if ("specialChannelHandle"
							.equalsIgnoreCase(currentTagName)) {
						parserEvent = parser.next();
						if (parserEvent == XmlPullParser.TEXT) {
							String sp = parser.getText();
							try {
								config.setSpecialChannelHandle(Integer
										.parseInt(sp));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// Also steps past the event read inside a matched branch, so an element starting
				// directly inside a matched tag is never examined.
				parserEvent = parser.next();
			}

			is.close();
		} else {
			Log.d(logTag, "Null input stream!");
		}

		return config;
	}
}
