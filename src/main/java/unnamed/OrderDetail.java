/*
 * Carries the order element's values as public strings, numbers and times included, each null
 * until a parser assigns it.
 */
package unnamed;

/**
 * The order element of an order response.
 */
public class OrderDetail {
	public String serial;
	public String productId;
	public String productType;
	public String productName;
	public String quantity;
	public String price;
	public String vipPrice;
	public String payMode;
	public String buyer;
	public String status;
	public String createTime;
	public String expirationTime;
	public String remain;
}
