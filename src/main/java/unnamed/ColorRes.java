/*
 * Integer color resource ids kept as plain constants so code can reference them without a
 * generated R class.
 */
package unnamed;

public final class ColorRes {
	public static final int update_white=0x7f060011;
	public static final int update_blue=0x7f060012;
	public static final int update_darkwhite=0x7f060013;
	public static final int translucence=0x7f060014;//透明
	public static final int hint_lightgray=0x7f060015;
	public static final int hint_darkgray=0x7f060016;
	public static final int btn_text_color=0x7f06003a;
	
}
