/*
 * Handles page events for the pay section's WebView. JavaScript alerts are confirmed at once
 * without showing a dialog. Reaching 100 percent progress while the section's zhifubao state is 0
 * schedules UI message 9 one second later.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellania.advertlib.layout.MallBuyPaySection;

public final class PaySectionChromeClient extends WebChromeClient {

    final MallBuyPaySection paySection;

    public PaySectionChromeClient(MallBuyPaySection section) {
        this.paySection = section;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        // confirm() releases the waiting script, and returning true tells the WebView the alert
        // was handled.
        result.confirm();
        return true;
    }

    // 不会多次加载
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (100 == newProgress) {

            // Every 100 percent event increments the state, so only one finding it at 0 posts. The
            // first event finds 0, posts and leaves 1; the second finds 1, posts nothing and
            // leaves 2.
            if (MallBuyPaySection.getZhifubaoState(paySection) == 0) {
                GoliveViewUtils.removeMessage(
                        MallBuyPaySection.getUiHandler(paySection), 9);
                HandlerUtil.sendEmptyDelayed(
                        MallBuyPaySection.getUiHandler(paySection), 9, 1000L);
            }

            MallBuyPaySection.setZhifubaoState(paySection,
                    MallBuyPaySection.getZhifubaoState(paySection) + 1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
