/*
 * Shows the user's achievements in a five-row list and lets completed, unclaimed ones be claimed.
 * Each onResume resets the selection, replaces the achievement list and pending set, and posts an
 * asynchronous list request; refreshAdapter then binds or refreshes the adapter. Clicking a
 * completed, unrewarded row opens a confirmation dialog whose event 2 submits a reward request.
 * handleRewardMessage then updates gold, marks the row rewarded and may show a result dialog.
 * Hiding or pausing cancels the list request, moves the request counters on and drops queued poll
 * messages.
 */
package com.sellania.advertlib.layout;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellania.advertlib.widget.AchievementListView;

import golive.common.UIHelper;

import java.util.ArrayList;

import unnamed.Achievement;
import unnamed.AchievementAdapter;
import unnamed.AchievementClickListener;
import unnamed.AchievementHandler;
import unnamed.AchievementItem;
import unnamed.AchievementListCallback;
import unnamed.AchievementRefreshTask;
import unnamed.AchievementStatusCallback;
import unnamed.ApiRequest;
import unnamed.DebugLog;
import unnamed.EventCallback;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.LayoutRes;
import unnamed.RewardHintDialog;
import unnamed.StringResIds;
import unnamed.UserSession;
import unnamed.ViewIds2;

public class AchievementLayer extends Layer2 implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, EventCallback {
	public  static final int LAYER_ID = 402;
	
	/**
	 * MSG_POLL is the message type that getHostView clears from handler; DIALOG_SUBMIT is the id
	 * given to the reward dialog, matched as event 2 in onEvent.
	 */
	private static final int MSG_POLL = 1;
	private static final int DIALOG_SUBMIT = 2;
	
	//提交按钮关联数据
	private View selectedView;
	/**
	 * Position and row view of the achievement awaiting confirmation; they are set just before the
	 * reward dialog opens and read when it reports back.
	 */
	private int rewardIndex;
	private View rewardView;
	//提交执行状态数据及处理
	private int pageNum;
	/**
	 * Incremented on each hide or pause and sent as the first argument of reward requests; pageNum
	 * does the same for list loads and is also pre-incremented on every load.
	 */
	private int requestCount;
	/**
	 * Ids of achievements whose reward request is still in flight; the list is replaced with an
	 * empty one on each resume.
	 */
	private ArrayList pendingIds;
	private Handler handler;
	private View.OnClickListener clickListener;
	private Runnable pollTask;

	private LinearLayout titleLayout;
	private TextView titleOne;
	private TextView titleTwo;
	private View divider;
	private AchievementListView listView;
	private AchievementAdapter adapter;
	
	private Resources resources3;
	/**
	 * Row height in design pixels; the list is sized to exactly five rows, and key navigation
	 * keeps the selection centred on them.
	 */
	private int itemHeight;
	private int selectedIndex;
	private ArrayList achievements;
	private HttpTask loader;
	private RewardHintDialog dialog2;
	
	/**
	 * The handler, click listener and poll task each receive this layer, so they can reach its
	 * state through the static accessors.
	 */
	public AchievementLayer() {
		pageNum = 0;
		requestCount = 0;
		rewardIndex = 0;
		rewardView = null;
		handler = new AchievementHandler(this);
		clickListener = new AchievementClickListener(this);
		pollTask = new AchievementRefreshTask(this);
		itemHeight = 143;
		selectedIndex = 0;
		selectedView = null;
		pendingIds = new ArrayList();
	}

	private void onAchievementClick(View view, int position, long id) {
		// Checks run in order: already rewarded first, then not completed; only a completed,
		// unrewarded row reaches the dialog.
		if ("1".equals(((AchievementItem)achievements.get(position)).isReward)) {
			showDialog(resources3.getString(StringResIds.gift_ach_hasrewardhint), null, null);
		} else if (!AchievementItem.isCompleted((AchievementItem)achievements.get(position))) {
			showDialog(resources3.getString(StringResIds.gift_ach_unfinishhint), null, null);
		} else {
			if(dialog2 != null){
				// Any earlier dialog is dismissed first, so only one is open and rewardIndex and
				// rewardView belong to it.
				dialog2.dismiss();
			}
			rewardIndex = position;
			rewardView = view;
			dialog2 = new RewardHintDialog(getAppContext(), DIALOG_SUBMIT, null, null, this);
			dialog2.show();
		}
	}

	private boolean isPending(AchievementItem achievement) {
		return pendingIds.contains(achievement.achievementId);
	}
	
