/*
 * Rebuilds the carousel play list around a given ad and resumes playback at that ad. onPreExecute
 * blocks clicks and shows loading. The background step keeps the current play list if its first
 * item has the ad's category code; otherwise it copies the full in-memory list of that category.
 * In both cases it finds the ad's position by ad id. The UI step installs the list and plays it,
 * but only while MoneyLayer's shared async sequence still equals requestId. Clicks are unblocked
 * and loading is hidden after a current, visible result is handled, and also on cancellation.
 */
package unnamed;

import android.os.AsyncTask;

import com.sellania.advertlib.layout.MoneyLayer;

import java.util.ArrayList;

/**
 * 重新设置轮播列表的异步任务
 */
public class ResetLoopListTask extends AsyncTask {
	final MoneyLayer layer;
	private int requestId = 0;
	/** 当前播放广告位对象 */
	private AdItem currentItem = null;
	/**
	 * Starts as the caller's position and is replaced by the index of the entry with the same
	 * adId. If no entry matches, the caller's value is played.
	 */
	private int position = 0;

	public ResetLoopListTask(MoneyLayer layer, final int requestId, 
	        final AdItem curItem, final int position) {
		this.layer = layer;
		this.requestId = requestId;
		this.currentItem = curItem;
		this.position = position;
	}
	
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    MoneyLayer.setClickBlocked(this.layer, true);
	    this.layer.setLoading(true);
	}
	
	@Override
	protected ArrayList doInBackground(final Object... params) {
	    return loadLoopList();
	}
	
	protected ArrayList loadLoopList(final Void... params) {
	    ArrayList loopList = null;
	    // Only the first item's clsCode of the play list is compared. For example, current ad code
	    // "A" against a list starting with an "A" item keeps the list, while a "B" first item, a
	    // null list or an empty list switches. A null currentItem throws, and the result is null.
	    try {
	        // 检测现在播放的广告信息和轮播列表的相关信息是否匹配
	            boolean needSwitchLoop = MoneyLayer.getAdPlayList(this.layer) == null
	                    || MoneyLayer.getAdPlayList(this.layer).isEmpty()
	                    || !this.currentItem.clsCode
	                            .equals(((AdItem) MoneyLayer.getAdPlayList(this.layer).get(0)).clsCode);
	            DebugLog.debug("重设轮播列表.是否需要切换当前轮播列表：needSwitchLoop="
	                    + needSwitchLoop);
	            if (!needSwitchLoop) {
	                // 重新设置轮播列表（还是当前轮播的列表）
	                for (int i = 0; i < MoneyLayer.getAdPlayList(this.layer).size(); i++) {
	                    if (((AdItem) MoneyLayer.getAdPlayList(this.layer).get(i)).adId
	                            .equals(this.currentItem.adId)) {
	                        position = i;
	                        break;
	                    }
	                }
	                // The kept list is copied, so a new ArrayList instance is handed back.
	                loopList = new ArrayList(MoneyLayer.getAdPlayList(this.layer));
	            } else {
	                // 需要切换当前轮播列表
	                String curType = this.currentItem.clsCode;
	                DebugLog.debug("重设轮播列表.需要切换到的目标类code=" + curType);
	                CategoryItem catItem = MoneyLayer.findClassifyOf(this.layer,
	                        curType);
	                ArrayList list = MoneyLayer.callGetListFromMemory(this.layer,
	                        curType);
	                // Switching requires a complete list, meaning its size must equal the
	                // category's parsed total. Otherwise null is returned and nothing is played.
	                if (catItem == null
	                        || list == null
	                        || list.size() != Integer.valueOf(catItem.total)) {
	                    loopList = null;
	                } else {
	                    for (int i = 0; i < list.size(); i++) {
	                        if (((AdItem) list.get(i)).adId
	                                .equals(this.currentItem.adId)) {
	                            position = i;
	                            break;
	                        }
	                    }
	                    loopList = new ArrayList(list);
	                    DebugLog.debug("重新设定后返回之前的列表类型="
                            + ((AdItem) list.get(0)).clsCode);
	                }
	            }

	    } catch (Exception e) {
	    }
	    return loopList;
	}
	
	@Override
	protected void onPostExecute(final Object result) {
	    applyLoopList((ArrayList) result);
	}
	
	protected void applyLoopList(final ArrayList result) {
	    super.onPostExecute(result);
	    // This task checks the shared async sequence, not the list-load or hide sequence.
	    if (MoneyLayer.getAsyncTaskSeq() == this.requestId) {
	        if (!isCancelled() && !MoneyLayer.isLayerHidden(this.layer)) {
	            if (result != null && !result.isEmpty()) {
	                MoneyLayer.setAdPlayList(this.layer, result);
	                // The current ask-shown state is saved as the previous value before being
	                // forced to true.
	                MoneyLayer.setPrevAskShown(this.layer, MoneyLayer.isAskShown(this.layer));
	                MoneyLayer.setAskShownState(this.layer, true);
	                DebugLog.debug("重新设置轮播列表后的播放类型类型："
	                        + "Type=" + ((AdItem) MoneyLayer.getAdPlayList(this.layer).get(0)).clsCode);
	                DebugLog.debug("重新设置轮播列表后的播放类型位置："
	                        + "indexOfType="
	                        + MoneyLayer.callIndexOfType(
	                                this.layer, 
	                                ((AdItem) MoneyLayer.getAdPlayList(this.layer)
	                                .get(0)).clsCode));
	                DebugLog.debug("重新设置轮播列表后的轮播大小："
	                        + "size=" + MoneyLayer.getAdPlayList(this.layer).size());
	                DebugLog.debug("重新设置轮播列表播放索引："
	                        + "index=" + this.position);
	                // Plays at the ad's position in the new list, with the type index looked up
	                // from the first item's category code. For example, position 3 in a category
	                // at type index 2 plays (3, 2).
	                MoneyLayer.callPlayAt(this.layer, this.position, 
	                        MoneyLayer.callIndexOfType(
	                                this.layer, 
	                                ((AdItem) MoneyLayer.getAdPlayList(this.layer)
	                                .get(0)).clsCode));
	            } else {
	                DebugLog.error("重新设置轮播列表失败");
	            }
	            // Reached on both success and failure, but not for a stale or cancelled result or
	            // a hidden layer. Cancellation is covered by onCancelled below.
	            MoneyLayer.setClickBlocked(this.layer, false);
	            this.layer.setLoading(false);
	        }
	    }
	}
	@Override
	protected void onCancelled() {
	    super.onCancelled();
	    // Undoes the click block and the loading view set in onPreExecute.
	    MoneyLayer.setClickBlocked(this.layer, false);
	    this.layer.setLoading(false);
	}
}
