/*
 * Integer style resource ids, declared in ASCII name order rather than by value. They span
 * 2131296256 to 2131296268 with 2131296258 absent; for example, AppTheme is 2131296257.
 */
package unnamed;

public final class StyleRes {
  public static final int AppBaseTheme = 2131296256;
  
  public static final int AppTheme = 2131296257;
  
  public static final int CustomDialog = 2131296261;
  
  public static final int NavPage = 2131296266;
  
  public static final int WelDialog = 2131296268;
  
  public static final int advert_Dialog_Fullscreen = 2131296259;
  
  public static final int animationDialog = 2131296263;
  
  public static final int dialog = 2131296267;
  
  public static final int dialogWindowTitle = 2131296262;
  
  public static final int dialog_fullscreen = 2131296265;
  
  public static final int textAppearanceDialogWindowTitle = 2131296260;
  
  public static final int user_theme_dialog = 2131296264;
}
