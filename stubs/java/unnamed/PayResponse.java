// Stand-in for the WeChat open SDK's BaseResp/PayResp (the SDK is only served as an AAR); only the members this project uses.
package unnamed;

public class PayResponse {
	/** errCode of a payment the user left without paying */
	public static final int ERR_USER_CANCEL = -2;

	public int errCode;
	public String errStr;
	private final int type;

	PayResponse(int type) {
		this.type = type;
	}

	/** 5 is a pay response */
	public int getType() {
		return type;
	}
}
