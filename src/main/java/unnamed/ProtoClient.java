/*
 * Sends an XML POST with HttpURLConnection and wraps the outcome in a ProtoResponse. startRequest
 * stores the listener, body and URL, and creates a ProtoResultHandler when a listener is given. It
 * then starts a ProtoRequestThread, which calls doRequest and posts the response to that handler.
 * doRequest can also be called directly and reports failures through status and message instead of
 * throwing.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProtoClient  {

	/**
	 * doRequest sets only STATUS_OK or STATUS_FAILED; STATUS_INIT marks a response that is not yet
	 * finished.
	 */
	public final static int STATUS_OK = 0;
	public final static int STATUS_FAILED = 1;
	public final static int STATUS_CANCELLED = 2;
	public final static int STATUS_INIT = 3;

	/*
	 * 请求服务器地址
	 */
	private String serverUrl = "";

	/*
	 * 请求数据
	 */
	private String requestBody;

	/**
	 * Created in startRequest only when a listener is given. The ProtoResultHandler constructor
	 * binds it to the looper of the thread calling startRequest, so that thread needs a Looper.
	 */
	Handler handler;
	
	/*
	 * 响应返回
	 */
	ResponseListener callback = null;



	/**
	 * 请求数据
	 */
	public ProtoResponse doRequest() {
		HttpURLConnection conn = null;
		InputStream inputStream = null;

		// Success overwrites all three starting values: status, data and message.
		ProtoResponse response = new ProtoResponse(this);
		response.status = STATUS_INIT;
		response.data = null;
		response.message = "不明原因";

		try {
			// The body is encoded once as UTF-8, so the Content-length header matches the bytes
			// written.
			byte[] postData = requestBody.getBytes("utf-8");
			URL mURL = new URL(serverUrl);
			conn = (HttpURLConnection) mURL.openConnection();

			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 40000 ms is 40 seconds, used for both connecting and reading.
			conn.setConnectTimeout(40000); // 请求超时
			conn.setReadTimeout(40000);
			conn.setUseCaches(false);

			conn.setRequestProperty("Content-Type", "text/xml");
			conn.setRequestProperty("Content-length", String.valueOf(postData.length));
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			outStream.write(postData);
			outStream.flush();
			outStream.close();

			// getInputStream throws an IOException for error statuses such as 404 or 500, so those
			// replies become STATUS_FAILED.
			inputStream = conn.getInputStream();
			response.status = STATUS_OK;
			// data holds the reply as a String decoded by readStream.
			response.data = readStream(inputStream);
			response.message = "";
		} catch (IOException e) {
			Log.i("BEProtoClient", "work error:network failed!");
			e.printStackTrace();
			response.status = STATUS_FAILED;
			response.message = "network failed! ";
		} catch (Exception e) {
			e.printStackTrace();
			response.status = STATUS_FAILED;
			response.message = "network failed! ";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		
		return response;
	}
	
	/**
	 * Copies the stream one byte at a time until read returns -1. It then decodes with the
	 * platform default charset, which is UTF-8 on Android.
	 */
	public String readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		int ch;
		while ((ch = inStream.read()) != -1) {
			outStream.write(ch);
		}
		byte[] data = outStream.toByteArray();
		String result = new String(data);
		return result;
	}


	
	/**
	 * Returns the started thread. Its getResult is null until doRequest has returned.
	 */
	public ProtoRequestThread startRequest(ResponseListener response, String body, String url) {
		this.callback = response;
		requestBody = body;
		this.serverUrl = url;
		
		if (callback != null) {
			handler = new ProtoResultHandler(this);
		}

		ProtoRequestThread requestThread = new ProtoRequestThread(this);
		requestThread.start();
		
		return requestThread;
	}
	


}
