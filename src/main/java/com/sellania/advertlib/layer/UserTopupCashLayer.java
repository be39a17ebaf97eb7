/*
 * Shows the cash top-up screen: the left panel lists the signed-in account, phone and balance, the
 * right panel offers six amount radio buttons, and the next button submits a pay order for the
 * checked amount. onViewReady binds the views and places them. onShow fills the texts, sets the
 * amounts by AppConfig.environment, lets a String layer parameter replace the first amount, styles
 * the radios and checks the first. submitOrder sends the order through PayManager, whose callback
 * forwards status and message to this layer's handler as message 1. onPayResult reloads the
 * current API request on status 1, and static methods expose the handler, the balance refresh and
 * the result handling to outside code.
 */
package com.sellania.advertlib.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellania.pay.aidl.CallBack;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.AccountManager;
import unnamed.ActionPayload;
import unnamed.AdvertHintConfig;
import unnamed.AdvertLoader;
import unnamed.AdvertMessenger;
import unnamed.ApiRequests;
import unnamed.AppConfig;
import unnamed.BackgroundInfo;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.PayManager;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.UserManager;
import unnamed.UserTopupCashHandler;
import unnamed.UserTopupCashPayCallback;
import unnamed.ViewHelper;
import unnamed.ViewUtil;

/**
 * Layer 17 - 用户续费 - 现金充值
 */
