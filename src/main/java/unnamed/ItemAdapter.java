/*
 * Callback contract through which ItemLoadThread builds item views and then posts a completion
 * message to the adapter's handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public interface ItemAdapter {
	Handler getHandler();

	/**
	 * Used as the what field of the completion message.
	 */
	int getMessageType();

	/**
	 * Called from ItemLoadThread's worker thread once for each non-null item.
	 */
	View createItemView(Object data, int index);

	void clearItem(View view);
}
