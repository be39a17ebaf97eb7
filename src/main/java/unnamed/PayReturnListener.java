/*
 * Callback pair for a pay HTTP task, told when it starts and when it returns a result.
 */
package unnamed;

import android.content.Context;

import com.sellania.pay.util.ReturnInfo;

public interface PayReturnListener{
	public void onStart(Context context);
	public void onReturn(ReturnInfo returnInfo);
}
