/*
 * Handler that casts each message's obj to ProtoResponse and passes it to the owning client's
 * listener on the handler's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ProtoResultHandler extends Handler
{
	final ProtoClient  owner;

	ProtoResultHandler(ProtoClient this_)
	{
		owner = this_;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		Object obj = msg.obj;
		owner.callback.onResponse((ProtoResponse) obj);
	}

}
