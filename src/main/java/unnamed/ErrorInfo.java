package unnamed;

/**
 * The error element of a response: type "false" means success.
 */
public class ErrorInfo {
	public String type;
	public String note;
	public String time;
}
