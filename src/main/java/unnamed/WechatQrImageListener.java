package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sellania.pay.fragment.WechatPayFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class WechatQrImageListener implements ImageLoadingListener {
    final WechatPayFragment fragment;

    public WechatQrImageListener(WechatPayFragment wechatPayFragment) {
        this.fragment = wechatPayFragment;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        WechatPayFragment.getProgressBar(this.fragment).setVisibility(4);
        WechatPayFragment.getQrCodeImage(this.fragment).setImageBitmap(bitmap);
        WechatPayFragment.startStatusPoll(this.fragment);
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        WechatPayFragment.getProgressBar(this.fragment).setVisibility(4);
        // A failed load reports wechat_code_fail and starts no polling.
        DialogHelper.showFragmentDialog(this.fragment, this.fragment.activity.getResources().getString(StringRes.wechat_code_fail), true);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        // A cancelled load only hides the spinner, with no dialog and no polling.
        WechatPayFragment.getProgressBar(this.fragment).setVisibility(4);
    }
}
