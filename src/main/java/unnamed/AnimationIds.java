/*
 * Integer constants named after two interpolators and three animations, kept in one holder class
 * for other code to reference.
 */
package unnamed;

public final class AnimationIds
{
    public static final int accelerate_interpolator = 2130968576;
    public static final int decelerate_interpolator = 2130968577;
    public static final int dialog_enter = 2130968578;
    public static final int dialog_exit = 2130968579;
    public static final int loading_progress = 2130968580;
}
