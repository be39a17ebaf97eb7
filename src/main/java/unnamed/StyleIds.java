/*
 * Fixed int identifiers for two app themes and a fullscreen dialog style.
 */
package unnamed;

public final class StyleIds {
	
	public static final int AppBaseTheme=0x7f090000;
	public static final int AppTheme=0x7f090001;
	
	public static final int advert_Dialog_Fullscreen=0x7f090003;
	
}
