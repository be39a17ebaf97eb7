package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 把支付结果 "code|message" 用普通 socket 发给调用方.
 */
public class ResultSender {
	/**
	 * 连接调用方，写入结果 (UTF-8) 后关闭连接. 调用方未监听时只记录日志.
	 * @param host 调用方地址
	 * @param port 调用方端口
	 * @param result 结果 "code|message"
	 */
	public static void sendResult(String host, int port, String result) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 5000);
			OutputStream os = socket.getOutputStream();
			os.write(result.getBytes("UTF-8"));
			os.flush();
		} catch (IOException e) {
			Log.e("OnlinePayManager", "sendResult failed: " + e.getMessage());
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
