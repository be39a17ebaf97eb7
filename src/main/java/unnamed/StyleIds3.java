/*
 * Holds three integer ids for style resources.
 */
package unnamed;

/** Style resource IDs. */
public final class StyleIds3 {
	public static final int LoadingDialog = 2131296258;
	
	public static final int AppTheme=2131296257;
	public static final int AppBaseTheme=2131296256;
}
