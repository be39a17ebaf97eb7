/*
 * Drives the WeChat loading indicator around an image load: it is shown when loading starts and
 * hidden when loading is cancelled, fails or completes. Only a completed load also shows the
 * WeChat logo and calls MallBuyPaySection.callStartPollingIfReady, so a failed or cancelled image
 * never reaches that call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellania.advertlib.layout.MallBuyPaySection;
import com.nostra13.universalimageloader.core.assist.FailReason;

import golive.common.UIHelper;

public class PaySectionImageListener extends SimpleImageLoadingListener {

    final MallBuyPaySection paySection;

    public PaySectionImageListener(MallBuyPaySection section) {
        this.paySection = section;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        UIHelper.setVisible(MallBuyPaySection.getWeixinLoading(paySection), true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        UIHelper.setVisible(MallBuyPaySection.getWeixinLoading(paySection), false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        UIHelper.setVisible(MallBuyPaySection.getWeixinLoading(paySection), false);
        UIHelper.setVisible(MallBuyPaySection.getWeixinLogo(paySection), true);
        // The section call comes last, after the indicator and logo are updated.
        MallBuyPaySection.callStartPollingIfReady(paySection);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        UIHelper.setVisible(MallBuyPaySection.getWeixinLoading(paySection), false);
    }
}
