/*
 * Shows the current order's QR code in a dialog, with WeChatCodePay drawing into wechatCodeLayout
 * and querying the payment result. Dismissing the dialog stops that, and when PayManager is not
 * marked in progress it reports code 3 with the abort text.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellania.pay.util.WeChatCodePay;

/**
 * 微信扫码支付对话框: 显示当前订单的微信支付二维码并查询支付结果.
 * 未支付就关闭时通知用户取消.
 */
public class WechatPayDialog extends Dialog
{
	final Activity activity;
	private WeChatCodePay codePay = null;

	public WechatPayDialog(Activity activity)
	{
		super(activity, StyleRes2.dialog);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes2.pay_dialog_wechatpay);
		TextView infoText = (TextView) findViewById(IdRes.infoText);
		infoText.setText(activity.getString(StringRes.wechat_quick_title));
		ViewGroup codeLayout = (ViewGroup) findViewById(R.id.wechatCodeLayout);
		codePay = new WeChatCodePay(PayManager.getInstance(activity), codeLayout);
		codePay.getQrCode();
	}

	@Override
	public void dismiss()
	{
		// codePay is set to null inside this block, so a repeated dismiss does not report the
		// abort a second time.
		if (codePay != null)
		{	// 停止查询
			codePay.removeAllViews();
			codePay = null;
			PayManager payManager = PayManager.getInstance(activity);
			if (!payManager.isInProgress())
			{
				payManager.callback(3, activity.getString(StringRes.payabort_context));
			}
		}
		super.dismiss();
	}
}
