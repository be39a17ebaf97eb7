/*
 * Callback that receives new left, top, right and bottom edges.
 */
package unnamed;

public interface BoundsListener
{
	void onBoundsChanged(int left, int top, int right, int bottom);
}
