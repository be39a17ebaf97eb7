/*
 * Swaps the PayPal icon between its focused and normal bitmaps as the view gains or loses focus.
 * Both bitmaps are loaded through the shared BitmapCache using the fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sellania.pay.fragment.SelectPayFragment;

public class PayPalFocusListener implements View.OnFocusChangeListener 
{
	private final ImageView icon;
	final SelectPayFragment fragment;
	
	public PayPalFocusListener(SelectPayFragment fragment, ImageView icon)
	{
		this.fragment = fragment;
		this.icon = icon;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{
			icon.setImageBitmap(BitmapCache.getInstance().loadBitmapResource(DrawableRes2.paypal_focus, fragment.activity));
		}
		else
		{
			icon.setImageBitmap(BitmapCache.getInstance().loadBitmapResource(DrawableRes2.paypal_normal, fragment.activity));
		}
	}
}
