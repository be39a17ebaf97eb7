// Stand-in for the WeChat open SDK's IWXAPI (the SDK is only served as an AAR); only the members this project calls. Without a WeChat app on the device nothing is paid.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class OrderManager {
	/**
	 * Reads a response that the WeChat app put into the intent and hands it to the handler.
	 * Returns false for an intent that carries no WeChat command.
	 */
	public boolean handleIntent(Intent intent, WxEventHandler handler) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null || extras.getInt("_wxapi_command_type", 0) == 0) {
			return false;
		}
		PayResponse resp = new PayResponse(extras.getInt("_wxapi_command_type"));
		resp.errCode = extras.getInt("_wxapi_baseresp_errcode", PayResponse.ERR_USER_CANCEL);
		resp.errStr = extras.getString("_wxapi_baseresp_errstr");
		handler.onResp(resp);
		return true;
	}

	/**
	 * Hands a request to the WeChat app. There is no WeChat app here, so the request is not sent.
	 */
	public boolean sendReq(PayRequest req) {
		return false;
	}
}
