/*
 * Provides one lazily built, shared Apache HttpClient and factory methods that create and start
 * PayHttpTask requests. getHttpClient sets HTTP/1.1, a UTF-8 content charset, Expect-Continue, the
 * system user agent and 30-second timeouts. It registers plain and SSL schemes on ports 80 and 443
 * and pools connections through a thread-safe manager. The newRequest variants differ only in the
 * options they set on the task before execute(url, postData), and each returns the started task.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

@TargetApi(9)
public final class HttpHelper
{
    private static final String CHARSET = "UTF-8";
    private static DefaultHttpClient httpClient = null;
	/**
	 * Synchronized so that concurrent first calls build only one client; later calls return the
	 * same instance.
	 */
	public static synchronized DefaultHttpClient getHttpClient(){
        if(httpClient == null){
        	HttpParams httpParams = new BasicHttpParams(); 
        	HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        	HttpProtocolParams.setContentCharset(httpParams, CHARSET);
        	// Expect: 100-continue lets the server turn a request down before the body is sent.
        	HttpProtocolParams.setUseExpectContinue(httpParams, true);
	    	HttpProtocolParams.setUserAgent(httpParams, System.getProperty("http.agent"));
	    	// One 30000 ms value serves as the pool wait timeout, the connect timeout and the
	    	// socket read timeout.
	    	int i = 30000;
	    	ConnManagerParams.setTimeout(httpParams, i);
	    	HttpConnectionParams.setConnectionTimeout(httpParams, i);
	    	HttpConnectionParams.setSoTimeout(httpParams, i);
	    	SchemeRegistry schemeRegistry = new SchemeRegistry();
	    	schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	    	schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	    	//实例化ClientConnectionManager负责管理多个HttpConnection连接实例  
	    	ClientConnectionManager ccm =  
	    	    new ThreadSafeClientConnManager(httpParams, schemeRegistry);  
	    	//指定参数和ClientConnManager创建DefaultHttpClient实例
	    	httpClient = new DefaultHttpClient(ccm, httpParams);
	    	return httpClient;
        }else{
        	return httpClient;
        }
        
    }
    /**
     * Starts a task with its own default options, passing the url and the body as the two execute
     * arguments, in that order.
     */
    public static PayHttpTask newRequest(Context context,String url, String postData, PayReturnListener payReturnListener){
    	PayHttpTask payHttpTask = new PayHttpTask(
    			payReturnListener,context);
    	payHttpTask.execute(url,postData);
    	return payHttpTask;
    }
    /**
     * Same as newRequest, but first sets whether the task shows a dialog.
     */
    public static PayHttpTask newRequestWithFlag(Context context,String url,String postData,boolean isDialogShow,PayReturnListener payReturnListener){
    	PayHttpTask payHttpTask = new PayHttpTask(
    			payReturnListener,context);
    	payHttpTask.setDialogEnabled(isDialogShow);
    	payHttpTask.execute(url,postData);
    	return payHttpTask;
    }
    /**
     * Also sets the decrypt flag before starting.
     */
    public static PayHttpTask newRequestWithTwoFlags(Context context,String url,String postData,boolean isDecrpty,boolean isDialogShow,PayReturnListener payReturnListener){
    	PayHttpTask payHttpTask = new PayHttpTask(
    			payReturnListener,context);
    	payHttpTask.setDecrypt(isDecrpty);
    	payHttpTask.setDialogEnabled(isDialogShow);
    	payHttpTask.execute(url,postData);
    	return payHttpTask;
    }
    /**
     * Also sets whether the task uses the default client; every setter runs before execute, so the
     * task already has its options when it starts.
     */
    public static PayHttpTask newRequestWithThreeFlags(Context context,String url,String postData,boolean isDecrpty,boolean isDefaultClient,boolean isDialogShow,PayReturnListener payReturnListener){
    	PayHttpTask payHttpTask = new PayHttpTask(
    			payReturnListener,context);
    	payHttpTask.setDecrypt(isDecrpty);
    	payHttpTask.setUseDefaultClient(isDefaultClient);
    	payHttpTask.setDialogEnabled(isDialogShow);
    	payHttpTask.execute(url,postData);
    	return payHttpTask;
    }
    
}
