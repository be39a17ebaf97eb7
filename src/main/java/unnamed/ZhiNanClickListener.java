/*
 * Click listener for a ZhiNanLayer dialog that posts an empty what 4 message through HandlerUtil
 * with a null handler, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.ZhiNanLayer;

public class  ZhiNanClickListener implements View.OnClickListener {
	final ZhiNanLayer layer;
	public ZhiNanClickListener(ZhiNanLayer parent) {
		layer = parent;
	}
	@Override
    public void onClick(View view) {
    	HandlerUtil.sendEmpty(null, 4);
	}

}
