/*
 * Static shortcuts that build an HttpTask, start it and return it, so the caller can cancel it
 * later. postAsync runs the request on a new thread. postSync runs it on the calling thread, so
 * the callback has already fired by the time it returns, unless the task was cancelled. Overloads
 * without a request code leave it at 0, and those without a timeout use the task's 30000 ms
 * default. HttpTask.run reads the two flags to print request bodies, responses and error traces.
 */
package unnamed;

public final class HttpRequests
{
	/**
	 * Read on every run, so changing either flag also affects tasks that have already started.
	 */
	public static boolean logRequests = false;
	public static boolean logErrors = false;
	
	public static HttpTask postAsync(int requestCode, String url, String body, int timeoutMs, ResultCallback listener)
	{
		HttpTask task = new HttpTask(requestCode, listener);
		task.executeAsync(url, body, timeoutMs);
		return task;
	}
	
	public static HttpTask postAsync(int requestCode, String url, String body, ResultCallback listener)
	{
		HttpTask task = new HttpTask(requestCode, listener);
		task.executeAsync(url, body);
		return task;
	}
	
	public static HttpTask postAsync(String url, String body, int timeoutMs, ResultCallback listener)
	{
		HttpTask task = new HttpTask(listener);
		task.executeAsync(url, body, timeoutMs);
		return task;
	}
	
	public static HttpTask postAsync(String url, String body, ResultCallback listener)
	{
		HttpTask task = new HttpTask(listener);
		task.executeAsync(url, body);
		return task;
	}
	
	public static HttpTask postSync(int requestCode, String url, String body, int timeoutMs, ResultCallback listener)
	{
		HttpTask task = new HttpTask(requestCode, listener);
		task.executeSync(url, body, timeoutMs);
		return task;
	}
	
	public static HttpTask postSync(int requestCode, String url, String body, ResultCallback listener)
	{
		HttpTask task = new HttpTask(requestCode, listener);
		task.executeSync(url, body);
		return task;
	}
	
	public static HttpTask postSync(String url, String body, int timeoutMs, ResultCallback listener)
	{
		HttpTask task = new HttpTask(listener);
		task.executeSync(url, body, timeoutMs);
		return task;
	}
	
	public static HttpTask postSync(String url, String body, ResultCallback listener)
	{
		HttpTask task = new HttpTask(listener);
		task.executeSync(url, body);
		return task;
	}
}
