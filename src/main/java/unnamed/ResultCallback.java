/*
 * Abstract receiver for an HttpTask outcome. It can carry a caller-chosen code, an extra int and a
 * payload object, all set at construction and read back through final getters inside onResult.
 */
package unnamed;

public abstract class ResultCallback
{
	private int code, extra;
	private Object payload;

	public ResultCallback() {}
	public ResultCallback(int code) {this.code = code;}
	public ResultCallback(Object payload) {this.payload = payload;}
	public ResultCallback(int code, Object payload)
	{
		this(payload);
		this.code = code;
	}

	public ResultCallback(int code, int extra)
	{
		this.code = code;
		this.extra = extra;
	}

	public ResultCallback(int code, int extra, Object payload)
	{
		this(code, payload);
		this.extra = extra;
	}

	public final int getCode() {return code;}
	public final int getExtra() {return extra;}
	public final Object getPayload() {return payload;}

	/**
	 * HttpTask passes the success flag, its request code, the exception message (empty on success)
	 * and the UTF-8 response body (empty on failure).
	 */
	public abstract void onResult(boolean result, int requestCode, String message, String data);
}
