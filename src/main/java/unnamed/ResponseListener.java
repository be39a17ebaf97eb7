package unnamed;

/**
 * Receives the result of a ProtoClient request on the main thread.
 */
public interface ResponseListener {
	void onResponse(ProtoResponse response);
}
