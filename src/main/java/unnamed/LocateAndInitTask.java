/*
 * Finds the category and ad the carousel should start from, installs that category's list as the
 * play list, and then shows the right-hand list for it. With a non-blank ad id, the background
 * step asks the layer for a [list index, category index] pair for that id and copies the matching
 * category's list. Otherwise it copies the list of category 0, because categoryIndex is still 0 at
 * that point. The UI step discards the result when the layer's hide sequence no longer equals
 * requestId, when the task is cancelled, or when the layer is hidden. A null or empty list shows
 * the empty-data dialog. Any other list marks the layer ready and starts playback at the found
 * indices.
 */
package unnamed;

import android.os.AsyncTask;

import com.sellania.advertlib.layout.Layer2;
import com.sellania.advertlib.layout.MoneyLayer;

import java.util.ArrayList;

/**
 * 定位和初始化任务类<br/>
 * 输出参数：ArrayList对象（包含的是轮播列表第一次播放的分类的广告对象），如果需要执行定位则是定位和初始化，
 * 不需要定位则是初始化
 *
 */
public class LocateAndInitTask extends AsyncTask {
	final MoneyLayer layer;
	/** 用于记录本次请求id和定位完成后的请求id对比，如果不一致标明已经开始了下一次定位，这次的定位数据应该舍弃 */
	private int requestId = 0;
	/** 定位的类在总列表的索引 */
	private int listIndex = 0;
	/** 定位的类在分类列表的索引 */
	private int categoryIndex = 0;

