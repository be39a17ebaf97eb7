package unnamed;

/**
 * Process-wide switches.
 */
public final class SharedVars {
	/** DebugLog writes only while this is true. */
	public static boolean debugMode = false;
}
