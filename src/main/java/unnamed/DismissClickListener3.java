/*
 * Click handler that only closes its message box, without setting a result message or sending a
 * result to the activity, unlike the abort and confirm listeners.
 */
package unnamed;

import android.view.View;

import com.sellania.onlinepay.MainActivity;

/**
 * 关闭UI监听
 */
public class DismissClickListener3 implements android.view.View.OnClickListener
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
	public DismissClickListener3(MainActivity activity, MessageBox callback)
	{
	    this.owner = activity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v)
	{
        this.callback.dismiss();  // Dismiss提示框
	}
}
