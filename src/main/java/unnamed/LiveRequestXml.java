/*
 * Builds the request bodies for each pay call by passing ApiRequest.buildBody a null first
 * argument and then alternating parameter names and values. Each method only forwards its
 * arguments, so the XML layout and the device and user envelope all come from buildBody. The
 * Context handed to the constructor is not kept, so instances hold no state and can be made per
 * call, as PayController does.
 */
package unnamed;

import android.content.Context;

/**
 * XML request bodies of the pay flow. The envelope (device and user) is the one ApiRequest sends;
 * the callers take the URLs from PayManager's extras.
 */
public class LiveRequestXml {

	/**
	 * The context is accepted but not stored; nothing in this class depends on it.
	 */
	public LiveRequestXml(Context context) {
	}

	/** 支付宝扫码支付: 申请二维码 */
	public String buildSubjectXml(String outTradeNo, String productName, String productId, String price,
			String currency) {
		return ApiRequest.buildBody(null, "outTradeNo", outTradeNo, "productName", productName,
				"productId", productId, "price", price, "currency", currency);
	}

	/** 查询订单状态 */
	public String buildOrderQueryXml(String orderNo, String outTradeNo) {
		// In each call the name comes first and its value second; buildOrderQueryXml("A1", "T9")
		// passes orderNo, A1, outTradeNo, T9 in that order.
		return ApiRequest.buildBody(null, "orderNo", orderNo, "outTradeNo", outTradeNo);
	}

	/** 支付宝授权二维码 */
	public String buildTargetXml(String outTradeNo) {
		return ApiRequest.buildBody(null, "outTradeNo", outTradeNo);
	}

	/** 查询支付宝授权账号 */
	public String buildQueryAliAuthXml(String accountId) {
		return ApiRequest.buildBody(null, "accountId", accountId);
	}

	/** 支付宝账号充值, totalFee 以分为单位 */
	public String buildTopupXml(String accountId, String buyerEmail, String totalFee, String remark) {
		// totalFee is passed through unchanged; the amount must already be in cents, so 12.50 has
		// to arrive as "1250".
		return ApiRequest.buildBody(null, "accountId", accountId, "buyerEmail", buyerEmail,
				"totalFee", totalFee, "remark", remark);
	}

	/** 查询支付宝充值结果 */
	public String buildAlipayTradeXml(String userName, String alipayTradeNo, String goliveOrderNo) {
		return ApiRequest.buildBody(null, "userName", userName, "alipayTradeNo", alipayTradeNo,
				"goliveOrderNo", goliveOrderNo);
	}

	/** 微信支付: 申请二维码 */
	public String buildSubjectPayXml(String orderNo, String productName, String price, String description,
			String userId) {
		return ApiRequest.buildBody(null, "orderNo", orderNo, "productName", productName, "price", price,
				"description", description, "userId", userId);
	}

	/** 查询微信支付状态 */
	public String buildProductQueryXml(String orderNo, String productId) {
		return ApiRequest.buildBody(null, "orderNo", orderNo, "productId", productId);
	}

	/** PayPal 支付结果校验 */
	public String buildTxnNotifyXml(String outTradeNo, String merchId, String paymentId, String paymentState) {
		return ApiRequest.buildBody(null, "outTradeNo", outTradeNo, "merchId", merchId, "paymentId", paymentId,
				"paymentState", paymentState);
	}

	/** 上报用户操作 */
	public String buildReportOperateXml(String outTradeNo, String msg, String url, int retry) {
		// retry is the only int argument in this class; String.valueOf turns it into text, so 3 is
		// sent as "3".
		return ApiRequest.buildBody(null, "outTradeNo", outTradeNo, "msg", msg, "url", url,
				"retry", String.valueOf(retry));
	}

	/** 创建订单 (Createcoocaapay) */
	public String buildAmountXml(String productId, String amount, String remark) {
		return ApiRequest.buildBody(null, "productId", productId, "amount", amount, "remark", remark);
	}

	/** 充值卡查询和使用 (Querycard, Usecard) */
	public String buildCardXml(String accountId, String cardNo, String cardPwd) {
		return ApiRequest.buildBody(null, "accountId", accountId, "cardNo", cardNo, "cardPwd", cardPwd);
	}
}
