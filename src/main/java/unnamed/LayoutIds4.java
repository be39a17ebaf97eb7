/*
 * Layout resource ids kept as fixed integer constants, so each value must stay equal to the id of
 * the packaged layout it names.
 */
package unnamed;

public final class LayoutIds4 {
	public static final int custom_dialog =0x7f030003;
    public static final int hint_dialog =0x7f030006;
    public static final int dialog_upgradehint =0x7f030004;
    public static final int messagebox = 0x7f03002a;
    public static final int toast = 0x7f030045;
    public static final int update_dialog = 0x7f030047;
    public static final int update_resulthint = 0x7f030048;
}
