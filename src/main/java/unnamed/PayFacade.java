/*
 * Entry point for callers of the payment code, kept as a singleton around the shared PayManager.
 * getInstance stores the given context as the static activity and hands it to PayManager on every
 * call, so the latest caller's activity is used by later pay methods. Each pay method first runs
 * PayManager.validateParams on the "key=value&..." string and callback, and only on success starts
 * a flow: PayActivity, PayFlow, PayController, the Alipay helper, a QR-code object or a hint
 * dialog. release clears the manager and instance so the next getInstance builds both again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.sellania.pay.activity.PayActivity;
import com.sellania.pay.aidl.CallBack;
import com.sellania.pay.util.AliQrcodePay;
import com.sellania.pay.util.WeChatCodePay;

import java.util.Map;

public class PayFacade {
	
	private static PayFacade instance = null;
	private static PayManager payManager = null;
	public static Activity activity = null;

	/**
	 * 唯一的构造函数
	 */
	private PayFacade() {
		// Uses the static activity, which getInstance sets just before constructing, to create or
		// fetch the PayManager singleton.
		payManager = PayManager.getInstance(activity);
	}

	/**
	 * 获取PayFacade单例
	 * 
	 * @param context
	 *            ：不能为null值 注意：第一次调用getInstance()时：
	 *            例1：PayFacade.getInstance(this); 
	 *            例2：PayFacade.getInstance(WelcomeActivity.this);
	 * 
	 * @return
	 */
	public static PayFacade getInstance(Context context) {
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		if (instance == null) {
			synchronized (PayFacade.class) {
				if (instance == null)
					instance = new PayFacade();
			}
		}
		// After release, payManager stays null until a new instance is built here, so getInstance
		// must be called again before any other method.
		payManager.setActivity(activity);
		return instance;
	}

	/**
	 * 使用 WeChatCodePay 进行微信支付
	 * 
	 * @param layout
	 *            : WeChatCodePay 中的二维码，将要被放入的布局
	 * @param strParam
	 *            : 用于描述支付信息
	 * @param callback
	 *            : 与外部调用者进行交互
	 * 
	 * @return
	 */
	public WeChatCodePay createWeChatCodePay(ViewGroup layout, String strParam,
			CallBack callback) {
		WeChatCodePay weChatPay = null;

		// Returns null when validation fails, so callers must check before using the result.
		if (payManager.validateParams(strParam, callback)) {
			weChatPay = new WeChatCodePay(payManager, (ViewGroup) layout);
			weChatPay.getQrCode();
		}

		return weChatPay;
	}

	/**
	 * 释放 PayFacade 实例
	 */
	public void release() {
		if (payManager != null) {
			payManager.clear();
			payManager = null;
		}
		instance = null;
	}

	/**
	 * 设置支付的客服电话（可选）
	 * 
	 * @param phone
	 *            :客服电话
	 */
	public void setServicePhone(String phone) {
		payManager.setServicePhone(phone);
	}

	/**
	 * 使用通用支付进行支付
	 * 
	 * @param strParam
	 *            ：用于描述支付信息
	 * @param callback
	 *            ：与外部调用者进行交互
	 */
	public void pay(String strParam, final CallBack callback) {

		Log.i("PaySdk", "pay parameter=" + strParam);

		SharedPreferences setting = activity.getSharedPreferences(
				"GolivePref", Activity.MODE_PRIVATE);

		// The pay type comes from the "GolivePref" preferences, defaulting to "1": "2" selects the
		// web flow, any other value opens PayActivity.
		String stype = setting.getString("pref_pay_type", "1");
		Log.d("TAG", stype);
		if (stype.equals("2")) {
			payByWebTask(strParam, callback);
		} else {
			if (payManager.validateParams(strParam, callback)) {
				// Marks the parameters as not activated; payByPayActivity opens the same screen
				// with the flag set to true.
				payManager.getParams().setActivated(false);
				Intent intent = new Intent(activity, PayActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		}
	}

	public void payWithOrder(String strParam, final CallBack callback,final String strOrderNo)
	{
		if (payManager.validateParams(strParam, callback))
		{
			final PayController payController = new PayController(activity,payManager);
			// The order number is passed in both of the last two positions.
			payController.requestPay(payManager.getParams().getUserName(),strOrderNo,strOrderNo);		
		}
	}
	
	/**
	 * 设置服务器地址
	 * 
	 * @param extras
	 *            ：服务器地址集
	 */
	public void setExtras(Map extras) {
		payManager.setExtras(extras);
	}

	/**
	 * 使用 AliQrcodePay 进行阿里支付
	 * 
	 * @param layout
	 *            : AliQrcodePay 中的二维码，将要被放入的布局
	 * @param strParam
	 *            : 用于描述支付信息
	 * @param callback
	 *            : 与外部调用者进行交互
	 * 
	 * @return
	 */
	public AliQrcodePay createAliQrcodePay(ViewGroup layout, String strParam,
			CallBack callback) {
		AliQrcodePay payAli = null;

		if (payManager.validateParams(strParam, callback)) {
			payAli = new AliQrcodePay(payManager, (ViewGroup) layout);
			payAli.requestAlipayQrCode();
		}

		return payAli;
	}

	/**
	 * 获取支付方式
	 * 
	 * @return 支付方式
	 */
	public String getPayType() {

		PrefsHelper2 prefs = PrefsHelper2.getInstance(activity);
		String strPayType = prefs.getString("Paytype", "");
		return strPayType;
	}

	/**
	 * 设置 app_type 用于支付定制化， 例如tv等
	 * 
	 * @param appType
	 *            : 定制化码号
	 */
	public void setAppType(String appType) {
		payManager.setAppType(appType);
		SharedPreferences setting = activity.getSharedPreferences(
				"GolivePref", Activity.MODE_PRIVATE);
		SharedPreferences.Editor doEdit = setting.edit();
		doEdit.putString("pref_app_type", appType);
		// commit writes synchronously, so the stored app type is saved when this returns.
		doEdit.commit();
	}

	public void payByPayActivity(String strParam, final CallBack callback) {
		Log.i("PaySdk", "pay parameter=" + strParam);
		
		if (payManager.validateParams(strParam, callback)) {
			payManager.getParams().setActivated(true);
			Intent intent = new Intent(activity, PayActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}
	
	public boolean isNotTvChannel() {
		String strDeviceModel = DeviceInfo.getDeviceModel(activity);
		// Returns false only for the two listed device models, compared without case.
		return (!"ZHONGXIN-CN-TV-YunOS".equalsIgnoreCase(strDeviceModel)
				&& !"alipay-CN-TV-DEFAULT-CIBN".equalsIgnoreCase(strDeviceModel));
	}
	
	public void payByWebTask(String strParam,final CallBack callback) {
		Log.i("PaySdk", "pay parameter=" + strParam);
		if (payManager.validateParams(strParam, callback)) {
			PayFlow controller = new PayFlow(activity,payManager);
			controller.startPay();
		}
	}

	public void payByAliPay(String strParam, final CallBack callback) {
		if (payManager.validateParams(strParam, callback)) {
			// A new helper is created per call, and the flow starts with the authorized-account
			// query for the accountID value.
			AliPayHelper helper = new AliPayHelper(activity);
			// 查询支付宝帐号
			helper.queryAuthUser(payManager.getParams().getUserName());
		}
	}

	/**
	 * 显示提示对话框
	 * @param strParam
	 * @param callback
	 */
	public void showHintDialog(String strParam,final CallBack callback) {
		if (payManager.validateParams(strParam, callback)) {
			WechatPayDialog dialog = new WechatPayDialog(activity);
			dialog.show();
		}	
	}
	
}
