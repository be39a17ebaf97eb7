/*
 * Shows cinema movies as a horizontal strip in a GTable, laid out by an ItemLayoutManager with
 * CinemaItemAdapter as its item loader. Movies come from a cached XML file; if the cache yields no
 * items, an async film-list request is sent, and its callback is given this layer. Focus entering
 * from the left or right lands on the first or last item, and if items are not ready the entry
 * direction is kept for the next refresh. D-pad handling moves focus out at the ends and remembers
 * the item index when going down to the navigation bar. Sequence counters, pending flags and the
 * last focus index are static, so every instance shares them.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.GTable;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import unnamed.StringUtils;
import unnamed.XmlUtil;
import unnamed.ItemLayoutManager;
import unnamed.GridCell;
import unnamed.HttpRequests;
import unnamed.AdvertCache;
import unnamed.ImageCacheManager;
import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.CloudMaskHelper;
import unnamed.HandlerUtil;
import unnamed.GoliveViewUtils;
import unnamed.ApiRequest;
import unnamed.ResponseError;
import unnamed.CinemaHandler;
import unnamed.CinemaBalanceCallback;
import unnamed.CinemaMoviesCallback;
import unnamed.CinemaItemAdapter;
import unnamed.CinemaMovie;

/**
 * 影院层.
 */
public final class CinemaLayer extends Layer2 {

	/** 影院层 LayerId. */
	public static final int LAYER_ID = 300;

	/** 默认数量. */
	private final int defaultSize = 50;

	/**
	 * Cached film-list XML that getHostView tries before it goes to the network.
	 */
	private String cachePath = ImageCacheManager.getCacheDir() + "/advert_cinema.xml";
	
	/**
	 * Incremented for each film-list request and readable through getRequestSeq.
	 */
	private static int requestSeq = 0;
	/**
	 * When set, the next onResume clears it and asks for the balance again.
	 */
	private static boolean refreshPending = false;

	private GTable gridTable;
	private CinemaItemAdapter listAdapter;
	private ItemLayoutManager movieAdapter;
	
	/**
	 * If above zero when the balance is refreshed, it is reset to 0 and a cinema report log is
	 * posted.
	 */
	private static int pendingRequests = 0;

	private boolean firstLoad = true;

	/**
	 * Set from outside through setFocusedView; onKey reads its tag_1 as the item index and acts
	 * only while it holds focus.
	 */
	private View focusedView;
	private View navCinemaView;
	/**
	 * Item index kept when moving down to the navigation bar; -1 means nothing to restore.
	 */
	private static int lastFocusIndex = -1;

	/**
	 * -1 after a left entry, +1 after a right entry, and 0 once focus has landed, the layer hides
	 * or it is first shown.
	 */
	private int focusDirection = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new CinemaHandler(this);

	@Override
	protected String getLayerName() {
		return "CinemaLayer";
	}
	
	@Override
	public void onViewReady() {
		// Sends empty message 25 through HandlerUtil before the views are looked up.
		HandlerUtil.sendEmpty(null, 25);
		navCinemaView = ImageCacheManager.getActivity().findViewById(ViewIds2.g_nav_cinema);
		gridTable = (GTable) findView(ViewIds2.gTable);
		ZoomMode mode = UIHelper.ZoomMode.KeepHV;
		UIHelper.zoomAndApplyRect3(this.gridTable, 0, 0, 1920, 860, mode);

		int itemWidth = UIHelper.zoomPositiveWidth(651, mode);
		int itemHeight = UIHelper.zoomPositiveHeight(849, mode);
		int spacingX = UIHelper.zoomHorizontal(-220, mode);
		// Centres four items with three gaps; for example, with no zoom on a 1920-wide screen,
		// (1920 − 4×651 − 3×(−220)) / 2 = (1920 − 2604 + 660) / 2 = −12.
		int startX = (UIHelper.getScreenWidth() - itemWidth * 4 - spacingX * 3) / 2;

		listAdapter = new CinemaItemAdapter(this);
		
		movieAdapter = new ItemLayoutManager(gridTable, true);
		movieAdapter.setItemLoader(listAdapter, listAdapter);
		movieAdapter.setItemWidth(itemWidth);
		movieAdapter.setItemHeight(itemHeight);
		movieAdapter.setSpacingX(spacingX);
		movieAdapter.setStartX(startX);
		movieAdapter.setColumns(1);

		gridTable.hideScrollbars();
	}

