/*
 * Seven named int constants from 2131296256 to 2131296267, sorted by name, so dialog (2131296267)
 * precedes dialog_fullscreen (2131296265).
 */
package unnamed;

public final class StyleRes2 {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int CustomDialog = 2131296261;
    public static final int NavPage = 2131296266;
    public static final int dialog = 2131296267;
    public static final int dialog_fullscreen = 2131296265;
    public static final int user_theme_dialog = 2131296264;
}
