/*
 * Background thread that builds the views for a batch of GridItems through an ItemAdapter, then
 * posts one message carrying its load token and column. It compares its token with the grid's
 * current load token before each item and before posting. A newer load therefore makes an older
 * thread quit early and stay silent. The grid is held weakly, so the thread does not keep it
 * alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import golive.controls.GGridView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ItemLoadThread extends Thread {
	private WeakReference gridRef;
	private List items;
	private ItemAdapter adapter;
	private int token;
	private int column;

	public ItemLoadThread(int token, int column, List items, ItemAdapter adapter, GGridView grid) {
		// A weak reference lets the grid be collected while loading runs. After that,
		// getCurrentToken reports -1.
		this.gridRef = new WeakReference(grid);
		this.token = token;
		this.column = column;
		this.items = items;
		this.adapter = adapter;
	}

	private GGridView getGrid() {
		return null == gridRef ? null : (GGridView) gridRef.get();
	}

	/**
	 * Returns -1 once the grid is gone, which stops the loop unless this thread's own token is -1.
	 */
	private int getCurrentToken() {
		GGridView grid = getGrid();
		if (null != grid) {
			return GGridView.getLoadToken(grid);
		} else {
			return -1;
		}
	}

	@Override
	public void run() {
		if (null != adapter) {
			// stops as soon as the grid has started a newer load
			int count = items.size();
			for (int i = 0; i < count && token == getCurrentToken(); i++) {
				// The list must hold GridItem instances. Null entries are skipped.
				GridItem item = (GridItem) items.get(i);
				if (null != item) {
					item.view = adapter.createItemView(item.data, item.index);
				}
			}

			if (token == getCurrentToken()) {
				Handler handler = adapter.getHandler();
				if (null != handler) {
					Message msg = Message.obtain(handler);
					msg.what = adapter.getMessageType();
					// arg1 lets the receiver ignore stale results, and arg2 says which column
					// finished.
					msg.arg1 = token;
					msg.arg2 = column;
					handler.sendMessage(msg);
				}
			}
		}
	}
}