	@Override
	public void onShow2(int loadTimes) {
		super.onShow2(loadTimes);
		CloudMaskHelper.getInstance().fetchTypeFourteen();
		// Loads movies on every show; getHostView returns early when a load is running or items
		// already exist.
		getHostView();
		
		if (loadTimes == 1) {
			this.focusDirection = 0;
		}
	}
	
	@Override
	public void onFocusItem2(boolean isLeft) {
		super.onFocusItem2(isLeft);
		
		// Recorded before the early return so that a refresh after the data arrives can still
		// scroll toward the side the user came from.
		this.focusDirection = isLeft ? -1 : +1;

		if (!this.isReady() || this.movieAdapter == null || this.movieAdapter.getItemCount() <= 0) {
			return;
		}

		int index = isLeft ? 0 : this.movieAdapter.getItemCount() - 1;
		GridCell item = this.movieAdapter.getItem(index);
		Button button = this.listAdapter.buttonOf(item);
		
		// A button means the item views exist, so focus goes straight to it; with more than four
		// items, its parent frame is scrolled to the centre.
		if (button != null){
			this.focusDirection = 0;
			button.requestFocus();
			
			if (this.movieAdapter.getItemCount() > 4){
				FrameLayout parentView = (FrameLayout)button.getParent();
				CinemaItemAdapter.scrollToCenterOf(listAdapter, parentView);
			}
			
		} else{
			// No button yet, so the strip is refreshed; the direction stays set, so a right entry
			// scrolls to the end.
			addLoadingSpinner();
		}
	}
	
	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public void onHide2(int loadTimes) {
		super.onHide2(loadTimes);
		this.focusDirection = 0;
	}
	
