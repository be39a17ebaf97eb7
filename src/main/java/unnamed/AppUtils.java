/*
 * Provides static helpers. Lenient parsers fall back to a default instead of throwing. A blocking
 * HTTP call returns the response body as one string, or an empty string on any failure. Window
 * helpers switch an Activity's fullscreen, keep-screen-on and orientation state.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class AppUtils {
	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	/**
	 * The default is returned both for empty text and when Integer.parseInt throws. For example,
	 * "12a" gives defaultValue.
	 */
	public static int parseInt(String text, int defaultValue) {
		try {
			if (!StringUtils.isEmpty(text)) {
				defaultValue = Integer.parseInt(text);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static float parseFloat(String text, float defaultValue) {
		try {
			if (!StringUtils.isEmpty(text)) {
				defaultValue = Float.parseFloat(text);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * The fallback is Color.BLACK when the text is empty or Color.parseColor rejects it.
	 */
	public static int parseColor(String text) {
		return parseColor(text, Color.BLACK);
	}

	public static int parseColor(String text, int defaultColor) {
		try {
			if (!StringUtils.isEmpty(text)) {
				defaultColor = Color.parseColor(text);
			}
		} catch (Exception e) {
		}
		return defaultColor;
	}

	/**
	 * Blocking call that must not run on the main thread. Any exception, including an error status
	 * that makes getInputStream throw, yields an empty string.
	 */
	public static String request(String url, String method, String charset,
			String contentType, String... params) {
		String result = "";
		HttpURLConnection hc = null;
		OutputStreamWriter os = null;
		BufferedReader br = null;
		try {
			// a single parameter is sent as the raw body, otherwise the parameters are name/value pairs
			String paramString = "";
			if (params != null && params.length > 0) {
				if (params.length == 1) {
					paramString = params[0];
				} else {
					// Pairs are read as name, value. With more than one parameter the count must
					// be even, otherwise params[i + 1] runs past the array and the catch returns
					// an empty result. Names are not encoded. For example, ("a", "x y", "b", "1")
					// in UTF-8 becomes "a=x+y&b=1".
					for (int i = 0; i < params.length; i = i + 2) {
						paramString += params[i] + "="
								+ URLEncoder.encode(params[i + 1], charset)
								+ "&";
					}
					// Removes the trailing '&' added after the last pair.
					if (paramString.length() > 0) {
						paramString = paramString.substring(0, paramString
								.length() - 1);
					}
				}
			}

			hc = (HttpURLConnection) new URL(url)
					.openConnection();
			hc.setDoInput(true);
			// Output is enabled only when there is a body to send, so a call with no parameters
			// sends only headers.
			hc.setDoOutput(!StringUtils.isEmpty(paramString));
			hc.setRequestMethod(method);
			if (!StringUtils.isBlank(contentType)) {
				hc.setRequestProperty("Content-Type", contentType);
			}
			if (!StringUtils.isEmpty(paramString)) {
				os = new OutputStreamWriter(hc
						.getOutputStream(), charset);
				os.write(paramString);
				os.flush();
				os.close();
			}
			br = new BufferedReader(new InputStreamReader(hc
					.getInputStream(), charset));

			String line = "";
			// Reading stops at the end of the stream; empty lines add nothing.
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators, so a multi-line body comes back joined with no
				// separators.
				result += line;
			}

			br.close();
		} catch (Exception e) {
			result = "";
		} finally {
			// These repeat the closes from the try block so that streams are still released when
			// an exception skipped them.
			IoUtils.closeSilently(os);
			IoUtils.closeSilently(br);
			if (hc != null) {
				hc.disconnect();
			}
		}
		return result;
	}

	public static void setFullScreenKeepOn(Activity act) {
		if (null != act) {
			// Android requires requestWindowFeature to be called before the content view is set,
			// so call this early in onCreate.
			act.requestWindowFeature(Window.FEATURE_NO_TITLE);
			act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static void setFullScreen(Activity act, boolean isFullScreen) {
		if (null != act) {
			WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
			if (isFullScreen) {
				// The window is updated only when the fullscreen flag actually changes.
				// FLAG_LAYOUT_NO_LIMITS is added or cleared alongside it.
				if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					act.getWindow().setAttributes(attrs);
					act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				}
			} else {
				if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					act.getWindow().setAttributes(attrs);
					act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				}
			}
		}
	}

	/**
	 * Returns true only when the requested orientation was different and has now been changed. It
	 * returns false for a null activity or when the orientation was already set.
	 */
	public static boolean setLandscape(Activity act, boolean isLandscape) {
		boolean success = false;
		if (null != act) {
			int landscape = isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			if (act.getRequestedOrientation() != landscape) {
				act.setRequestedOrientation(landscape);
				success = true;
			}
		}
		return success;
	}
}
