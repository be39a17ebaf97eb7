/*
 * Holds a caller's payment request as plain strings. Every field starts as an empty string rather
 * than null, so a getter returns "" when its setter was never called; a setter given null does
 * replace that default. appStore and userId have setters only, and nothing in this class reads
 * them back.
 */
package unnamed;

/**
 * 调用方传入的支付请求 (订单).
 */
public class Order {
	private String partner = "";
	private String tradeNo = "";
	private String subject = "";
	private String amount = "";
	private String currency = "";
	private String body = "";
	private String notifyUrl = "";
	private String appStore = "";
	private String userId = "";

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * Write-only: this class has no getter for appStore or userId.
	 */
	public void setAppStore(String appStore) {
		this.appStore = appStore;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
