/*
 * Result holder filled by ProtoClient.doRequest: status code, reply text as data, and message.
 */
package unnamed;

public class ProtoResponse {
	final ProtoClient owner;
	public int status;
	public Object data;
	public String message;

	public ProtoResponse(ProtoClient this_)
	{
		owner = this_;
		data = null;
	}
}
