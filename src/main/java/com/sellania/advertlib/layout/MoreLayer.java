package com.sellania.advertlib.layout;

import android.view.KeyEvent;
import android.view.View;

import unnamed.HandlerUtil;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.ViewIds3;

/**
 * Place 6, "more": five buttons that open the settings (601), about (602), customer service (603),
 * guide (604) and agreement (605) layers with message 11, as the other layers open theirs.
 */
public class MoreLayer extends Layer2 implements View.OnClickListener {

	public static final int LAYER_ID = 600;

	private static final int[] BUTTON_IDS = {ViewIds3.btnSetting, ViewIds3.btnAbout,
			ViewIds3.btnKefuxinxi, ViewIds3.btnZhinan, ViewIds3.btnAgreement};
	private static final int[] TARGET_IDS = {601, 602, 603, 604, 605};

	private View[] buttons;
	private View navMoreView;
	private View lastFocused;

	@Override
	public void onViewReady() {
		HandlerUtil.sendEmpty(null, 25);
		navMoreView = ImageCacheManager.getActivity().findViewById(ViewIds3.g_nav_more);
		buttons = new View[BUTTON_IDS.length];
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			buttons[i] = findView(BUTTON_IDS[i]);
			buttons[i].setOnClickListener(this);
			// Down from any button goes to the nav bar; onKey brings Up back to the button.
			buttons[i].setNextFocusDownId(ViewIds3.g_nav_more);
		}
	}

	@Override
	public void onShow2(int reason) {
		super.onShow2(reason);
		// Back from one of the opened layers: the button that opened it takes the focus again.
		if (reason == 1 && lastFocused != null) {
			lastFocused.requestFocus();
		}
	}

	@Override
	public void onFocusItem2(boolean left) {
		super.onFocusItem2(left);
		if (buttons != null) {
			buttons[left ? 0 : buttons.length - 1].requestFocus();
		}
	}

	@Override
	public boolean onKey(int keyCode) {
		if (buttons != null) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && buttons[0].isFocused()) {
				// Left of the first button is the mall, place 5.
				HandlerUtil.sendArgs(null, 26, 5, LAYER_ID);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i].isFocused()) {
						lastFocused = buttons[i];
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && navMoreView != null && navMoreView.isFocused()) {
				(lastFocused != null ? lastFocused : buttons[0]).requestFocus();
				return true;
			}
		}
		return super.onKey(keyCode);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < buttons.length; i++) {
			if (v == buttons[i]) {
				lastFocused = v;
				HandlerUtil.sendArg1(null, 11, TARGET_IDS[i]);
			}
		}
	}

	@Override
	public int getLayerId() {
		return LAYER_ID;
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.layer_more;
	}

	@Override
	protected String getLayerName() {
		return "MoreLayer";
	}
}
