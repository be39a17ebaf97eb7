/*
 * Receives a value from the WebView and posts it to the section's UI handler as message 10 under
 * the key imagedata, the same message PaySectionJsBridge sends.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.sellania.advertlib.layout.MallBuyPaySection;

public class PaySectionJsCallback implements ValueCallback {

    final MallBuyPaySection paySection;

    public PaySectionJsCallback(MallBuyPaySection section) {
        this.paySection = section;
    }

    public void onImageData(String data) {
        HandlerUtil.sendVarargs(MallBuyPaySection.getUiHandler(paySection),
                10, new Object[]{"imagedata", data});
    }

    @Override
    public void onReceiveValue(Object value) {
        // The raw ValueCallback type forces a cast here; a non-String value throws
        // ClassCastException.
        onImageData((String) value);
    }

}
