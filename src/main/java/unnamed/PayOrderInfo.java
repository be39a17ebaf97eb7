/*
 * Holds a created order's fields; OrderStore saves each one under its own preference key prefixed
 * with orderId.
 */
package unnamed;

/**
 * A created pay order.
 */
public class PayOrderInfo {
	public String orderId;
	public String amount;
	public String currency;
	public String productName;
	public String productId;
	public String description;
	public String status;
}
