package unnamed;

/**
 * The attach element of an order response: the parameters of a WeChat app payment.
 */
public class AttachInfo {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageName;
	public String nonceStr;
	public String timestamp;
	public String sign;
	public String signType;
	public String extraData;
	public String extraInfo;
}
