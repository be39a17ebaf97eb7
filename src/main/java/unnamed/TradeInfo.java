package unnamed;

/**
 * The trade element of an Alipay response: the URL-encoded order string for the Alipay SDK.
 */
public class TradeInfo {
	public String orderString;
}
