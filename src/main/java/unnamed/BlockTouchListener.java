/*
 * Consumes every touch event on its view by always returning true, so the event is not handled any
 * further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sellania.pay.fragment.AliQrcodeFragment;

public class BlockTouchListener implements View.OnTouchListener
{
	final AliQrcodeFragment fragment;
	
	public BlockTouchListener(AliQrcodeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
