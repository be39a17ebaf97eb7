// Stand-in for the outside account provider of partner "4" (its content URI); the real authority is not in the code.
package unnamed;

import android.net.Uri;

public class LoginProvider {
	/**
	 * No provider serves this authority on this machine, so ContentResolver.call fails and
	 * DeviceInfo falls back to its other sources.
	 */
	public static Uri contentUri = Uri.parse("content://unnamed.LoginProvider");
}
