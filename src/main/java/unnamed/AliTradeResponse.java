package unnamed;

/**
 * Response to the Alipay order request (Getalipayinfo).
 */
public class AliTradeResponse {
	public ResponseHeader header;
	public ResponseBody body;
}
