/*
 * Drives the Alipay flow for one activity. queryAuthUser shows a progress dialog and posts the
 * account query, whose AliAuthCallback either opens PayActivity or calls submitRecharge.
 * AliRechargeCallback stores the order in rechargeInfo and, while the result is pending, calls
 * scheduleQuery, which posts queryRunnable on the handler after a delay; AliQueryCallback
 * reschedules until the status settles. payRequest, handler and queryRunnable are what
 * PayCancelListener uses to stop the flow when the progress dialog is cancelled. queryPayStatus
 * needs rechargeInfo to be set first.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.pojo.AliPayRecharge;

public class AliPayHelper
{	// 支付辅助类
	PayManager payConfig = null;
	AliPayRecharge rechargeInfo = null; 	// 下单返回
	PayHttpTask payRequest = null;
	Activity activity = null;
	private ProgressDialog progressDialog = null;
	Handler handler = new Handler();
	Runnable queryRunnable = new AliPayQueryTask(this);
	
	public AliPayHelper(Context context)
	{
		// The context must be an Activity; any other Context makes this cast throw.
		activity = (Activity) context;
		payConfig = PayManager.getInstance(context);
	}
	
	/**
	 * 支付宝下单
	 * @param accountId - 计费帐号
	 * @param buyerEmail - 商品名称
	 * @param totalFee - 支付金额
	 */
	final void submitRecharge(String accountId, String buyerEmail, String totalFee)
	{
		try
		{	// 提交参数组
			// The amount is sent in cents, rounded: "12.34" becomes 1234 and "0.5" becomes 50. A
			// non-numeric price throws into the empty catch and no request is sent.
			int nFee = Math.round(Float.parseFloat(totalFee) * 100);
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);	
			String strUrl = (String)this.payConfig.getExtras().get("URL_ALIPAY_RECHARGE");
			String strPostData = xmlHelper.buildTopupXml(accountId,
				buyerEmail, Integer.toString(nFee), "");
			payRequest = HttpHelper.newRequestWithFlag(activity, strUrl, strPostData, false, new AliRechargeCallback(this));
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 显示支付页面
	 */
	final void openPayActivity()
	{
		dismissProgress();
		Intent intent = new Intent(activity, PayActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * 显示支付失败页面
	 * @param context - 提示文字
	 */
	final void showFailDialog(String context)
	{
		ErrorDialog dialog = new ErrorDialog(activity,
				StyleRes2.dialog_fullscreen, 1, context);
		dialog.setOnConfirmListener(new NoopClickListener(this));
		dialog.show();
	}
	
	/**
	 * 查询订单状态
	 */
	final void queryPayStatus()
	{
		try
		{
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);	
			String strUrl = (String) payConfig.getExtras().get("URL_ALIPAY_PAYSTATUS");	// 查询订单状态
			// Needs rechargeInfo from AliRechargeCallback; if it is still null the call throws,
			// the catch swallows it and no query goes out.
			String strPostData = xmlHelper.buildAlipayTradeXml(payConfig.getParams().getUserName(),
				rechargeInfo.getAlipay_trade_no(), rechargeInfo.getGolive_order_no());
			payRequest = HttpHelper.newRequestWithFlag(activity, strUrl, strPostData, false, new AliQueryCallback(this));
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 计划查询任务
	 */
	final void scheduleQuery()
	{
		// Polling stops once the activity's window is no longer active, since nothing else reposts
		// the task.
		if (activity.getWindow().isActive())
		{	// 窗口没有被关闭
			handler.postDelayed(queryRunnable, 3000);
		}
	}
	
	/**
	 * 支付成功回调
	 */
	final void onPaySuccess()
	{	
		PrefsHelper2 prefs = PrefsHelper2.getInstance(activity);
		// Recorded under "Paytype" so PayFacade.getPayType later returns "ali".
		prefs.putString("Paytype", "ali");
		payConfig.setInProgress(true);
		payConfig.callback(1, activity.getString(StringRes.paysuccess_context));
	}
	
	protected void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 查询支付宝授权账号
	 * @param accountId - 计费帐号
	 */
	public void queryAuthUser(String accountId)
	{
		try
		{	// 提交参数组
			showProgress(activity.getResources().getString(StringRes.prompt_text),
				activity.getResources().getString(StringRes.main_submiting));
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);	
			String strUrl = (String)payConfig.getExtras().get("URL_QUERYAUTHUSER");
			String strPostData = xmlHelper.buildQueryAliAuthXml(accountId);
			payRequest = HttpHelper.newRequestWithFlag(activity, strUrl, strPostData, false, new AliAuthCallback(this));
		}
		catch (Exception e)
		{
		}
	}
	
	protected void showProgress(String title, String message)
	{
		// A dialog already on screen is reused; otherwise a new one replaces the old reference.
		if (this.progressDialog == null || !this.progressDialog.isShowing())
		{
			this.progressDialog = new ProgressDialog(activity);
		}
		if (this.progressDialog != null)
		{
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
			progressDialog.show();
			progressDialog.setOnCancelListener(new PayCancelListener(this));
			ViewScaler.scaleDialogText(progressDialog,
					(int) activity.getResources().getDimension(DimenRes2.progress_dialog_textsize),
					(int) activity.getResources().getDimension(DimenRes2.dialog_prompt_icon_size));
		}
	}
}
