/*
 * Groups integer ids for drawable resources. Android's resource lookup is the only thing that
 * gives these numbers meaning, so a value that differs from its resource's id finds another
 * resource or fails.
 */
package unnamed;

public final class BackgroundDrawableIds {
	public static final int background_main = 2130837528;
	public static final int background_left = 2130837527;
	public static final int background_right = 2130837529;
	public static final int horizontal_line = 2130837727;
	public static final int icon_userinfo = 2130837735;
	public static final int icon_order = 2130837732;
	public static final int common_btn = 2130837550;
	public static final int common_btn_normal = 2130837552;
	public static final int common_btn_focus = 2130837551;
	
	public static final int ic_progressbar = 2130837729;
	public static final int bg_button = 2130837530;
	public static final int button_normal = 2130837545;
	public static final int button_focus = 2130837544;
	
	/**
	 * Same value as DrawableIds3.ic_launcher.
	 */
	public static final int ic_launcher = 2130837728;
	
	/**
	 * Same value as DrawableIds3.tosat_bg, so either constant finds the same drawable.
	 */
	public static final int tosat_bg = 2130838011;	
	public static final int pay_msgbox_bg = 2130837810;	
}
