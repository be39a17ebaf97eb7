/*
 * Logs a user in by posting a request over HTTP and reading an XML reply. login takes its endpoint
 * from AdvertConfig's advert URL and builds the body through PayHelper.buildPayUrl. It posts the
 * body as text/xml and copies the attributes of the first "data" element onto a LoginResult
 * through ReflectBinder. Only a status of "1" counts as success, and then the result is stored in
 * the PayHelper. getInstance sets up the PayHelper. The public no-argument constructor leaves it
 * unset until setPayApi is called.
 */
package unnamed;

import android.content.Context;

import com.sellania.onlinepay.pojo.LoginResult;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 登录服务类，提交登录请求并解析返回的登录结果.
 * 
 */
public class LoginService {
	private PayHelper payApi;
	
	private static LoginService instance;
	public LoginService() {
		
	}
	private LoginService(Context context) {
		try {
			// If PayHelper creation throws, the trace is printed and payApi stays null.
			payApi = PayHelper.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static LoginService getInstance(Context context) {
		if ( instance == null ) {
			instance = new LoginService(context);
		}
		return instance;
	}
	public InputStream post( String url, String reqData, String contentType ) throws IOException {
		// Content-length counts encoded bytes, not characters: a body of "中" is one character but
		// three UTF-8 bytes.
		byte[] data = reqData.getBytes("utf-8");
		URL path = new URL(url);
		URLConnection conn = path.openConnection();
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		// Sets only a 10-second read timeout. The caller must close the returned stream.
		conn.setReadTimeout(10*1000);
		conn.setRequestProperty("Content-Type", contentType);
		conn.setRequestProperty("Content-length", String.valueOf(data.length));
		DataOutputStream dos = new DataOutputStream( conn.getOutputStream());
		dos.write( data );
		dos.flush();
		dos.close();
		
		// With an HTTP connection, an error status makes getInputStream throw an IOException,
		// which login turns into a false result.
		return conn.getInputStream();
	}
	public PayHelper getPayApi() {
		return payApi;
	}
	public void setPayApi(PayHelper payApi) {
		this.payApi = payApi;
	}
	public boolean login( String username, String password, Context context ) {
		boolean result = false;
		String url = AdvertConfig.getInstance(context).getAdvertUrl();
		
		// 生成登录请求数据。
		String postData = payApi.buildPayUrl(url, username, password, "");
		try {
			LoginResult lr = new LoginResult();
			// 返回的数据格式为xml形式的字符串。
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			InputStream is = post( url, postData, "text/xml");
			Document doc;
			try {
				// The finally block closes the response stream whether or not parsing succeeds.
				doc = builder.parse( is );
			} finally {
				is.close();
			}
			// 仅仅分析一个data node.
			NodeList nl = doc.getElementsByTagName("data");
			// With no "data" element, lr keeps its defaults, and the status check below decides
			// the outcome.
			if ( nl.getLength() > 0 ) {
				ReflectBinder.applyXmlAttributes(nl.item(0), lr);
			}
			
			// equalsIgnoreCase on the literal "1" returns false for a null status, so an empty
			// reply gives false without throwing.
			if ( "1".equalsIgnoreCase( lr.getStatus()) ) {// 登录成功
				payApi.setLoginResult(lr);
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
