/*
 * Holds one integer id for an animation resource.
 */
package unnamed;

public final class AnimIds {
	public static final int loading_progress = 2130968580;
}
