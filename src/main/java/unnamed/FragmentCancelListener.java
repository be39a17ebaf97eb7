/*
 * When the dialog is cancelled, cancels the fragment's pending request task if one exists. It then
 * always calls onAborted so the fragment can react.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.pay.fragment.BaseFragment;

public class FragmentCancelListener implements DialogInterface.OnCancelListener
{
	final BaseFragment fragment;
	
	public FragmentCancelListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		//停止网络请求
		if( null != fragment.requestTask )
			fragment.requestTask.cancel();	
		
		fragment.onAborted();
	}
}
