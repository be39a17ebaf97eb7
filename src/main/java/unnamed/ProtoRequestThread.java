/*
 * Worker thread that runs the client's doRequest and keeps the response for getResult. If the
 * client has a listener, it sends the response as message 0 to the client's handler.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

/**
 * 异步请求线程
 */
public class ProtoRequestThread extends Thread {
	final ProtoClient client;
	private ProtoResponse result;

	public ProtoRequestThread(ProtoClient client) {
		this.client = client;
	}

	public ProtoResponse getResult() {
		return result;
	}

	@Override
	public void run() {
		
		ProtoResponse response = client.doRequest();
		result = response;
		if (response.status != ProtoClient.STATUS_OK) {
			Log.i("BEProtoClient", "get no protobuf");
		}
		if (client.callback != null) {
			Message msg = client.handler.obtainMessage(0, response);
			client.handler.sendMessage(msg);
		}
	}
}
