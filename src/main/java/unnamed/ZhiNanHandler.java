/*
 * Receives the image URL list that ZhiNanCallback posts as what 1 and passes it to showGuides,
 * then moves focus to the OK button when the layer has one; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.ZhiNanLayer;

import java.util.ArrayList;

public class ZhiNanHandler extends Handler {
	final ZhiNanLayer layer;
    public ZhiNanHandler(ZhiNanLayer parent) {
		layer = parent;
	}
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				layer.showGuides((ArrayList) msg.obj);
				if (ZhiNanLayer.getOkButton(layer) != null) {
					ZhiNanLayer.getOkButton(layer).requestFocus();
				}
				break;
		}
    }

}
