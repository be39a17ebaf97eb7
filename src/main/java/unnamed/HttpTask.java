/*
 * Sends one HTTP POST with a string body as text/xml and reports the outcome to a ResultCallback,
 * either on a new thread (executeAsync) or on the caller's thread (executeSync). Each execute call
 * stores the url, the body and an optional timeout, then run() takes a shared client from a static
 * cache keyed by timeout, posts, and reads a 200 response as UTF-8. Any failure, including a
 * non-200 status, yields success false with the exception message and an empty result. cancel()
 * may be called from another thread; it aborts the in-flight request, and a cancelled task does
 * not call back.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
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
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

@SuppressLint("UseSparseArrays")
public final class HttpTask implements Runnable
{
	private static final String ENCODING = "UTF-8";
	
	/**
	 * Maps a timeout Integer to the client built for it, so tasks with equal timeouts share one
	 * client and connection pool; it is only touched inside the class-locked getClient.
	 */
	private static Map clientCache = new HashMap();
	
	private int requestCode;
	/**
	 * Volatile so that cancel(), running on another thread, sees the request that createPost
	 * assigned and can abort it.
	 */
	private volatile HttpPost request;
	private Integer timeoutMs;
	private ResultCallback listener;
	private volatile boolean cancelled;

	private String url;
	private String body;
	
	public HttpTask(int requestCode, ResultCallback listener)
	{
		this.requestCode = 0;
		this.request = null;
		// Default of 30000 ms, kept unless an execute overload passes its own timeout.
		this.timeoutMs = Integer.valueOf(30000);
		this.listener = null;
		this.url = null;
		this.body = null;
		
		this.requestCode = requestCode;
		this.listener = listener;
		cancelled = false;
	}
	
	public HttpTask(ResultCallback listener)
	{
		requestCode = 0;
		request = null;
		timeoutMs = Integer.valueOf(30000);
		this.listener = null;
		url = null;
		body = null;
		
		this.listener = listener;
		cancelled = false;
	}
	
	private HttpPost createPost(String url)
	{
		request = new HttpPost(url);
		request.addHeader("Content-Type", "text/xml");
		return request;
	}
	
	public static synchronized DefaultHttpClient getClient(Integer timeoutMillis)
	{
		DefaultHttpClient client = null;
		// A negative timeout becomes 10000 ms before the cache lookup, so -1 and -500 both map to
		// the same cached client.
		if(timeoutMillis.intValue() < 0) timeoutMillis = Integer.valueOf(10000);
		
		if(clientCache.containsKey(timeoutMillis)) client = (DefaultHttpClient)clientCache.get(timeoutMillis);
		if(client == null)
		{
			HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, ENCODING);
			HttpProtocolParams.setUseExpectContinue(httpParams, true);
			HttpProtocolParams.setUserAgent(httpParams, System.getProperty("http.agent"));
			// The single value bounds three waits: getting a pooled connection, connecting, and
			// each socket read.
			ConnManagerParams.setTimeout(httpParams, timeoutMillis.intValue());
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis.intValue());
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis.intValue());
			// Redirects are not followed, so a 3xx reply fails the status check in run().
			HttpClientParams.setRedirecting(httpParams, false);
			HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
			HttpConnectionParams.setTcpNoDelay(httpParams, true);
			
			SchemeRegistry schemes = new SchemeRegistry();
			schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			
			// The thread-safe manager lets concurrent tasks that share a timeout use the cached
			// client at the same time.
			ClientConnectionManager connMgr = new ThreadSafeClientConnManager(httpParams, schemes);
			client = new DefaultHttpClient(connMgr, httpParams);
			
			clientCache.put(timeoutMillis, client);
		}
		
		return client;
	}
	
	public void cancel()
	{
		// The flag is set before the abort, so run() then skips sending, skips reading the body,
		// or withholds the callback, depending on how far it got.
		cancelled = true;
		
		if(request != null)
		{
			try{request.abort();} catch(Exception ignore){}
		}
	}
	
	public void executeAsync(String url, String body)
	{
		this.url = url;
		this.body = body;
		
		// A fresh thread per call; the callback then runs on that thread, not the caller's.
		Thread t = new Thread(this);
		t.start();
	}
	
	public void executeAsync(String url, String body, int timeoutMs)
	{
		this.url = url;
		this.body = body;
		this.timeoutMs = Integer.valueOf(timeoutMs);
		
		Thread t = new Thread(this);
		t.start();
	}
	
	public void executeSync(String url, String body)
	{
		this.url = url;
		this.body = body;
		
		// Runs on the calling thread, so the callback fires before this method returns, unless the
		// task is cancelled.
		run();
	}
	
	public void executeSync(String url, String body, int timeoutMs)
	{
		this.url = url;
		this.body = body;
		this.timeoutMs = Integer.valueOf(timeoutMs);
		
		run();
	}
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void run()
	{
		DefaultHttpClient client = null;
		// message stays empty on success; result is forced empty on failure in the finally block.
		String message = "";
		String result = "";
		boolean success = false;
		
		try
		{
			if(HttpRequests.logRequests && !StringUtils.isBlank(body))
			{
				System.out.println(body);
			}
			
			client = getClient(this.timeoutMs);
			if(client == null)
			{
				throw new IOException("init http client failure");
			}
			
			// A cancel before sending goes straight to the failure path, and no request is made.
			if(isCancelled())
			{
				throw new Exception("cancel the http task!");
			}
			
			HttpPost request = createPost(url);
			request.setEntity(new StringEntity(body, ENCODING));
			
			HttpResponse response = client.execute(request);
			StatusLine status = response.getStatusLine();

			if(status.getStatusCode() != HttpStatus.SC_OK)
			{
				// HttpResponseException is an IOException, so it lands in the first catch, with
				// the reason phrase as the message.
				throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
			}
			else
			{
				// A second cancel check after the status arrives skips reading the body.
				if(isCancelled())
				{
					throw new Exception("cancel the http task!");
				}
				
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity, ENCODING);
				// Releases the entity so the pooled connection can be reused.
				entity.consumeContent();
				success = true;
			}
		}
		catch(IOException e)
		{
			// This is the field that createPost set; aborting it releases the connection after a
			// failed execute or read.
			if(request != null)
			{
				try{request.abort();} catch(Exception ignore){}
			}

			result = "";
			message = e.getMessage();
			if(HttpRequests.logErrors)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			if(request != null)
			{
				try{request.abort();} catch(Exception ignore){}
			}

			result = "";
			message = e.getMessage();
			if(HttpRequests.logErrors)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			// Ensures an empty result whenever a step failed, for example when consumeContent
			// throws after the body was already read.
			if(!success) result = "";
			
			// Prints the response body under the logErrors flag; a failed task has an empty result
			// at this point.
			if(HttpRequests.logErrors && !StringUtils.isBlank(result))
			{
				System.out.println(result);
			}
			// A cancelled task never calls back, even if its request completed successfully.
			if (listener != null && !cancelled)
			{
				listener.onResult(success, requestCode, message, result);
			}
		}
	}
}
