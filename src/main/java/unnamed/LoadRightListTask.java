/*
 * Loads one category's ad list for the right-hand ads table and fills the table with it. On the UI
 * thread, onPreExecute shows the panel roots and loading bar and empties the adapter and the
 * current ad list. doInBackground optionally waits 500 ms, then copies the category's in-memory
 * list, but only when that list is complete. onPostExecute feeds the items to the adapter, lays it
 * out, and restores selection, cover icons, arrows and focus. MoneyLayer's static list-load
 * sequence is the staleness check: a task whose requestId no longer equals it drops its work in
 * the background and UI stages.
 */
package unnamed;

import android.graphics.Rect;
import android.os.AsyncTask;

import com.sellania.advertlib.layout.MoneyLayer;

import golive.common.UIHelper;

import java.util.ArrayList;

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
		// A task cancelled before it starts skips the UI reset entirely.
		if (!isCancelled()) {
			UIHelper.setVisible(MoneyLayer.getOperHintRoot(this.layer), true);
			UIHelper.setVisible(MoneyLayer.getOkRoot(this.layer), true);
			// 显示等待提示
			UIHelper.setVisible(MoneyLayer.getOkLoadingBar(this.layer), true);

			// The title shows the name of the requested category, while the type list selection
			// follows the layer's current type code, and these two need not match.
			CategoryItem item = MoneyLayer.findClassifyOf(this.layer, this.typeCode);
			if (item != null) {
				MoneyLayer.getTitleMarquee(this.layer).setTextVertical(item.name);
			}
			int curIndex = MoneyLayer.callIndexOfType(this.layer,
					MoneyLayer.getCurTypeCode(this.layer));
			MoneyLayer.getOkTypesList(this.layer).setSelection(curIndex);
            MoneyLayer.callSetCoverIcons(this.layer, curIndex);
            MoneyLayer.getAdsAdapter(this.layer).clear();
            MoneyLayer.getOkAdsTable(this.layer).clearFocus();
            MoneyLayer.getAdListOfCurrent(this.layer).clear();
		}
	}

	@Override
	protected ArrayList<AdItem> doInBackground(final Object... params) {
		return loadRightList();
	}

	protected ArrayList<AdItem> loadRightList(final Void... params) {
		ArrayList<AdItem> newList = null;
		try {
			// The pause happens before the sequence check, so a request superseded during the
			// pause does no lookup and returns null.
			if (this.delayFirst) {
				try {
					Thread.sleep(500);
				} catch (final Exception e) {
				}
			}
			if (this.requestId == MoneyLayer.getListLoadSeq()) {
				if (isCancelled()) {
					return null;
				}

				// A list counts as loaded only when its size equals the category's total parsed as
				// an integer. For example, a total of "20" with 18 items fails. A non-numeric
				// total throws, the catch below handles it, and null is returned.
				ArrayList loadedList = MoneyLayer.callGetListFromMemory(this.layer, this.typeCode);
				CategoryItem item = MoneyLayer.findClassifyOf(this.layer, this.typeCode);
				// 判断列表是否已经加载完毕
				if (loadedList == null
				        || item == null
						|| loadedList.size() != Integer
								.valueOf(item.total)) {
                    DebugLog.error("AsyncTaskForLoadRightList加载右侧列表.doInBackground-加载列表失败");
					return newList;
				}

				// Sequence and cancellation are checked again after the lookup, so a newer request
				// started in the meantime still wins. The copy gives the table its own ArrayList
				// instance.
				if (!isCancelled() && this.requestId == MoneyLayer.getListLoadSeq()) {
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
        // Results for an outdated request, a cancelled task or a hidden layer are dropped without
        // any UI change, so the loading bar shown in onPreExecute stays visible in those cases.
        if (this.requestId == MoneyLayer.getListLoadSeq()) {
            if (!isCancelled() && !MoneyLayer.isLayerHidden(this.layer)) {
                if (result != null && !result.isEmpty()) {
                    for (int i = 0; i < result.size(); i++) {
                        AdItem curItem = result.get(i);
                        MoneyLayer.getAdsAdapter(this.layer).addItem(curItem);
                    }
                    // The layout is sized from the right list's current bounds.
                    final Rect imageBound = UIHelper.getLayoutRect(MoneyLayer.getOkAdsTable(this.layer));
                    MoneyLayer.getAdsAdapter(this.layer).layout(imageBound.width(),
                            imageBound.height());

                    // 隐藏等待提示
                    UIHelper.setVisible(
                            MoneyLayer.getOkLoadingBar(this.layer), false);

                    DebugLog.debug("AsyncTaskForLoadRightList加载右侧列表.onPostExecute.获取到的列表size="
                            + result.size());

                    CategoryItem item = MoneyLayer.findClassifyOf(this.layer, 
                            this.typeCode);
                    if (item != null) {
                        MoneyLayer
                        .getTitleMarquee(this.layer).setTextVertical(item.name);
                    }

                    int curIndex = MoneyLayer.callIndexOfType(this.layer, 
                            MoneyLayer.getCurTypeCode(this.layer));
                    MoneyLayer.getOkTypesList(this.layer)
                            .setSelection(curIndex);
                    MoneyLayer.callSetCoverIcons(this.layer, curIndex);
                    MoneyLayer.callUpdateTypeArrows(this.layer, curIndex);
                    MoneyLayer.setWaitingAnswer(this.layer, false);
                    MoneyLayer.setAdListOfCurrent(this.layer, result);
                    MoneyLayer.getOkAdsTable(this.layer).scrollToStart();
                    MoneyLayer.getOkAdsTable(this.layer).setFocusable(true);
                    //重置滚动开始位置
                    MoneyLayer.getAdsTableListener(this.layer).indexForAutoFocus = -1;

                    if (this.scrollAfter) {// 滚动到当前
                        // The scroll to the current item is posted to the table with a 100 ms
                        // delay, so it runs on the UI thread after this layout pass.
                        MoneyLayer.getOkAdsTable(this.layer).postDelayed(
                                new ScrollToCurrentRunnable(this), 100);
                    }
                    MoneyLayer.callShowOkPanelDefault(this.layer);
                } else {
                    DebugLog.error("AsyncTaskForLoadRightList加载右侧列表.onPostExecute加载失败");
                    // A null or empty list leaves the loading bar visible and adds a loading
                    // spinner to the layer.
                    this.layer.addLoadingSpinner();
                }
            }
        }
    }
}
