/*
 * Tracks the loading of an authorization QR image for AliAuthFragment. The progress bar is shown
 * while loading and hidden on success, on cancel and on the final failure. A failed load is
 * retried through the fragment until its retry count reaches MAX_AUTH_ATTEMPTS, after which a
 * failure dialog is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sellania.pay.fragment.AliAuthFragment;

/**
 * 授权二维码图片加载, 失败时重试
 */
public class AliAuthImageLoaderListener implements ImageLoadingListener
{
	final AliAuthFragment fragment;
	/**
	 * Kept so each retry reloads the same address, independent of the imageUri the loader reports.
	 */
	private final String url;

	public AliAuthImageLoaderListener(AliAuthFragment fragment, String url)
	{
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		AliAuthFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		AliAuthFragment.getProgressBar(fragment).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		if (AliAuthFragment.getRetryCount(fragment) < AliAuthFragment.MAX_AUTH_ATTEMPTS)
		{	// 重新加载
			// The count is raised before the reload, so once it equals MAX_AUTH_ATTEMPTS the next
			// failure shows the dialog instead.
			AliAuthFragment.setRetryCount(fragment, AliAuthFragment.getRetryCount(fragment) + 1);
			AliAuthFragment.invokeLoadQrImage(fragment, url);
			return;
		}
		AliAuthFragment.getProgressBar(fragment).setVisibility(View.GONE);
		// The progress bar is hidden first, so the dialog does not appear over a spinning bar.
		DialogHelper.showFragmentDialog(fragment,
				fragment.activity.getResources().getString(StringRes.wechat_code_fail), true);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
		AliAuthFragment.getProgressBar(fragment).setVisibility(View.GONE);
	}
}
