/*
 * Static helpers for an upgrade flow. postXml sends an XML body by HTTP POST and returns the reply
 * as text. uninstallApp and sendInstallBroadcast hand work to other components through intents.
 * downloadAndNotify runs an ApkDownloader on the calling thread and reports completion to an
 * UpdateListener. The methods share no state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;

import java.io.IOException;

// 直接访问接口的helper
public class AppStoreHelper {
	/**
	 * Synchronized on the class, so only one post runs at a time across threads. Each call builds
	 * its own client and connection manager, so no connection is reused between calls.
	 */
	public synchronized static String postXml(String url, String xml) throws IOException {
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// With expect-continue, the client sends the headers first and waits for the server's
		// go-ahead before sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params,
				System.getProperty("http.agent"));

		// Three separate 30-second limits apply: waiting for a pooled connection, opening the
		// socket, and each read. Any of them ends the call with an IOException to the caller.
		ConnManagerParams.setTimeout(params, 30 * 1000);
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);

		// Only the http and https schemes are registered, with 80 and 443 as their default ports,
		// so a URL with any other scheme fails at execute.
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);

		HttpClient httpClient = new DefaultHttpClient(conMgr, params);
		HttpPost httpPost = new HttpPost(url);
		StringEntity entity = new StringEntity(xml, "UTF-8");
		entity.setContentType("application/xml");
		httpPost.setEntity(entity);
		try {
			// The status code is not checked, so the body of an error response is returned as text
			// just like a successful one.
			return EntityUtils.toString(httpClient.execute(httpPost).getEntity(), "UTF-8");
		} finally {
			// Runs on success and on exceptions alike. The body has already been read in full
			// before shutdown closes the connection.
			conMgr.shutdown();
		}
	}

	/**
	 * 未实现，始终返回null
	 * @param content xml字符串
	 * @return null
	 */
	public synchronized static InputSource parseSource(String content) {
		return null;
	}
	/**
	 * Starts a service through an action-only intent, passing the package both as a "package:" URI
	 * string and as a plain name.
	 */
	public static void uninstallApp(Context ctx, String pkgname){
		Intent rmIntent = new Intent();
		
		rmIntent.setAction("com.ralsadex.packageinstaller.service.UninstallerService");
		rmIntent.putExtra("uri", Uri.parse("package:"+pkgname).toString());
		
		rmIntent.putExtra("currentPackageName", pkgname);
		ctx.startService(rmIntent);
	}
	
	public static void sendInstallBroadcast(Context ctx, String appId, String pkgName, String appVer,
		String filUrl, String classname, String title){
		System.out.println("appid == "+appId);
		System.out.println("pkgName == " +pkgName);
		System.out.println("filePath == " +filUrl);
		// The receiver gets the file location under "Fileurl". The class-name extra is always the
		// fixed text shown here, and isDownload is always false.
		Intent updateIntent = new Intent("android.intent.action.APPSTORE_INSTALL_APK");
		updateIntent.putExtra("appid", appId);
		updateIntent.putExtra("PackageName", pkgName);
		updateIntent.putExtra("appver", appVer);
		updateIntent.putExtra("currentClassName", "桌面");
		updateIntent.putExtra("Fileurl", filUrl);
		updateIntent.putExtra("isDownload", false);
		ctx.sendBroadcast(updateIntent);
	}
	
	/**
	 * Blocks the calling thread for the whole download. Returns false both when the download
	 * reports failure and when it throws. The listener gets status 2 only on success.
	 */
	public static boolean downloadAndNotify(final Context ctx, final UpdateListener listener, final String url,
			final String saveDir, final String fileName){
			ApkDownloader downloader = new ApkDownloader(ctx, listener);
			boolean result = false;
			try {
				result = downloader.downloadFile(url, saveDir, fileName);
				if (result) {
					listener.onStatus(2, "下载完成，准备安装");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
	}
}
