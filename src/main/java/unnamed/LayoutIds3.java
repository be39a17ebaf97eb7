/*
 * Holds four integer ids for layout resources.
 */
package unnamed;

/** Layout resource IDs. */
public final class LayoutIds3 {
	public static final int activity_main = 2130903042;
	
	public static final int loadingdialog = 2130903073;

	public static final int toast = 2130903109;
	
	public static final int widget_msgbox = 2130903113;
}
