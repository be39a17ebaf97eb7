// Stand-in for the selsarix TV vendor's MActivity: only the members this project uses. The vendor's parameter encoding is not known; this one only URL-encodes the text and ignores the key.
package com.selsarix.sky.ccapi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MActivity {
	/** whether the vendor page has a network connection */
	public static boolean bnetconnect = true;

	public static String encode(String text, int key) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
