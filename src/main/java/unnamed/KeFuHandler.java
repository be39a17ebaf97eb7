/*
 * Handler for a KeFuLayer2 that matches only message code 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.KeFuLayer2;

public class KeFuHandler extends Handler {
	final KeFuLayer2 layer;

	public KeFuHandler(KeFuLayer2 layer) {
		this.layer = layer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// When obj is non-null it must be a String[], or the cast throws ClassCastException.
			// All other codes fall through and do nothing.
			if (msg.obj != null) {
				String[] fb = (String[])msg.obj;
			}
			break;
		}
	}
}
