/*
 * Confirm-button handler for a message box that either just closes the box or also ends the flow
 * by sending the activity's result.
 */
package unnamed;

import android.view.View;

import com.sellania.onlinepay.MainActivity;

/**
 * 确定按钮监听
 */
public class ConfirmClickListener implements android.view.View.OnClickListener
{
	/**
	 * Activity
	 */
	final MainActivity owner;
	/**
	 * 提示框
	 */
	private final MessageBox callback;
	/**
	 * 点击后是否结束界面
	 */
	private final boolean dismissOnClick;
	
	/**
	 * 构造函数
	 * @param activity 主Activity
	 * @param callback 提示框
	 * @param dismissOnClick 点击后是否结束界面
	 */
	public ConfirmClickListener(MainActivity activity, MessageBox callback, boolean dismissOnClick)
	{
		this.owner = activity;
		this.callback = callback;
		this.dismissOnClick = dismissOnClick;
	}
	
	@Override
	public void onClick(View v)
	{
        this.callback.dismiss();  // Dismiss提示框
		// With dismissOnClick false, only the box closes and the activity keeps running.
		if (this.dismissOnClick == true)
		{
			MainActivity.sendResultFor(owner);
		}
	}
}
