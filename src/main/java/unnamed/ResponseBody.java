package unnamed;

/**
 * The body element of a response: the created order (detail) or the Alipay trade (trade).
 */
public class ResponseBody {
	public PayOrderInfo detail;
	public TradeInfo trade;
}
