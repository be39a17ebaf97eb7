/*
 * Cancel-button handler for a message box that ends the flow as a user abort.
 */
package unnamed;

import android.view.View;

import com.sellania.onlinepay.MainActivity;

/**
 * 取消按钮监听
 */
public class AbortClickListener implements android.view.View.OnClickListener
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
	 * 构造函数
	 * @param activity 主Activity
	 * @param callback 提示框
	 */
	public AbortClickListener(MainActivity activity, MessageBox callback)
	{
		this.owner = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// The abort text is stored before the box is dismissed and before sendResultFor runs, so
		// the result sent back already carries it.
		MainActivity.setResultMessage(owner, owner.getResources().getString(R.string.main_userabort));
		this.callback.dismiss();  // Dismiss提示框
		MainActivity.sendResultFor(owner);
	}
}
