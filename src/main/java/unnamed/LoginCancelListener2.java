package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.MallLoginSection;

/**
 * Cancelling the login dialog bumps the shared login request id, so LoginResponseHandler2 drops
 * the reply still in flight, and then posts message 4.
 */
public class LoginCancelListener2 implements DialogInterface.OnCancelListener {

	final MallLoginSection section;

	public LoginCancelListener2(MallLoginSection section) {
		this.section = section;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		MallLoginSection.setLoginRequestId( MallLoginSection.getLoginRequestId() + 1);
		HandlerUtil.sendEmpty(null, 4);
	}
}
