package unnamed;

/**
 * Order response read by a ProtoClient listener. XmlResponseCodec fills error, data and
 * data.attach; body is the created order that PayOrderCallback reads. Every part stays null until
 * it is filled.
 */
public class OrderResponse {
	public ErrorInfo error;
	public DataInfo data;
	public ResponseBody body;
}