	/**
	 * Static accessors give any holder of a layer reference read access to these private fields.
	 */
	public static int getItemHeight(AchievementLayer layer) {
		return layer.itemHeight;
	}
	
	public static ArrayList getAchievements(AchievementLayer layer) {
		return layer.achievements;
	}
	
	public static ArrayList getPendingIds(AchievementLayer layer) {
		return layer.pendingIds;
	}
	
	public static Resources getResources(AchievementLayer layer) {
		return layer.resources3;
	}
	
	public static int getPageNum(AchievementLayer layer) {
		return layer.pageNum;
	}
	
	public static View.OnClickListener getClickListener(AchievementLayer layer) {
		return layer.clickListener;
	}
	
	public static Runnable getPollTask(AchievementLayer layer) {
		return layer.pollTask;
	}
	
	public static Handler getHandler(AchievementLayer layer) {
		return layer.handler;
	}
	
	public static int getRequestCount(AchievementLayer layer) {
		return layer.requestCount;
	}
	
	public static int getRewardIndex(AchievementLayer layer) {
		return layer.rewardIndex;
	}
	
	private void addLoadingSpinner() {
		//标题样式
		UIHelper.zoomViewSize3(titleLayout, 92, 136, UIHelper.ZoomMode.KeepHV);
		// The title is 92 + 1644 = 1736 design pixels wide, and a height of -2 means wrap content.
		UIHelper.setSize2(titleLayout, UIHelper.scaleWidth(92 + 1644), -2);
		UIHelper.zoomTextSize(titleOne, 42, UIHelper.ZoomMode.KeepHV);
		UIHelper.zoomTextSize(titleTwo, 30, UIHelper.ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect3(
				divider, 
				92, 210, 92 + 1644, 2, 
				UIHelper.ZoomMode.KeepHV);
		
		// The list starts at (271, 250) and is 1620 - 40 - 122 = 1458 wide and 5 × 143 = 715 tall.
		UIHelper.zoomAndApplyRect3(
				listView, 
				91 + 180, 210 + 40, 1620 - 40 - 122, itemHeight * 5, 
				UIHelper.ZoomMode.KeepHV);
		listView.setOnItemClickListener(this);
		listView.setOnItemSelectedListener(this);
	}
	
	/**
	 * Called from onHide2 and onPause. It moves pageNum and requestCount on, cancels the running
	 * list request if there is one, and drops queued MSG_POLL messages.
	 */
	private void getHostView() {
		pageNum += 1;
		//取消上次未完成的网络请求
		if (loader != null) {
			loader.cancel();
		}
		requestCount += 1;
		handler.removeMessages(MSG_POLL);
	}
	
	private void loadAchievements() {
		//重新加载成就列表
		achievements = new ArrayList();
		ApiRequest apiRequest = ApiRequest.buildAchievementRecord();
		loader = HttpRequests.postAsync(
			++pageNum, 
			apiRequest.getAction(), 
			apiRequest.getBody(), 
			new AchievementListCallback(this));
	}

	@Override
	public void onViewReady() {
		super.onViewReady();
		
		resources3 = getResourcesOf();
		
		titleLayout = (LinearLayout)rootLayout.findViewById(ViewIds2.ll_ach_title);
		titleOne = (TextView) rootLayout.findViewById(ViewIds2.tv_ach_titleone);
		titleTwo = (TextView)rootLayout.findViewById(ViewIds2.tv_ach_titletwo);
		divider = rootLayout.findViewById(ViewIds2.v_ach_line);
		listView = (AchievementListView)rootLayout.findViewById(ViewIds2.alv_ach_list);
		
		addLoadingSpinner();

	}

	@Override
	public void onShow2(int durationInMillis) {
		super.onShow2(durationInMillis);
	}

	@Override
	public void onEvent(int event, int result, Object data) {
		// Only event 2 with result 0 submits a reward; any other event or result is ignored.
		if ((event == 2) && (result == 0)) {
			// The id is added to pendingIds before posting and removed in handleRewardMessage, so
			// a second confirm during that window only logs.
			if (!isPending((AchievementItem)achievements.get(rewardIndex))) {
				DebugLog.error("开始提交");
				pendingIds.add(((AchievementItem)achievements.get(rewardIndex)).achievementId);
				// The spinner lives in the row view saved at click time and is handed to the
				// status callback.
				ProgressBar progressBar = (ProgressBar)rewardView.findViewById(ViewIds2.pb_item_achloading);
				UIHelper.setVisible(progressBar, true);
				ApiRequest apiRequest = ApiRequest.buildAchievementReward(((AchievementItem)achievements.get(rewardIndex)).achievementId);
				HttpRequests.postAsync(
					requestCount, 
					apiRequest.getAction(), 
					apiRequest.getBody(), 
					new AchievementStatusCallback(this, 
					((AchievementItem)achievements.get(rewardIndex)).achievementId, 
					progressBar));
			} else {
				DebugLog.error("提交队列中");
			}
		}
	}

	public void handleRewardMessage(Message message) {
		DebugLog.infoWithTag("dev", "showReward");
		// message.obj must be an Achievement or null; null skips all updates.
		Achievement ach = (Achievement)message.obj;
		if (ach != null) {
			if (!TextUtils.isEmpty(ach.totalGolds)) {
				// A non-empty totalGolds replaces the session's gold, then message 7 is posted.
				UserSession.getInstance().updateGold(ach.totalGolds);
				HandlerUtil.sendEmpty(null, 7);
			}
			if (achievements != null && adapter != null) {
				int i = 0;
				// Linear search by id; only the first match is marked rewarded before the loop
				// breaks.
				while (i < achievements.size()) {
					if (ach.achievementId
						.equals(((AchievementItem)achievements.get(i)).achievementId)) {
						((AchievementItem)achievements.get(i)).isReward = "1";
						adapter.notifyDataSetChanged();
						break;
					}
					i += 1;
				}
			}
			if (pendingIds != null) {
				pendingIds.remove(ach.achievementId);
			}
			// Dialogs appear only while resumed. Non-empty message text wins; otherwise type "1"
			// shows currency symbol plus golds and type "2" shows times.
			if(isResumed()) {
				if (!TextUtils.isEmpty(ach.message)) {
					showDialog(ach.message, null, null);
				} else if ("1".equals(ach.type)) {
					showDialog(
						resources3.getString(
							StringResIds.gift_ach_rewardhintgold,
							UserSession.currencySymbol + ach.golds), 
						null, null);
				} else if ("2".equals(ach.type)) {
					showDialog(
						resources3.getString(
							StringResIds.gift_ach_rewardhintlucky, 
							ach.times),
						null, null);
				}
			}
		}
	}
	
	public void refreshAdapter() {
		if (listView != null) {
			// The first call creates and attaches the adapter, and later calls only notify it;
			// both restore selectedIndex.
			if (adapter == null) {
				adapter = new AchievementAdapter(this, null);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			listView.setSelection(selectedIndex);
		}
	}
	
	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public void onHide2(int durationInMillis) {
		super.onHide2(durationInMillis);
		
		getHostView();
	}
	
	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_achievement;
	}

	@Override
	public boolean onKey(int keyCode) {
		switch(keyCode) {
		//向上
		case KeyEvent.KEYCODE_DPAD_UP: {
			if (selectedIndex > 0) {
				selectedIndex -= 1;
				// At a scale of 1: 143 × 5 / 2 = 357 with integer division, minus 143 / 2 = 71,
				// gives 286, the top of the third row, so the selection stays centred.
				int offset = UIHelper.scaleHeight(itemHeight * 5 / 2) - UIHelper.scaleHeight(itemHeight) / 2;
				listView.setSelectionFromTop(selectedIndex, offset);
			}
		}
		break;
		//向下
		case KeyEvent.KEYCODE_DPAD_DOWN: {
			// Stops at the last item; for an empty list, size - 1 is -1 and nothing moves.
			if (selectedIndex < achievements.size() - 1) {
				selectedIndex += 1;
				int offset = UIHelper.scaleHeight(itemHeight * 5 / 2) - UIHelper.scaleHeight(itemHeight) / 2;
				listView.setSelectionFromTop(selectedIndex, offset);
			}
		}
		break;
		default:break;
		}
		// Returns false in every case, so the key is never reported as consumed.
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		DebugLog.info("onItemClick");
		onAchievementClick(view, position, id);
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		selectedIndex = position;
		DebugLog.info("onItemSelected.parent.getChildCount()="+parent.getChildCount());
		// selectedView is updated only when the row's first child is tagged 0.
		if (view instanceof ViewGroup && (Integer)((ViewGroup)view).getChildAt(0).getTag() == 0) {
			selectedView = view;
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getHostView();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Selection returns to the top on each resume; pendingIds is replaced after the load
		// starts, dropping any entries left from before.
		selectedIndex = 0;
		if (listView != null) {
			listView.requestFocus();
		}
		setLoading(true);
		loadAchievements();
		pendingIds = new ArrayList();
	}

}
