/*
 * Fixed int identifiers for the app name and for the message-box button and hint strings.
 */
package unnamed;

public final class StringIds {
	
	public static final int app_name=0x7f080000;
	
	public static final int messagebox_cancel=0x7f08002e;
	public static final int messagebox_hint=0x7f08002c;
	public static final int messagebox_ok=0x7f08002d;
	
}
