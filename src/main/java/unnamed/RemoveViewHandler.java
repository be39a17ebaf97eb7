/*
 * Counts down an animated removal. Each message 1 removes its view from the host table and
 * decrements pendingAnimations. When the count reaches zero, it removes the item at arg1 and sends
 * completeWhat to completeHandler. All messages then reach the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import golive.controls.GTable;

class RemoveViewHandler extends Handler {

	final ItemLayoutManager owner;

	RemoveViewHandler(ItemLayoutManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			View target = (View)msg.obj;
			// remove target from gtable
			((GTable)owner.host).removeItem(target);
			// at last, change list structure
			owner.pendingAnimations--;
			if (owner.pendingAnimations <= 0) {
				owner.removeItemAt(msg.arg1);
				if (owner.completeHandler != null) {
					Message m = new Message();
					m.what = owner.completeWhat;
					owner.completeHandler.sendMessage(m);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}
