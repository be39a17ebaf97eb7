/*
 * Exposed to page JavaScript through @JavascriptInterface. callAndroid, which the pre-KitKat path
 * of QrcodeCaptureTask calls, forwards the page's image string to invokeDrawQrcode.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.sellania.pay.fragment.AliQrcodeFragment;

public class JsBridge {
	final AliQrcodeFragment fragment;
	
	public JsBridge(AliQrcodeFragment fragment){this.fragment = fragment;}
	
	@JavascriptInterface
	public void callAndroid(final String image)
	{
		AliQrcodeFragment.invokeDrawQrcode(fragment, image);
	}
}
