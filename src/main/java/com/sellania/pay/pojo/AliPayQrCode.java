/*
 * Serializable carrier for the Alipay QR request reply: the QR code URL, the auth type and the
 * push success value, all kept as strings that start empty and pass through the setters unchecked.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

/**
 * 申请支付宝二维码时候返回收的数据
 *
 */
public class AliPayQrCode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String qrcode_url = "";
	private String auth_type = "";
	private String push_success = "";
	public String getAuth_type() {

		return auth_type;
	}
	public String getPush_success() {
		return push_success;
	}
	public String getQrcode_url() {
		return qrcode_url;
	}
	public void setAuth_type(String auth_type) {
		this.auth_type = auth_type;
	}
	public void setPush_success(String push_success) {
		this.push_success = push_success;
	}
	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}
	
}
