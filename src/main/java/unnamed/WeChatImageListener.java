/*
 * Image-loading callbacks for the QR-code picture loaded from pay_url. Start shows the progress
 * bar. Completion enables polling, hides the bar with INVISIBLE, shows the bitmap and starts
 * polling. Failure and cancellation hide the bar and, when the tips view exists, show the failure
 * tip from PayFacade.activity's resources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sellania.pay.util.WeChatCodePay;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class WeChatImageListener implements ImageLoadingListener {
    final WeChatCodePay pay;

    public WeChatImageListener(WeChatCodePay pay) {
        this.pay = pay;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        WeChatCodePay.getProgressBar(pay).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Bitmap loadedImage is the decoded bitmap
        WeChatCodePay.setPollingEnabled(pay, true);
        WeChatCodePay.getProgressBar(pay).setVisibility(View.INVISIBLE);
        WeChatCodePay.getImageView(pay).setImageBitmap(loadedImage);
        WeChatCodePay.startPolling(pay);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        WeChatCodePay.getProgressBar(pay).setVisibility(View.INVISIBLE);
        if (WeChatCodePay.getTipsTextView(pay) != null) {
            WeChatCodePay.getTipsTextView(pay).setVisibility(View.VISIBLE);
            WeChatCodePay.getTipsTextView(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
        }
    }

    /**
     * Cancellation is handled exactly like a failure.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        WeChatCodePay.getProgressBar(pay).setVisibility(View.INVISIBLE);
        if (WeChatCodePay.getTipsTextView(pay) != null) {
            WeChatCodePay.getTipsTextView(pay).setVisibility(View.VISIBLE);
            WeChatCodePay.getTipsTextView(pay).setText(PayFacade.activity.getResources().getString(StringRes.wechat_code_fail));
        }
    }
}
