/*
 * Handles the card input screen's submit button. It hides the soft keyboard using the button's
 * window token before calling checkAndSubmit, so the keyboard is already closed when the check or
 * request starts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.sellania.pay.fragment.KaPayInputFragment;

public class KaPayInputSubmitListener implements View.OnClickListener
{
	final KaPayInputFragment fragment;
	private final Button button;
	
	public KaPayInputSubmitListener(KaPayInputFragment fragment, Button button)
	{
		this.fragment = fragment;
		this.button = button;
	}
	
	@Override
	public void onClick(View v) 
	{
		//隐藏软键盘
		final InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(button.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					
		//数据检查
		KaPayInputFragment.checkAndSubmit(fragment);
	}
}
