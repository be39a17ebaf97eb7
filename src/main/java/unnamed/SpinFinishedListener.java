/*
 * Single-method callback that receives the int position passed in by its caller.
 */
package unnamed;

public interface SpinFinishedListener{
	public void onFinished(int position);
}
