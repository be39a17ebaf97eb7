/*
 * Fixed int identifiers for the message-box and toast layouts, written as literals.
 */
package unnamed;

public final class LayoutIds {
	
	public static final int messagebox=0x7f03002a;
	public static final int toast=0x7f030045;
	
}
