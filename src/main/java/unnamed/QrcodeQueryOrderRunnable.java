/*
 * Reloads the QR page with the WebView cache cleared and reschedules itself on the fragment's
 * handler every QUERY_INTERVAL, counting reloads in the fragment's poll count. It stops once the
 * fragment is destroyed or the paid flag is set; after two reloads it hides the progress bar and
 * shows the failure dialog instead.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.sellania.pay.fragment.AliQrcodeFragment;

/**
 * 二维码加载超时检查: 二维码没有显示时重新加载页面, 重新加载2次后提示失败
 */
public class QrcodeQueryOrderRunnable implements Runnable
{
	final AliQrcodeFragment fragment;

	public QrcodeQueryOrderRunnable(AliQrcodeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		if (AliQrcodeFragment.getDestroyed(fragment) || AliQrcodeFragment.getOrderPaid(fragment))
		{	// 页面已关闭或二维码已显示
			return;
		}
		// The check comes before the increment: counts 0 and 1 each trigger a reload, so the run
		// that finds 2 gives up.
		if (AliQrcodeFragment.getPollCount(fragment) == 2)
		{
			AliQrcodeFragment.getProgressBar(fragment).setVisibility(View.GONE);
			DialogHelper.showFragmentDialog(fragment,
					fragment.getActivity().getResources().getString(StringRes.wechat_code_fail), true);
			return;
		}
		AliQrcodeFragment.setPollCount(fragment, AliQrcodeFragment.getPollCount(fragment) + 1);
		// 重新加载后再截取一次二维码
		AliQrcodeFragment.setRetryCount(fragment, 0);
		WebView webView = AliQrcodeFragment.getWebView(fragment);
		webView.clearCache(true);
		webView.loadUrl(AliQrcodeFragment.getQrPageUrl(fragment));
		fragment.handler.postDelayed(this, AliQrcodeFragment.QUERY_INTERVAL);
	}
}
