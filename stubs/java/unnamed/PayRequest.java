// Stand-in for the WeChat open SDK's BaseReq/PayReq (the SDK is only served as an AAR); only the members this project uses.
package unnamed;

public class PayRequest {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
