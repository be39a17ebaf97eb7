/*
 * Holds int constants keyed by theme and dialog style names. Because they are static final
 * constants, the compiler inlines them into any code that uses them.
 */
package unnamed;

public final class StyleIds4 
{
    public static final int AppBaseTheme = 0x7f090000;
    public static final int AppTheme = 0x7f090001;
    
    public static final int advert_Dialog_Fullscreen = 0x7f090003;
    
    public static final int textAppearanceDialogWindowTitle = 0x7f090004;
    public static final int CustomDialog = 0x7f090005;
    public static final int dialogWindowTitle = 0x7f090006;
    public static final int animationDialog = 0x7f090007;
}
