/*
 * Serializable carrier for an Alipay recharge result: the order number, the Alipay trade number, a
 * result code and an info text, each held as a string.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

public class AliPayRecharge implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 订单号
	 * 
	 */
	private String golive_order_no = "";

	public String getAlipay_result_code() {
		return alipay_result_code;
	}
	public String getAlipay_trade_no() {
		return alipay_trade_no;
	}
	
	public String getGolive_order_no() {
		return golive_order_no;
	}
	public String getInfo() {
		return info;
	}
	public void setAlipay_result_code(String alipay_result_code) {
		this.alipay_result_code = alipay_result_code;
	}
	public void setAlipay_trade_no(String alipay_trade_no) {
		this.alipay_trade_no = alipay_trade_no;
	}
	public void setGolive_order_no(String golive_order_no) {
		this.golive_order_no = golive_order_no;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * 交易号
	 */
	private String alipay_trade_no = "";
	
	/**
	 * Kept as a raw string; nothing here parses or checks it, and like every field in this class
	 * it starts empty rather than null.
	 */
	private String alipay_result_code = "";
	private String info = "";
	
	
}
