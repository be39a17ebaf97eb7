/*
 * Callback that receives a position when a page scrolls or is selected.
 */
package unnamed;

public interface PageListener
{
	void onPageScrolled(int position);
	void onPageSelected(int position);
}
