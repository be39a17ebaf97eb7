/*
 * Serializable carrier for the WeChat QR reply: pay URL, product id and QR text. WechatPayFragment
 * holds one and sends its product id in status queries.
 */
package com.sellania.pay.pojo;

import java.io.Serializable;

public class WechatQrCode implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 支付地址
	 */
	private String pay_url = "";
    /**
     * 商品账单号
     */
	private String productid = "";
    /**
     * 二维码需要展现的字串
     */
	private String qrtext = "";
	
	public String getPay_url() {
		return pay_url;
	}
	public String getProductid() {
		return productid;
	}
	public String getQrtext() {
		return qrtext;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setQrtext(String qrtext) {
		this.qrtext = qrtext;
	}
	
}
