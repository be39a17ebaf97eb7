package com.sellania.pay.aidl;

import java.io.Serializable;

/**
 * 支付结果回调
 */
public interface CallBack extends Serializable {
	/**
	 * @param retCode - 1 支付成功, 2 支付失败, 3 用户取消
	 * @param retMsg - 提示文字
	 */
	void callback(int retCode, String retMsg);
}
