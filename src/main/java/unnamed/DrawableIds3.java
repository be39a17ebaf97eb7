/*
 * Holds integer ids for drawable resources covering buttons, message boxes, loading indicators and
 * update screens. Two entries repeat values from BackgroundDrawableIds, and the rest are listed
 * only here.
 */
package unnamed;

/** Drawable resource IDs. */
public final class DrawableIds3 {
	/**
	 * Each button comes as a normal and a select pair whose values are adjacent.
	 */
	static public final int btn_sure_normal = 2130837538;
	static public final int btn_sure_select = 2130837539;
	static public final int btn_standby_normal = 2130837536;
	static public final int btn_standby_select = 2130837537;
	static public final int btn_sure_style = 2130837540;
	static public final int update_netstate = 2130838019;
	static public final int messagebox_line = 2130837801;
	static public final int messagebox_btn_bg = 2130837800;
	static public final int messagebox_btn_01 = 2130837798;
	/**
	 * Same value as BackgroundDrawableIds.tosat_bg.
	 */
	static public final int tosat_bg = 2130838011;
	static public final int messagebox_btn_02 = 2130837799;
	/**
	 * Same value as BackgroundDrawableIds.ic_launcher.
	 */
	static public final int ic_launcher = 2130837728;
	static public final int default_user_ico = 2130837564;
	static public final int ani_progressbar = 2130837524;
	/**
	 * The pic_update entries are not declared in value order, so keep each value with its own name
	 * when editing.
	 */
	static public final int pic_update_warnning = 2130837900;
	static public final int pic_update_btfocus = 2130837896;
	static public final int pic_update_btunfocus = 2130837897;
	static public final int pic_update_dialogbg = 2130837898;
	static public final int pic_update_bg = 2130837895;
	static public final int pic_update_plane = 2130837899;
	static public final int transparent = 2130838036;
	
	/**
	 * Adjacent to transparent but a separate resource id.
	 */
	static public final int translucence = 2130838037;
	static public final int hint_bg = 2130837725;
	static public final int loading_large = 2130837769;
	static public final int loading_large_bg = 2130837770;
	static public final int messagebox_bg = 2130837797;
}
