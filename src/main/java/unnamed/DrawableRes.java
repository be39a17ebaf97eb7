/*
 * Fixed int identifiers for drawables, written as literals: a default user icon, the launcher
 * icon, the message-box images and tosat_bg. No two values are equal.
 */
package unnamed;

public final class DrawableRes {
	
	public static final int default_user_ico=0x7f02003c;
	public static final int ic_launcher=0x7f0200e0;
	
	public static final int messagebox_bg=0x7f020125;	
	public static final int messagebox_btn_01=0x7f020126;
	public static final int messagebox_btn_02=0x7f020127;
	public static final int messagebox_btn_bg=0x7f020128;
	public static final int messagebox_line=0x7f020129;
	
	public static final int tosat_bg=0x7f0201fb;
	
}
