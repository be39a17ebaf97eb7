/*
 * Click listener that keeps an AliPayHelper but does nothing on click; showFailDialog uses it as
 * the confirm action.
 */
package unnamed;

import android.view.View;

class NoopClickListener implements View.OnClickListener
{	// 按钮点击监听
	final AliPayHelper helper;
	
	NoopClickListener(AliPayHelper helper)
	{	
		this.helper = helper;
	}
	
	@Override
	public void onClick(View v)
	{
	}
}
