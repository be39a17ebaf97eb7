/*
 * Serializable carrier for a WeChat payment result: order number, product id and result code, each
 * a string starting empty.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

public class WechatResult implements Serializable {
	private static final long serialVersionUID = 1L;
    /**
     * 订单号
     */
	private String golive_order_no = "";
	/**
     * 产品账单
     */
	
	private String productid = "";
	
	/**
	 * Stored as returned, with no parsing or validation here.
	 */
	private String pay_result_code = "";
	public String getGolive_order_no() {
		return golive_order_no;
	}
	public String getPay_result_code() {
		return pay_result_code;
	}
	public String getProductid() {
		return productid;
	}
	public void setGolive_order_no(String golive_order_no) {
		this.golive_order_no = golive_order_no;
	}
	public void setPay_result_code(String pay_result_code) {
		this.pay_result_code = pay_result_code;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}

	
}
