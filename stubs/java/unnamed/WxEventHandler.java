// Stand-in for the WeChat open SDK's IWXAPIEventHandler (the SDK is only served as an AAR); only the members this project calls.
package unnamed;

public interface WxEventHandler {
	void onReq(PayRequest req);

	void onResp(PayResponse resp);
}
