/*
 * Serializable carrier for the two values returned by Alipay auth, the user id and the logon id;
 * both start as empty strings, so the getters return null only after a setter stores null.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

/**
 * 支付宝auth验证回跳
 *
 */
public class AliPayAuthResult implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 *用户支付宝id 
	 */
	private String auth_alipay_user_id = "";

	public String getAuth_alipay_user_id() {
		return auth_alipay_user_id;
	}

	public String getAuth_alipay_user_logon_id() {
		return auth_alipay_user_logon_id;
	}

	public void setAuth_alipay_user_id(String auth_alipay_user_id) {
		this.auth_alipay_user_id = auth_alipay_user_id;
	}

	/**
	 * 用户支付宝登陆id
	 */
	private String auth_alipay_user_logon_id = "";

	public void setAuth_alipay_user_logon_id(String auth_alipay_user_logon_id) {
		this.auth_alipay_user_logon_id = auth_alipay_user_logon_id;
	}
}
