package unnamed;

import android.graphics.Rect;
import android.os.AsyncTask;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

import java.util.ArrayList;

/**
 * Fills the right-hand list with the ads of one category type. Only a task whose id still equals
 * the layer's load id may change the list.
 */
public class LoadRightListTask extends AsyncTask {
	final MoneyLayer layer;
	// 标记本次任务的requestId
	private int requestId = 0;
	// 需要加载的列表的类型
	private String typeCode = "-2";
	// 加载之前是否需要等待
	private boolean delayFirst;
	// 加载结束以后是否需要滚动到当前播放的对象位置
	private boolean scrollAfter;

	public LoadRightListTask(MoneyLayer layer, final int requestId, final String typeCode,
			final boolean delayFirst, final boolean scrollAfter) {
		this.layer = layer;
        this.requestId = requestId;
        this.typeCode = typeCode;
        this.delayFirst = delayFirst;
        this.scrollAfter = scrollAfter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Before the background load, both side views and the loading hint are shown. The adapter,
		// focus and item list are also emptied.
		if (!isCancelled()) {
			UIHelper.setVisible(MoneyLayer.getRightView(this.layer), true);
			UIHelper.setVisible(MoneyLayer.getLeftView(this.layer), true);
			// 显示等待提示
			UIHelper.setVisible(MoneyLayer.getLoadingView(this.layer), true);

			CategoryItem item = MoneyLayer.getCategoryItem(this.layer, this.typeCode);
			if (item != null) {
				MoneyLayer.getTitleView(this.layer).setTextVertical(item.name);
			}
			int curIndex = MoneyLayer.indexOfType(this.layer,
					MoneyLayer.getTypeOfCurShow(this.layer));
			MoneyLayer.getRightListWidget(this.layer).setSelection(curIndex);
            MoneyLayer.setCurrentIndex(this.layer, curIndex);
            MoneyLayer.getRightAdapter(this.layer).reset();
            MoneyLayer.getRightList(this.layer).clearFocus();
            MoneyLayer.getRightItems(this.layer).clear();
		}
	}

	@Override
	protected ArrayList<AdItem> doInBackground(final Object... params) {
		return loadRightList((Void[]) params);
	}

	protected ArrayList<AdItem> loadRightList(final Void... params) {
		ArrayList<AdItem> newList = null;
		try {
			if (this.delayFirst) {
				try {
					// Half-second pause when delayFirst is set; an interrupt just ends the wait
					// early.
					Thread.sleep(500);
				} catch (final Exception e) {
				}
			}
			// The load id is checked after the wait and again before filling the adapter. A newer
			// request started in between makes this task return null.
			if (this.requestId == MoneyLayer.getLoadId()) {
				if (isCancelled()) {
					return null;
				}

				ArrayList loadedList = MoneyLayer.getItemsByType(this.layer, this.typeCode);
				CategoryItem item = MoneyLayer.getCategoryItem(this.layer, this.typeCode);
				// 判断列表是否已经加载完毕
				if (loadedList == null
				        || item == null
						|| loadedList.size() != Integer
								.valueOf(item.total)) {
                    DebugLog.error("AsyncTaskForLoadRightList加载右侧列表.doInBackground-加载列表失败");
					return newList;
				}

				if (!isCancelled() && this.requestId == MoneyLayer.getLoadId()) {
					for (int i = 0; i < loadedList.size(); i++) {
						AdItem curItem = (AdItem) loadedList.get(i);
						MoneyLayer.getRightAdapter(this.layer).addItem(curItem);
					}
					// Image size is taken from the right list's current bounds.
					final Rect imageBound = UIHelper.getBounds(MoneyLayer.getRightList(this.layer));
					MoneyLayer.getRightAdapter(this.layer).setImageSize(imageBound.width(),
							imageBound.height());

					newList = new ArrayList<AdItem>(loadedList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newList;
	}

	@Override
	protected void onPostExecute(final Object result) {
		applyRightList((ArrayList<AdItem>) result);
	}
	
	protected void applyRightList(final ArrayList<AdItem> result) {
	    super.onPostExecute(result);
        // A stale or cancelled task, or a destroyed layer, leaves the loading hint and list state
        // untouched.
        if (this.requestId == MoneyLayer.getLoadId()) {
            if (!isCancelled() && !MoneyLayer.isDestroyed(this.layer)) {
                // A null or empty result hides nothing and shows the load failure instead.
                if (result != null && !result.isEmpty()) {
                    // 隐藏等待提示
                    UIHelper.setVisible(
                            MoneyLayer.getLoadingView(this.layer), false);

                    DebugLog.debug("AsyncTaskForLoadRightList加载右侧列表.onPostExecute.获取到的列表size="
                            + result.size());

                    CategoryItem item = MoneyLayer.getCategoryItem(this.layer, 
                            this.typeCode);
                    if (item != null) {
                        MoneyLayer
                        .getTitleView(this.layer).setTextVertical(item.name);
                    }

                    int curIndex = MoneyLayer.indexOfType(this.layer, 
                            MoneyLayer.getTypeOfCurShow(this.layer));
                    MoneyLayer.getRightListWidget(this.layer)
                            .setSelection(curIndex);
                    MoneyLayer.setCurrentIndex(this.layer, curIndex);
                    MoneyLayer.setRightIndex(this.layer, curIndex);
                    MoneyLayer.setRightLoadingState(this.layer, false);
                    MoneyLayer.setRightList(this.layer, result);
                    MoneyLayer.getRightList(this.layer).refresh();
                    MoneyLayer.getRightList(this.layer).setFocusable(true);
                    //重置滚动开始位置
                    MoneyLayer.getScrollHelper(this.layer).position = -1;

                    if (this.scrollAfter) {// 滚动到当前
                        // Scrolling to the current item is posted 100 ms later rather than run
                        // directly.
                        MoneyLayer.getRightListView(this.layer).postDelayed(
                                new ScrollToCurrentRunnable(this), 100);
                    }
                    // The layer is notified only after the list, indexes and focusability are
                    // updated.
                    MoneyLayer.onRightListLoaded(this.layer);
                } else {
                    DebugLog.error("AsyncTaskForLoadRightList加载右侧列表.onPostExecute加载失败");
                    this.layer.showLoadFailure();
                }
            }
        }
    }
}
