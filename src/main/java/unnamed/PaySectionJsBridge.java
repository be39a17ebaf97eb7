/*
 * Lets page JavaScript call callAndroid. Such calls arrive on a WebView background thread, so the
 * string is posted to the section's UI handler as message 10 under the key imagedata.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.sellania.advertlib.layout.MallBuyPaySection;

public class PaySectionJsBridge {

    final MallBuyPaySection paySection;

    public PaySectionJsBridge(MallBuyPaySection section) {
        this.paySection = section;
    }

    @JavascriptInterface
    public void callAndroid(String data) {
        HandlerUtil.sendVarargs(MallBuyPaySection.getUiHandler(paySection),
                10, new Object[]{"imagedata", data});
    }
}
