package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sellania.onlinepay.pojo.LoginResult;

/**
 * 金币支付的请求帮助类，生成主配置、登录、查询钱包和申请支付的请求数据.
 * 请求数据与 ApiRequest 的相同: request/parameter 下是设备和用户信息，后面是各接口的参数.
 */
public class PayHelper {
	private static PayHelper instance;

	private PayHelper() {
	}

	public static PayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PayHelper();
			// 由其他应用单独启动时本进程还没有读过设备信息: 登录按设备信息, 先读设备信息
			if (StringUtils.isBlank(DeviceInfo2.getInstance().getDeviceModel()) && context instanceof Activity) {
				ImageCacheManager.init((Activity) context);
				DeviceInfo2.getInstance().init();
			}
		}
		return instance;
	}

	/**
	 * 主配置请求数据，只有设备和用户信息.
	 * @param url 主配置地址 (不放进请求数据)
	 */
	public String signParams(String url) {
		return ApiRequest.buildBody(null);
	}

	/**
	 * 登录请求数据. 用户名和密码为空串时服务器按设备信息登录.
	 * @param url 登录地址 (不放进请求数据)
	 * @param username 用户名
	 * @param password 密码
	 * @param extra 附加参数 (调用方都给空串，不放进请求数据)
	 */
	public String buildPayUrl(String url, String username, String password, String extra) {
		return ApiRequest.buildBody(null, "username", username, "password", password);
	}

	/**
	 * 查询钱包请求数据，只有设备和用户信息 (登录后带上用户id).
	 */
	public String buildDefaultParams() {
		return ApiRequest.buildBody(null);
	}

	/**
	 * 申请支付请求数据，参数名与调用方传入的支付请求参数相同.
	 */
	public String buildOrderParams(String amount, String currency, String partner, String tradeNo,
			String subject, String body, String notifyUrl) {
		return ApiRequest.buildBody(null, "amount", amount, "currency", currency, "partner", partner,
				"trade_no", tradeNo, "subject", subject, "body", body, "notify_url", notifyUrl);
	}

	/**
	 * 登录成功: 以后的请求数据带上登录的用户id.
	 * @param result 登录结果
	 */
	public void setLoginResult(LoginResult result) {
		DeviceInfo2.getInstance().setUserId(result.getUserid());
	}
}
