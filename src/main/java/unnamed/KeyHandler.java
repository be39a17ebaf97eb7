/*
 * Runnable that can also claim key codes, which KeyBackDialog consults before treating a key as
 * back.
 */
package unnamed;

public interface KeyHandler extends Runnable {
	/**
	 * Return true to consume the key, which keeps KeyBackDialog from running the back action.
	 */
	boolean handleKey(int keyCode);
}
