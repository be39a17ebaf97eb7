/*
 * Loads a cell's items off the UI thread and names the completion handler and message code.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

public interface ItemLoadCallback
{
	List loadItems(Object key, int index);
	
	Handler getHandler();
	int getMessageWhat();
}
