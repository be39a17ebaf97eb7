/*
 * Serializable carrier for a UnionPay payment's order number, mobile number and card number; every
 * field starts as an empty string.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

/**
 * 银联支付，订单号、支付卡号、手机号
 * 
 */
public class UnionPayInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String payNO = "";

	// 手机号
	private String mobile = "";
	// 支付卡号
	private String pan = "";

	public String getMobile() {
		return mobile;
	}

	public String getPan() {
		return pan;
	}

	public String getPayNO() {
		return payNO;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPayNO(String payNO) {
		this.payNO = payNO;
	}
}
