/*
 * Background loop that fills each GridCell's result by passing the cell's key and index to the
 * callback's loadItems, then posts one message to the callback's handler. It stops early, and
 * posts nothing, once the owner's request id differs from the id this thread started with. The
 * message carries that request id in arg1 and the flags in arg2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ItemLoaderThread extends Thread
{
	final ItemLayoutManager owner;
	
	private int requestId, flags;
	private List items;
	private ItemLoadCallback callback;
	
	public ItemLoaderThread(ItemLayoutManager owner, int requestId, int flags, List items, ItemLoadCallback callback)
	{
		this.owner = owner;
		this.requestId = requestId;
		this.flags = flags;
		this.items = items;
		this.callback = callback;
	}
	
	public void run()
	{
		GridCell item;
		Handler handler;
		Message message;
		
		int msgWhat;
		int count, index;
		
		if(callback == null)
		{
			return;
		}
		
		// Checked before each cell, so a newer request halts loading between cells; null entries
		// are skipped.
		for(index = 0, count = items.size(); index < count && requestId == owner.getRequestId(); index++)
		{
			item = (GridCell)items.get(index);

			if(item != null)
			{
				item.result = callback.loadItems(item.key, item.index);
			}
		}
		
		if(requestId == owner.getRequestId())
		{
			handler = callback.getHandler();
			
			if(handler != null)
			{
				message = Message.obtain(handler);
				msgWhat = callback.getMessageWhat();
				message.what = msgWhat;
				message.arg1 = requestId;
				message.arg2 = flags;
				
				handler.sendMessage(message);
			}
		}
	}
}
