/*
 * Process-wide holder of one payment's state: the parsed parameters, the caller's callback, server
 * URLs in extras, the current activity and a progress flag. validateParams must run before a pay
 * flow reads getParams, because it stores the callback, clears the progress flag and parses the
 * "key=value&key=value" string into the DeviceInfo3 parameters. Flows report their outcome through
 * callback, which forwards the code and text to the stored CallBack. getInstance keeps the first
 * context until clear drops the instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sellania.pay.aidl.CallBack;

import java.util.Map;

public class PayManager
{
	private static PayManager instance = null;
	private Activity activity = null;
	private ChannelConfig payNotifier = null;
	private DeviceInfo3 params = new DeviceInfo3();
	private boolean inProgress = false;
	private CallBack callback = null;
	private Map extras = null;
	private String productTag = "";
	private String servicePhone = "0086-10-55501234";
	private String appType = "";
	private Handler handler = null;

	private PayManager(Context context)
	{
		// The context must be an Activity; the cast throws otherwise.
		activity = (Activity) context;
		setConfig(ChannelConfig.loadConfig(context));	// 配置文件
	}

	public static PayManager getInstance(Context context)
	{
		// Not synchronized; later calls ignore their context, so the activity changes only through
		// setActivity.
		if (instance == null)
		{
			instance = new PayManager(context);
		}
		return instance;
	}

	/**
	 * 清理资源
	 */
	public void clear()
	{
		// Drops the static reference so the next getInstance builds a fresh manager; extras are
		// emptied, which also empties the map the caller passed to setExtras.
		instance = null;
		if (this.extras != null)
		{
			this.extras.clear();
			this.extras = null;
		}
	}

	/**
	 * 支付处理完成回调
	 * @param code - 结果码
	 * @param context - 提示文字
	 */
	public void callback(int code, String context)
	{
		if (this.callback != null)
		{
			this.callback.callback(code, context);
		}
	}

	/**
	 * 设置活动
	 * @param activity
	 */
	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * 设置UI消息处理
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 设置服务器地址
	 * @param extras
	 */
	public void setExtras(Map extras)
	{
		this.extras = extras;
	}

	/**
	 * 设置配置信息
	 * @param notifier
	 */
	public void setConfig(ChannelConfig notifier)
	{
		this.payNotifier = notifier;
	}

	/**
	 * 设置支付状态
	 * @param inProgress - 支付中
	 */
	public void setInProgress(boolean inProgress)
	{
		this.inProgress = inProgress;
	}

	/**
	 * 解析命令参数
	 * @param strParams - 字串
	 * @return
	 */
	public boolean parseParams(String strParams)
	{
		boolean bSucceed = false;

		if (strParams != null)
		{
			Log.i("PaySdk", "pay params=" + strParams);
			this.params.reset();
			// Pairs are split on "&" and each on its first "=" only, with keys matched without
			// case; pieces lacking "=" and unknown keys are ignored. For
			// "accountID=u1&productPrice=12.5&mainTitle=a=b", userName is "u1", deviceModel "12.5"
			// and sessionKey "a=b".
			String[] strVarls = strParams.split("&");
			if (strVarls != null)
			{
				for (int i = 0; i < strVarls.length; i++)
				{
					String[] strValue = strVarls[i].split("=", 2);
					if (strValue != null && 2 == strValue.length)
					{
						if ("accountID".equalsIgnoreCase(strValue[0]))
						{	// 计费帐号
							this.params.setUserName(strValue[1]);
						}
						else if ("productName".equalsIgnoreCase(strValue[0]))
						{	// 商品名称
							this.params.setUserId(strValue[1]);
						}
						else if ("productPrice".equalsIgnoreCase(strValue[0]))
						{	// 商品价格
							this.params.setDeviceModel(strValue[1]);
						}
						else if ("orderType".equalsIgnoreCase(strValue[0]))
						{	// 订单类型(货币)
							this.params.setActiveKey(strValue[1]);
						}
						else if ("backgroup".equalsIgnoreCase(strValue[0]))
						{	// 背景
							// A non-numeric backgroup value throws NumberFormatException out of
							// parseParams and validateParams.
							this.params.setLicenseType(Integer.parseInt(strValue[1]));
						}
						else if ("backgroupFile".equalsIgnoreCase(strValue[0]))
						{	// 背景文件
							this.params.setLicenseData(strValue[1]);
						}
						else if ("productId".equalsIgnoreCase(strValue[0]))
						{	// 商品ID
							this.params.setDeviceId(strValue[1]);
						}
						else if ("mainTitle".equalsIgnoreCase(strValue[0]))
						{	// 主标题
							this.params.setSessionKey(strValue[1]);
						}
					}
				}
			}

			// 设置货币
			if (!this.params.getActiveKey().isEmpty() && !"RMB".equalsIgnoreCase(this.params.getActiveKey()))
			{
				if (this.params.getActiveKey().isEmpty() || "USD".equalsIgnoreCase(this.params.getActiveKey()))
				{
					this.params.setToken(getActivity().getResources().getString(StringRes.pay_usd));
				}
			}
			else
			{
				this.params.setToken(getActivity().getResources().getString(StringRes.pay_rmb));
			}
			// Any non-null string counts as parsed, even one with no recognised keys;
			// validateParams then checks the required fields.
			bSucceed = true;
		}
		return bSucceed;
	}

	/**
	 * 验证参数
	 * @param strParams
	 * @return
	 */
	public boolean validateParams(String strParams, CallBack callback)
	{
		boolean bSucceed = true;
		// The callback is stored even when validation fails.
		this.callback = callback;
		setInProgress(false);
		if (parseParams(strParams) == true)
		{
			// accountID, productName and productPrice are required; a missing one shows the
			// params_error toast and returns false.
			if (this.params.getUserName().isEmpty()
					|| this.params.getUserId().isEmpty() || this.params.getDeviceModel().isEmpty()) {
				ToastUtils.makeToast(
						activity,
						activity.getResources().getString(StringRes.params_error),
						Toast.LENGTH_LONG);
				bSucceed = false;
			}
		}
		else
		{	// 解析错误
			ToastUtils.makeToast(
					activity,
					activity.getResources().getString(StringRes.params_error),
					Toast.LENGTH_LONG);
			bSucceed = false;
		}
		return bSucceed;
	}

	/**
	 * 获取活动
	 * @return
	 */
	public Activity getActivity()
	{
		return activity;
	}

	/**
	 * 设置商品的标记
	 * @param productTag
	 */
	public void setProductTag(String productTag) {
		this.productTag = productTag;
	}

	/**
	 * 获取参数列表
	 * @return
	 */
	public DeviceInfo3 getParams()
	{
		return this.params;
	}

	/**
	 * 设置客服电话
	 * @param phone
	 */
	public void setServicePhone(String phone) {
		if (phone != null && !phone.equals("")) {
			this.servicePhone = phone;
		}
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * 支付状态
	 * @return
	 */
	public boolean isInProgress()
	{
		return this.inProgress;
	}

	/**
	 * 获取服务器URL
	 * @return
	 */
	public Map getExtras()
	{
		return this.extras;
	}

	/**
	 * 获取商品的标记
	 * @return
	 */
	public String getProductTag() {
		return productTag;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * 获取客服电话
	 * @return
	 */
	public String getServicePhone() {
		return servicePhone;
	}

	public String getAppType() {
		return appType;
	}

	/**
	 * 获取配置信息
	 * @return
	 */
	public ChannelConfig getConfig()
	{
		return this.payNotifier;
	}
}
