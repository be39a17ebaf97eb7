/*
 * Declares a start hook and a stop hook that an implementing class supplies bodies for.
 */
package unnamed;

public interface Callback {
	public void onStart();
	public void onStop();
}