	public LocateAndInitTask(MoneyLayer layer, final int requestId) {
	    this.layer = layer;
		this.requestId = requestId;
	}
	
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	}
	
	@Override
	protected ArrayList doInBackground(final Object... params) {
	    return locateAndInit();
	}
	
	protected ArrayList locateAndInit(final Void... params) {
	    DebugLog.info("AsyncTaskForLocateAndInit定位和初始化.doInBackground");
	    ArrayList list = null;
	    try {
	        // 城市名非空时需要执行定位，否则是默认初始化
	            boolean needLocate = !StringUtils.isBlank(MoneyLayer.getAdId(this.layer));

	            if (needLocate) {
	                DebugLog.info("AsyncTaskForLocateAndInit定位和初始化.doInBackground-需要执行定位");
	                if (isCancelled()) {
	                    return null;
	                }
	                // 根据城市名获取定位的索引
	                Integer[] indexs = MoneyLayer.callFindIndexOfType(this.layer,
	                        MoneyLayer.getAdId(this.layer), 1);
	                if (isCancelled()) {
	                    return null;
	                }
	                DebugLog.debug("AsyncTaskForLocateAndInit定位和初始化.doInBackground-根据当前定位的位置获取分类列表.");
	                // If the index lookup returns null or an array shorter than two, the exception
	                // is swallowed below and null is returned. A category index beyond the
	                // classify list also leaves the result null.
	                if (MoneyLayer.getClassifyList(this.layer).size() > indexs[1]) {
	                    // Besides completeness (list size equal to the parsed total), the hide
	                    // sequence is compared here, so a locate superseded by a newer request
	                    // stops before copying.
	                    ArrayList categoryList = MoneyLayer.callGetListFromMemory(this.layer,
	                            ((CategoryItem) MoneyLayer.getClassifyList(this.layer).get(indexs[1])).code);
	                    CategoryItem item = MoneyLayer.findClassifyOf(this.layer,
	                            ((CategoryItem) MoneyLayer.getClassifyList(this.layer).get(indexs[1])).code);
	                    // 列表未加载完整或请求id不一致时不继续执行
	                    if (categoryList == null
	                    		|| item == null
									|| categoryList.size() != Integer.valueOf(item.total)
	                    		|| MoneyLayer.getHideSeq(this.layer) != this.requestId) {
	                        list = null;
	                    } else {

	                        DebugLog.info("AsyncTaskForLocateAndInit定位和初始化.doInBackground-根据当前定位的位置获取分类列表."
	                                + "获取列表成功，设置位置");
	                        // The indices are stored only on success. onPostExecute reads them
	                        // after doInBackground has finished, an order that AsyncTask
	                        // guarantees.
	                        this.listIndex = indexs[0];
	                        this.categoryIndex = indexs[1];
	                        // 复制一份列表用于更新界面
	                        list = new ArrayList(categoryList);
	                    }
	                }
	            } else {
	                // Without an ad id, categoryIndex is 0, so the first category is used. An
	                // empty classify list throws here, and the result becomes null.
	                ArrayList loadedList = MoneyLayer.callGetListFromMemory(this.layer,
	                        ((CategoryItem) MoneyLayer.getClassifyList(this.layer)
	                        .get(this.categoryIndex)).code);
	                CategoryItem item = MoneyLayer.findClassifyOf(this.layer,
	                        ((CategoryItem) MoneyLayer.getClassifyList(this.layer)
	                        .get(this.categoryIndex)).code);
	                if (loadedList == null
	                        || item == null
	                        || loadedList.size() != Integer
	                                .valueOf(item.total)) {
	                    list = null;
	                } else {
	                    list = new ArrayList(loadedList);
	                }
	            }
	    } catch (Exception e) {
	    }
	    // Any exception, including a non-numeric total, ends in null from the empty catch.
	    return list;
	}
	
	@Override
	protected void onPostExecute(final Object result) {
	    applyLocation((ArrayList) result);
	}
	
	protected void applyLocation(final ArrayList result) {
	    super.onPostExecute(result);
        // 更新前检测请求id，如果不一致说明是老的定位数据需要舍弃
        if (MoneyLayer.getHideSeq(this.layer) != this.requestId) {
            return;
        }

        if (isCancelled()) {
            DebugLog.info("AsyncTaskForLocateAndInit定位结束.任务被取消了");
            return;
        }
        // Cancellation and a hidden layer end the UI step silently, without turning off loading.
        if (MoneyLayer.isLayerHidden(this.layer)) {
            return;
        }

        // On a null or empty result, loading stops and the empty-data dialog uses the locate
        // listeners. The layer-ready flag stays unset.
        if (result == null || result.isEmpty()) {
            DebugLog.error("AsyncTaskForLocateAndInit定位结束.定位失败，返回的列表异常.");
            this.layer.setLoading(false);
            if (!MoneyLayer.isLayerHidden(this.layer)) {
                this.layer
                        .showDialog(
                                Layer2.contextOf(this.layer)
                                        .getString(
                                                StringResIds.http_call_emptynew,
                                                Layer2.contextOf(this.layer)
                                                        .getString(StringResIds.g_nav_money)),
                                MoneyLayer.getRetryClickListener(this.layer),
                                MoneyLayer.getRetryRunnable(this.layer));
            }
            return;
        }
        // The ready flag is set only on this success path, after all three discard checks have
        // passed.
        MoneyLayer.setLayerReady(this.layer, true);
        
        DebugLog.debug("定位结束.定位的位置为:列表中的位置=" + this.listIndex + ",总分类中的位置="
                + this.categoryIndex);
        // Applies the indices captured in the background. When no ad id was located, both indices
        // are 0.
        MoneyLayer.callSetIndexWithPlayAndType(this.layer, this.listIndex, this.categoryIndex);
        if (MoneyLayer.getClassifyList(this.layer).size() > this.categoryIndex) {
            MoneyLayer.setCurTypeCode(this.layer,
                    ((CategoryItem) MoneyLayer.getClassifyList(this.layer).get(this.categoryIndex)).code);
        }

        MoneyLayer.setAdPlayList(this.layer, result);

        DebugLog.debug("定位结束.设置轮播列表大小："
                + MoneyLayer.getAdPlayList(this.layer).size());
        // 统一刷新布局
        MoneyLayer.callRestoreAdPlay(this.layer);
        // 停止Loading界面
        this.layer.setLoading(false);
        // 初始化当前右侧列表是当前轮播的分类的列表
        MoneyLayer.setCurTypeCode(this.layer, 
                ((CategoryItem) MoneyLayer.getClassifyList(this.layer).get(
                        this.categoryIndex)).code);
        // The right list is then loaded for the same category that the carousel now plays.
        DebugLog.debug("定位结束.初始化当前右侧列表显示类型typeOfCurShow="
                + MoneyLayer.getCurTypeCode(this.layer));
        // 默认加载
        MoneyLayer.callShowRightList(this.layer, 
                ((CategoryItem) MoneyLayer.getClassifyList(this.layer).get(this.categoryIndex)).code,
                false, true);
    }
}
