/*
 * Runs the app-pay flow. requestPay posts the create-pay body to the URL stored in PayManager's
 * extras, and ProtoClient reports back to onResponse with this object as its listener. onResponse
 * parses the XML with XmlResponseCodec, copies the attach element into a PayRequest and sends it
 * through the OrderManager made for that appId, then shows a waiting dialog whose keys go to
 * CancelKeyListener. Every failure path ends in payManager.callback with code 2;
 * dismissSuccessDialog closes the waiting dialog once it is up.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.ByteArrayInputStream;

/**
 * 微信 APP 支付: 向服务器申请预支付参数 (CreateSJWeixinPay), 交给微信客户端后等待结果.
 * 等待时按返回键算支付失败.
 */
public class PayController implements ResponseListener
{
	final Activity activity;
	final PayManager payManager;
	private ProgressDialog successDialog = null;

	public PayController(Activity activity, PayManager payManager)
	{
		this.activity = activity;
		this.payManager = payManager;
	}

	/**
	 * @param accountId - 计费帐号
	 * @param orderNo - 订单号
	 * @param tradeNo - 商户订单号
	 */
	public void requestPay(String accountId, String orderNo, String tradeNo)
	{
		try
		{
			LiveRequestXml xmlHelper = new LiveRequestXml(activity);
			String url = (String) payManager.getExtras().get("URL_CREATESJWEIXINPAY");
			String body = xmlHelper.buildSubjectPayXml(orderNo, payManager.getParams().getUserId(),
					payManager.getParams().getDeviceModel(), payManager.getParams().getToken(), accountId);
			// The tag is set before the request starts, so it is already in place when onResponse
			// runs.
			payManager.setProductTag(tradeNo);
			new ProtoClient().startRequest(this, body, url);
		}
		catch (Exception e)
		{
			// Any exception while building or starting the request is reported as code 2 with the
			// generic call-failure text.
			payManager.callback(2, activity.getString(StringRes.callapi_fail));
		}
	}

	@Override
	public void onResponse(ProtoResponse response)
	{
		if (ProtoClient.STATUS_OK != response.status)
		{
			payManager.callback(2, activity.getString(StringRes.callapi_fail));
			return;
		}
		try
		{
			OrderResponse orderResponse = new XmlResponseCodec().parse(
					new ByteArrayInputStream(((String) response.data).getBytes()));
			// The error type must read "false", in any letter case; anything else sends the
			// server's note as the failure message. A missing error element throws and ends in the
			// catch below.
			if (!"false".equalsIgnoreCase(orderResponse.error.type))
			{
				payManager.callback(2, orderResponse.error.note);
				return;
			}
			AttachInfo attach = orderResponse.data.attach;
			PayRequest request = new PayRequest();
			request.appId = attach.appId;
			request.partnerId = attach.partnerId;
			request.prepayId = attach.prepayId;
			request.packageValue = attach.packageName;
			request.nonceStr = attach.nonceStr;
			request.timeStamp = attach.timestamp;
			request.sign = attach.sign;
			OrderManager api = OrderManagerFactory.create(activity, attach.appId);
			// A false result from sendReq is treated as the client app not being installed.
			if (!api.sendReq(request))
			{	// 没有安装微信
				payManager.callback(2, activity.getString(StringRes.weixin_app_uninstall));
				return;
			}
			// 等待微信返回
			successDialog = new ProgressDialog(activity);
			successDialog.setMessage(activity.getString(StringRes.main_waitpay));
			successDialog.setOnKeyListener(new CancelKeyListener(this));
			successDialog.show();
		}
		catch (Exception e)
		{
			payManager.callback(2, activity.getString(StringRes.callapi_fail));
		}
	}

	void dismissSuccessDialog()
	{
		// Does nothing when no dialog has been created yet or it is already hidden.
		if (successDialog != null && successDialog.isShowing())
		{
			successDialog.dismiss();
		}
	}
}
