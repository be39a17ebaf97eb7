/*
 * When the dialog is cancelled, cancels the activity's pending pay task, if there is one.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.onlinepay.MainActivity;

/**
 * dialog监听类
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener
{
    /**
     * Activity
     */
    final MainActivity owner;

	/**
	 * 构造函数
     * @param activity 主Activity
	 */
	public DialogCancelListener(MainActivity activity)
	{
		this.owner = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
        if (MainActivity.getPayTask(owner) != null)
        {
        	MainActivity.getPayTask(owner).cancel();
        	// Clearing the task afterwards makes a repeated cancel a no-op.
        	MainActivity.setPayTask(owner, null);
        }
	}
}
