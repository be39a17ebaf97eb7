package unnamed;

/**
 * The status of a response, read from its error element: status (the type) "true" means an error,
 * described by message (the note).
 */
public class ResponseHeader {
	public String status;
	public String message;
}