	@Override
	protected void onPrepareLoad() {
		setLoadingVisible(true);
	}
	
	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_cinema;
	}

	/**
	 * Redraws the strip and schedules messages 6 and 3, first removing pending copies of each so
	 * repeated calls leave only one of each.
	 */
	private void addLoadingSpinner() {
		firstLoad = false;
		int offsetX = 0;

		// 如果是向右移动，显示最后一部.
		int itemCount = movieAdapter.getItemCount();
		if (itemCount > 4 && focusDirection == 1) { 
			Rect rect = UIHelper.getMarginRect2(gridTable);
			// Scrolls so the last item is visible; for example, a content length of 3000 and a
			// visible width of 1920 give an offset of 1080.
			offsetX = movieAdapter.getContentLength() - rect.width();
		}
    	
		boolean starting = false;
		movieAdapter.refresh(offsetX, starting);

		GoliveViewUtils.removeMessage(this.handler, 6);
		HandlerUtil.sendArg1Delayed(this.handler, 6, offsetX, 20L);
		
		GoliveViewUtils.removeMessage(this.handler, 3);
		HandlerUtil.sendEmptyDelayed(this.handler, 3, 1000L);
	}

	private boolean loading = false;

	/**
	 * 获取首页影片数据.
	 */
	private void getHostView() {
		// 清除重复请求
		if (this.loading || !this.movieAdapter.isEmpty()) {
			return;
		}

		// 读取已经缓存的数据
		boolean hasCache = AdvertCache.exists(this.cachePath);
		if (hasCache) {
			String cache = AdvertCache.read(this.cachePath);
			if (!StringUtils.isBlank(cache)) {
				try {
					Document document = XmlUtil.parse(cache);
					boolean isErrorFalse = ResponseError
							.isSuccess(document);
					if (isErrorFalse) {
						NodeList nodeList = XmlUtil.selectNodes(document,
								"/response/data/movie");
						if (nodeList != null) {
							int count = nodeList.getLength();
							for (int index = 0; index < count; index++) {
								CinemaMovie movie = CinemaMovie.parse(nodeList
										.item(index));
								this.movieAdapter.addItem(movie);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Adjust
					if (movieAdapter.getItemCount() > 0) {
						while (movieAdapter.getItemCount() < 4) {
							this.movieAdapter.addItem(null);
						}

						// Refresh
						Rect rect = UIHelper.getMarginRect2(gridTable);
						this.movieAdapter.layout(rect.width(), rect.height());

						// The cache path ends here with message 1; a cache that yields no movies
						// falls through to the network request below.
						HandlerUtil.sendEmpty(handler, 1);
						
						// Disable Loading
						setLoading(false);
						log("read cache data");
						return;
					}
				}
			}
		}

		log("read http data");
		// 读取网络
		this.loading = true;
		setLoadingVisible(true);
		ApiRequest filmListRequest = ApiRequest.buildCinemaFilmList();
		HttpRequests.postAsync(
				++requestSeq, 
				filmListRequest.getAction(),
				filmListRequest.getBody(), new CinemaMoviesCallback(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isRefreshPending()) {
			setRefreshPending(false);
			log("刷新余额");
			
			ApiRequest balanceRequest = ApiRequest.buildBalance();
			HttpRequests.postAsync(balanceRequest.getAction(), balanceRequest.getBody(), new CinemaBalanceCallback(this));
			
    		if (getPendingRequests() > 0) {
    			setPendingRequests(0);
    			
    			ApiRequest reportRequest = ApiRequest.buildReportCinimaLog("1", "", "6");
    			HttpRequests.postAsync(reportRequest.getAction(), reportRequest.getBody(), null);
    		}
		}
	}
	
    @Override
    public boolean onKey(int keyCode){
    	// Item keys apply only while the recorded item view holds focus, and its tag_1 must hold
    	// an Integer index, because it is unboxed.
    	if (focusedView != null && focusedView.isFocused()) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				int index = (Integer) focusedView.getTag(ViewIds2.tag_1);
				if (index == 0) {
					// Left on the first item sends message 26 with arguments 2 and 300 and
					// consumes the key.
					HandlerUtil.sendArgs(null, 26, 2, 300);
					return true;
				}
			}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (this.movieAdapter != null && !movieAdapter.isEmpty()) {
					int index = (Integer) focusedView.getTag(ViewIds2.tag_1);
					if (index == this.movieAdapter.getItemCount() - 1) {
						HandlerUtil.sendArgs(null, 26, 4, 300);
						return true;
					}
				}
			}else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// 下键到 导航栏, 记录焦点位置，返回的时候， 重新设置焦点.
				if (focusedView.getNextFocusDownId() == ViewIds2.g_nav_cinema) {
					int index = (Integer) focusedView.getTag(ViewIds2.tag_1);
					lastFocusIndex = index;
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				// Up is consumed while an item is focused, so focus cannot leave the strip upward.
				return true;
			}
		}
    	
    	// up key
    	if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// Up from the cinema navigation view restores the remembered item; the index is
			// cleared whether or not a button is found.
			if (navCinemaView != null && navCinemaView.isFocused()) {
				if (lastFocusIndex >= 0) {
					GridCell item = this.movieAdapter.getItem(lastFocusIndex);
					Button button = this.listAdapter.buttonOf(item);
					lastFocusIndex = -1;
					if (button != null) {
						button.requestFocus();
						return true;
					}
				}
			}
		}
    	
        return super.onKey(keyCode);
    }
    
	@Override
	protected void onLoadBackground() {
		GoliveViewUtils.loadBitmap(DrawableIds.t_cinema_item_bg1);
		GoliveViewUtils.loadBitmap(DrawableIds.t_cinema_item_bg2);
		GoliveViewUtils.loadBitmap(DrawableIds.t_cinema_item_tuijian);
	}
	
	@Override
	public int getLoadMode() {
		return 2;
	}
		
	public static boolean isRefreshPending() {
		return refreshPending;
	}
	
	public static void setRefreshPending(boolean refreshPending) {
		CinemaLayer.refreshPending = refreshPending;
	}
	
	public static int getRequestSeq() {
		return requestSeq;
	}
	
	public static int getPendingRequests() {
		return pendingRequests;
	}
	
	public static void setPendingRequests(int pendingRequests) {
		CinemaLayer.pendingRequests = pendingRequests;
	}
	
	/**
	 * Static accessors let code outside this class read and set a given instance's private state.
	 */
	public static ItemLayoutManager getMovieAdapter(CinemaLayer owner) {
		return owner.movieAdapter;
	}
	
	public static Handler getHandler(CinemaLayer owner) {
		return owner.handler;
	}
	
	public static int getFocusDirection(CinemaLayer owner) {
		return owner.focusDirection;
	}
	
	public static void setLoadingFlag(CinemaLayer owner, boolean b) {
		owner.loading = b;
	}
	
	public static void triggerScrollToFirst(CinemaLayer owner) {
		owner.addLoadingSpinner();
	}
	
	public static void setFirstLoad(CinemaLayer owner, boolean b) {
		owner.firstLoad = b;
	}
	
	public static boolean isFirstLoad(CinemaLayer owner) {
		return owner.firstLoad;
	}
	
	public static void setFocusedView(CinemaLayer owner, View view) {
		owner.focusedView = view;
	}
	
	public static GTable getGridTable(CinemaLayer owner) {
		return owner.gridTable;
	}
	
	public static String getCachePath(CinemaLayer owner) {
		return owner.cachePath;
	}
	
	public static void setFocusDirection(CinemaLayer owner, int i) {
		owner.focusDirection = i;
	}
	    
}
