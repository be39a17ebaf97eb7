/*
 * Four public int constants, named for two interpolators and a dialog's enter and exit animations.
 */
package unnamed;

public final class AnimResIds {
    public static final int accelerate_interpolator = 2130968576;
    public static final int decelerate_interpolator = 2130968577;
    public static final int dialog_enter = 2130968578;
    public static final int dialog_exit = 2130968579;
}