public final class UserTopupCashLayer extends Layer implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Index returned by getLayerIndex; UserTopupLayer sends it with message code 11 when its cash
	 * button is clicked.
	 */
	public static final int LAYER_INDEX = 17;

	/**
	 * TAG标记
	 */
	private View tagLine;

	/**
	 * TAG背景
	 */
	private TextView tagBackground;

	/**
	 * 标题 - 续费
	 */
	private TextView topupLabel;

	/**
	 * 内容背景
	 */
	private View background;

	/**
	 * 内容信息 - 提示用户账号
	 */
	private TextView feedbackLabel;

	/**
	 * 分隔线
	 */
	private View line;

	/**
	 * 左侧分隔竖线
	 */
	private TextView leftLine;

	/**
	 * 左侧 - 标题
	 */
	private TextView leftTitle;

	/**
	 * 左侧 - 账号：
	 */
	private TextView leftAccount1;

	/**
	 * 左侧 - 账号
	 */
	private TextView leftAccount2;

	/**
	 * 左侧 - 注册手机：
	 */
	private TextView leftPhone1;

	/**
	 * 左侧 - 注册手机号
	 */
	private TextView leftPhone2;

	/**
	 * 左侧 - 账户余额：
	 */
	private TextView leftBalance1;

	/**
	 * 左侧 - 余额
	 */
	private TextView leftBalance2;

	/**
	 * 右侧分隔竖线
	 */
	private TextView rightLine;

	/**
	 * 右侧
	 */
	private TextView rightTitle;

	/**
	 * 右侧 - 账号：
	 */
	private TextView rightAccount1;

	/**
	 * 右侧 - 账号
	 */
	private TextView rightAccount2;

	/**
	 * 右侧 - 费用：
	 */
	private TextView rightAmount;

	/**
	 * 5
	 */
	private RadioButton radio5;

	/**
	 * 10
	 */
	private RadioButton radio10;

	/**
	 * 20
	 */
	private RadioButton radio20;

	/**
	 * 50
	 */
	private RadioButton radio50;

	/**
	 * 100
	 */
	private RadioButton radio100;

	/**
	 * 200
	 */
	private RadioButton radio200;

	/**
	 * 按钮 - 下一步
	 */
	private Button nextButton;

	/**
	 * Receives message 1 from the order callback in submitOrder, and outside code gets it through
	 * getHandler. It is created with the layer, so it exists before any order is placed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new UserTopupCashHandler(this);

	/**
	 * 构造
	 */
	public UserTopupCashLayer(Context context) {
		super(context);

		// The loading indicator stays on from construction until onShow hides it.
		setLoadingVisible(true);
	}

	/**
	 * Builds the order string from the account id, localized titles and the checked amount, then
	 * configures the shared PayManager and places the order. Example: account A12 with a checked
	 * label of symbol plus 10 gives
	 * accountID=A12&mainTitle=…&productName=…A12&productPrice=10&orderType=RMB. The string gains
	 * &backgroupFile=… only when the hint config has a background file.
	 */
	private void submitOrder() {
		PayManager mgr = PayManager.getInstance(getContext());

		Context context = getContext();
		String mainTitle = context.getString(StringIds.usertopup_cash2);
		String accountId = UserManager.getInstance().getAccountId();
		String productName = context.getString(StringIds.usertopup_to)
				+ accountId;
		String productPrice = getTopup();
		BackgroundInfo initinfo = AdvertHintConfig.getBackground();
		String backgoundStr = "";
		if (initinfo != null && initinfo.hasBackgroundFile()) {
			backgoundStr = "&backgroupFile=" + initinfo.getBackgroundFile();
		}
		String accountInfo = "accountID=" + accountId + "&mainTitle="
				+ mainTitle + "&productName=" + productName + "&productPrice="
				+ productPrice + "&orderType=" + "RMB" + backgoundStr;
		String userName = AccountManager.getInstance().getUserName();
		// setUserName is called only for a non-empty user name.
		if (!StringUtils.isEmpty(userName)) {
			mgr.setUserName(userName);
		}
		mgr.setPayType("4");
		// Uses the top-up layer's endpoint table, so the cash order and the free order give
		// PayManager the same URL keys.
		mgr.setUrlMap(UserTopupLayer.buildUrlMap());
		mgr.placeOrder(accountInfo, new CallBack() {
			private static final long serialVersionUID = 1L;

			@Override
			public void callback(int status, String message) {
				// The callback touches no views; it hands status and message to this layer's
				// handler as message 1.
				AdvertMessenger.sendMessage(getHandler(UserTopupCashLayer.this), 1, status,
						message);
			}
		});
	}

	/**
	 * Only status 1 leads to any work: the current ApiRequests URL and body are loaded again, with
	 * UserTopupCashPayCallback taking the response. Any other status is ignored here.
	 */
	private void onPayResult(int status, String message) {
		if (status == 1) {
			ApiRequests apiRequests = ApiRequests.getInstance();
			AdvertLoader.load(
					apiRequests.getRequestUrl(),
					apiRequests.getRequestBody(),
					new UserTopupCashPayCallback(UserTopupCashLayer.this));
		}
	}

	/**
	 * 获取handler
	 */
	public static Handler getHandler(UserTopupCashLayer layer) {
		return layer.handler;
	}

	/**
	 * 获取充值
	 */
	private String getTopup() {
		// 获取选中的Radio
		RadioButton current = null;
		// The buttons are tested in order from 5 to 200, and the first checked one wins.
		if (radio5.isChecked()) {
			current = radio5;
		} else if (radio10.isChecked()) {
			current = radio10;
		} else if (radio20.isChecked()) {
			current = radio20;
		} else if (radio50.isChecked()) {
			current = radio50;
		} else if (radio100.isChecked()) {
			current = radio100;
		} else if (radio200.isChecked()) {
			current = radio200;
		}

		// 格式化
		String result = "0.00";
		if (current != null) {
			result = current.getText().toString();
			result = result.replace(AccountManager.CURRENCY_SYMBOL, "");
		}

		return result;
	}

	/**
	 * 根据分辨率布局摆放各个子view
	 */
	private void layoutViews5() {
		// The frame, tag line, title and background use the same numbers as
		// UserTopupLayer.layoutViews6.
		final ZoomMode mode1 = ZoomMode.KeepHV;

		int left, top, right;
		int width, height;

		// TAG标记线矩形范围
		left = 83;
		top = 153;
		// The tag line starts at 83 and stops 83 short of UIHelper.c(), leaving equal margins on
		// both sides.
		width = UIHelper.c() - 83 - 83;
		height = 2;
		UIHelper.c(tagLine, left, top, width, height, mode1);

		// TAG背景区域
		left = 83;
		top = 148;
		width = -2; // 使用原始宽度
		height = 7;
		UIHelper.c(tagBackground, left, top, width, height, mode1);

		// TAG文字尺寸
		UIHelper.a(tagBackground, 42, mode1);

		// 文字“续费”
		right = 83;
		top = 100;
		UIHelper.e(topupLabel, right, top, mode1);

		// “续费”字体尺寸
		UIHelper.a(topupLabel, 42, mode1);

		// 内容背景区域
		UIHelper.c(background, 83, 190, 1738, 796, mode1);

		// 分隔竖线
		UIHelper.c(line, 670, 252, 1, 554, mode1);
		
		// 提示信息
		width = 1250;
		// Centers the hint: with width 1250 the left edge is half of UIHelper.c() minus 1250.
		left = (UIHelper.c() - width) / 2;
		top= 860;
		UIHelper.c(feedbackLabel, left, top, width, -2, mode1);
		UIHelper.a(feedbackLabel, 38, mode1);
		
		// 左侧竖线矩形
		right = 214; 
		top = 290;
		width = 1;
		height = 40;
		UIHelper.c(leftLine, right, top, width, height, mode1);

		// 文字：标题
		UIHelper.e(leftTitle, 245, 280, mode1);

		// 文字：账号：
		UIHelper.e(leftAccount1, 245, 410, mode1);

		// 文字：账号
		UIHelper.e(leftAccount2, 350, 410, mode1);

		// 文字：注册手机：
		UIHelper.e(leftPhone1, 245, 500, mode1);

		// 文字：注册手机号
		UIHelper.e(leftPhone2, 350, 500, mode1);

		// 文字：账户余额：
		UIHelper.e(leftBalance1, 245, 590, mode1);

		// 文字：余额
		UIHelper.e(leftBalance2, 350, 590, mode1);

		// 字体大小
		UIHelper.a(leftLine, 40, mode1);
		UIHelper.a(leftTitle, 40, mode1);
		UIHelper.a(leftAccount1, 34, mode1);
		UIHelper.a(leftAccount2, 34, mode1);
		UIHelper.a(leftPhone1, 34, mode1);
		UIHelper.a(leftPhone2, 34, mode1);
		UIHelper.a(leftBalance1, 34, mode1);
		UIHelper.a(leftBalance2, 34, mode1);

		// 左侧数值文字排在最宽的标签文字之后
		int w1 = ViewUtil.measureWidth(leftAccount1);
		int w2 = ViewUtil.measureWidth(leftPhone1);
		int w3 = ViewUtil.measureWidth(leftBalance1);
		int w = Math.max(w1, Math.max(w2, Math.max(w3, 0)))
				+ UIHelper.c(245, mode1);
		UIHelper.e(leftAccount2, w);
		UIHelper.e(leftPhone2, w);
		UIHelper.e(leftBalance2, w);

		// 右边竖线矩形
		UIHelper.c(rightLine, 730, 290, 1, 40, mode1);

		// 文字：标题
		UIHelper.e(rightTitle, 760, 280, mode1);

		// 文字“账号：”
		UIHelper.e(rightAccount1, 760, 410, mode1);

		// 文字：账号
		UIHelper.e(rightAccount2, 920, 410, mode1);

		// 文字“充值金额：”
		UIHelper.e(rightAmount, 760, 500, mode1);

		// radio 5
		UIHelper.e(radio5, 920, 500, mode1);

		// radio 10
		UIHelper.e(radio10, 1180, 500, mode1);

		// radio 20
		UIHelper.e(radio20, 1440, 500, mode1);

		// radio 50
		UIHelper.e(radio50, 920, 590, mode1);

		// radio 100
		UIHelper.e(radio100, 1180, 590, mode1);

		// radio 200
		UIHelper.e(radio200, 1440, 590, mode1);

		// “下一步”按钮矩形区域
		width = 250;
		height = 80;
		UIHelper.c(nextButton, 920, 730, width, height, mode1);
		
		// 字体尺寸
		UIHelper.a(rightLine, 40, mode1);
		UIHelper.a(rightTitle, 40, mode1);
		UIHelper.a(rightAccount1, 34, mode1);
		UIHelper.a(rightAccount2, 34, mode1);
		UIHelper.a(rightAmount, 34, mode1);
		UIHelper.a(radio5, 34, mode1);
		UIHelper.a(radio10, 34, mode1);
		UIHelper.a(radio20, 34, mode1);
		UIHelper.a(radio50, 34, mode1);
		UIHelper.a(radio100, 34, mode1);
		UIHelper.a(radio200, 34, mode1);
		UIHelper.a(nextButton, 40, mode1);
		
		// 提示信息
		width = 1820;
		left = (UIHelper.c() - width) / 2;
		top= 860;
		UIHelper.c(feedbackLabel, left, top, width, -2, mode1);
		UIHelper.a(feedbackLabel, 38, mode1);
	}

	/**
	 * Changes only the first button's label, to the currency symbol plus 0.01; the other five keep
	 * theirs.
	 */
	private void setDefaultAmount() {
		if (radio5 != null) {
			String amount = "0.01";
			radio5.setText(AccountManager.CURRENCY_SYMBOL + amount);
		}
	}

	/**
	 * The first amount defaults to 5 when AppConfig.environment is 3 and to 0.01 otherwise. A
	 * String payload in the layer parameters replaces it, while a payload of any other type is
	 * ignored.
	 */
	private void updateAmountFromParams() {
		ActionPayload payload = getLayerParams();
		String amount = AppConfig.environment == 3
				? "5"
				: "0.01";
		if (payload != null && payload.data != null
				&& (payload.data instanceof String)) {
			amount = (String) payload.data;
		}
		if (radio5 != null) {
			radio5.setText(AccountManager.CURRENCY_SYMBOL + amount);
		}
	}

	private void updateBalanceText() {
		// 账户余额
		if(leftBalance2 != null) {
			AccountManager mgr = AccountManager.getInstance();
			// The text reads full-width colon, currency symbol, then balance; highlightText then
			// paints the colon in 0xffc9cbcc.
			leftBalance2.setText("：" + AccountManager.CURRENCY_SYMBOL
					+ mgr.getBalance());
			String[] keywords = new String[] { "：" };
			int color = 0xffc9cbcc;
			ViewUtil.highlightText(leftBalance2, color, keywords);
		}
	}

	@Override
	protected void onViewReady() {
		// 通过id获取控件
		tagLine = findView(IdRes.imageTagLine);
		tagBackground = findTextView(IdRes.lblTagBackground);
		topupLabel = findTextView(IdRes.lblTopup);
		background = findView(IdRes.imageBackground);
		feedbackLabel = findTextView(IdRes.lblFeedback);
		line = findView(IdRes.lblLine);
		leftLine = findTextView(IdRes.lblLLine);
		leftTitle = findTextView(IdRes.lblLTitle);
		leftAccount1 = findTextView(IdRes.lblLAccount1);
		leftAccount2 = findTextView(IdRes.lblLAccount2);
		leftPhone1  =findTextView(IdRes.lblLPhone1);
		leftPhone2 = findTextView(IdRes.lblLPhone2);
		leftBalance1 = findTextView(IdRes.lblLBalance1);
		leftBalance2 = findTextView(IdRes.lblLBalance2);
		rightLine = findTextView(IdRes.lblRLine);
		rightTitle = findTextView(IdRes.lblRTitle);
		rightAccount1 = findTextView(IdRes.lblRAccount1);
		rightAccount2 = findTextView(IdRes.lblRAccount2);
		rightAmount = findTextView(IdRes.lblRAmount);
		radio5 = (RadioButton) findView(IdRes.rb5);
		radio10 = (RadioButton) findView(IdRes.rb10);
		radio20 = (RadioButton) findView(IdRes.rb20);
		radio50 = (RadioButton) findView(IdRes.rb50);
		radio100 = (RadioButton) findView(IdRes.rb100);
		radio200 = (RadioButton) findView(IdRes.rb200);
		nextButton = findButton(IdRes.btnNext);
		nextButton.setOnClickListener(this);

		// 根据当前分辨率布局子控件
		layoutViews5();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Texts are refreshed only once the base class's ready flag is set, because the view
		// fields are bound in onViewReady.
		if (ready) {
			updateAmountFromParams();

			// 设置账户内容
			AccountManager mgr = AccountManager.getInstance();
			if(leftPhone2 != null) {
				leftPhone2
						.setText("：" + mgr.getPhone());
			}
			
			updateBalanceText();

			// 默认选中第一个金额
			if(radio5 != null) {
				// Checking radio5 runs onCheckedChanged only once onShow has attached the
				// listeners.
				radio5.setChecked(true);
			}

			// 焦点移到下一步按钮
			if(nextButton != null) {
				nextButton.requestFocus();
			}
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		
		ViewHelper.setBackgroundWithBlueButton(nextButton);

		// 隐藏加载图标
		setLoadingVisible(false);

		// 获取用户信息
		UserManager mgr = UserManager.getInstance();
		
		// 提示信息
		if (feedbackLabel != null) {
			// The hint is written only for a non-empty user name, with that name highlighted in
			// 0xff2d9fff; otherwise the label keeps its previous text.
			String accountCode = AccountManager.getInstance().getUserName();
			if (!StringUtils.isEmpty(accountCode)) {
				Context context = getContext();
				String text = context.getString(StringIds.usertopup_hint,
						accountCode);
				feedbackLabel.setText(text);
				ViewUtil.highlightText(feedbackLabel, 0xff2d9fff,
						new String[] { accountCode });
			}
		}

		if (leftPhone2 != null) {
			leftPhone2.setText("："
					+ AccountManager.getInstance().getPhone());
		}

		if (leftAccount2 != null) {
			leftAccount2.setText("：" + mgr.getAccountId());
		}

		updateBalanceText();

		if (rightAccount2 != null) {
			rightAccount2.setText(mgr.getAccountId());
		}

		// 设置充值金额
		if (AppConfig.environment == 3) {
			if (radio5 != null) {
				radio5.setText(AccountManager.CURRENCY_SYMBOL + "5");
			}
			if (radio10 != null) {
				radio10.setText(AccountManager.CURRENCY_SYMBOL + "10");
			}
			if (radio20 != null) {
				radio20.setText(AccountManager.CURRENCY_SYMBOL + "20");
			}
			if (radio50 != null) {
				radio50.setText(AccountManager.CURRENCY_SYMBOL + "50");
			}
			if (radio100 != null) {
				radio100.setText(AccountManager.CURRENCY_SYMBOL + "100");
			}
			if (radio200 != null) {
				radio200.setText(AccountManager.CURRENCY_SYMBOL + "200");
			}
		} else {
			if (radio5 != null) {
				radio5.setText(AccountManager.CURRENCY_SYMBOL + "0.01");
			}
			if (radio10 != null) {
				radio10.setText(AccountManager.CURRENCY_SYMBOL + "1");
			}
			if (radio20 != null) {
				radio20.setText(AccountManager.CURRENCY_SYMBOL + "5");
			}
			if (radio50 != null) {
				radio50.setText(AccountManager.CURRENCY_SYMBOL + "10");
			}
			if (radio100 != null) {
				radio100.setText(AccountManager.CURRENCY_SYMBOL + "20");
			}
			if (radio200 != null) {
				radio200.setText(AccountManager.CURRENCY_SYMBOL + "50");
			}
		}

		// 从参数中更新默认金额
		updateAmountFromParams();

		// 初始化
		final RadioButton[] radios = new RadioButton[] { radio5, radio10,
				radio20, radio50, radio100, radio200 };
		Resources res = getResources();
		for (int i = 0; i < radios.length; i++) {
			final RadioButton rb = radios[i];
			if (rb != null) {
				// Each radio gets radiobutton_bg on its left. Bounds come from the drawable's
				// minimum size because setCompoundDrawables needs bounds to draw, and the default
				// button and background are cleared so only this drawable shows.
				Drawable topDrawable = res.getDrawable(DrawableRes.radiobutton_bg);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                rb.setCompoundDrawables(topDrawable, null, null, null);

                ViewHelper.setBackground(rb, (Drawable)null);
                rb.setButtonDrawable(android.R.color.transparent);

				// Listeners are attached before radio5 is checked below, so that check runs
				// onCheckedChanged and colors the selection.
				rb.setOnCheckedChangeListener(this);
			}
		}

		// 默认选中第一个金额
		if(radio5 != null) {
			radio5.setChecked(true);
		}

		// 焦点移到下一步按钮
		if(nextButton != null) {
			nextButton.requestFocus();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Clearing the parameters limits a passed amount to the showing it was set for.
		setLayerParams(null);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public int getLayerIndex() {
		return LAYER_INDEX;
	}

	@Override
	public int getLayoutResource() {
		return LayoutIds.layer_usertopupcash;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a newly checked button acts: it turns 0xfff9e509, and every other checked radio is
		// unchecked and turned white. Unchecking fires this listener again with isChecked false,
		// which does nothing, so the calls do not recurse.
		if (isChecked) {
			buttonView.setTextColor(0xfff9e509);

			// 取消其他radio选中
			final RadioButton[] radios = new RadioButton[] { radio5, radio10,
					radio20, radio50, radio100, radio200 };
			for (RadioButton rb : radios) {
				if (buttonView != rb && rb.isChecked()) {
					rb.setChecked(false);
					rb.setTextColor(0xffffffff);
				}
			}

			// 焦点移到下一步按钮
			if(nextButton != null) {
				nextButton.requestFocus();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The next button is the only view that onViewReady registers with this listener.
		if (v == nextButton) {
			submitOrder();
		}
	}

	/**
	 * 环境为3时，将默认用来充值的金额设置为0.01元
	 */
	public static void setTestAmount(Layer currentLayer) {
		// Acts only when environment is 3 and the given layer is this screen. It then sets the
		// first label to 0.01, replacing the 5 that onShow sets in that environment.
		if (AppConfig.environment == 3
				&& currentLayer != null
				&& (currentLayer instanceof UserTopupCashLayer)) {
			UserTopupCashLayer layer = (UserTopupCashLayer) currentLayer;
			if (layer != null) {
				layer.setDefaultAmount();
			}
		}
	}

	/**
	 * Static entry points let outside code refresh the balance text or run the pay-result handling
	 * for a status and message.
	 */
	public static void refreshBalance(UserTopupCashLayer layer) {
		layer.updateBalanceText();
	}
	
	public static void dispatchCallback(UserTopupCashLayer layer, int status,
			String message) {
		layer.onPayResult(status, message);
	}
}
