/*
 * Runs the activity's steps on the handler's thread by message code: 0 starts the login, 1 the
 * wallet query, 2 the recharge request, and 3 ends the login by clearing the allow-exit flag and
 * hiding progress. Codes 4 to 8 show failure dialogs, and 20 ends the flow as a user abort. Code
 * 30 shows an install failure with the text in msg.obj, 31 opens the advert, and other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.onlinepay.MainActivity;

/**
 * 消息处理类
 */
public class MainHandler extends Handler
{
	/**
	 * Outer class instance.
	 */
	final MainActivity owner;
	
	/**
	 * Constructor.
	 * @param outer Outer class instance.
	 */
	public MainHandler(MainActivity outer)
	{
		this.owner = outer;
	}

	/**
	 * 处理消息
	 * @param msg 消息
	 */
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 0:				// 开始处理登录
			MainActivity.requestAccountInfoFor(owner);
			break;
		case 1:				// 开始查询钱包
			MainActivity.requestPaymentFor(owner);
			break;
		case 2:				// 登录成功
			MainActivity.requestRechargeFor(owner);
			break;
		case 3:				// 登录处理完成
			MainActivity.setAllowExit(owner, false);
			MainActivity.dismissProgressFor(owner);
			break;
		case 4:				// 登录返回值错误
		case 5:				// 查询钱包返回值错误
		case 6:
			MainActivity.showDialogFor(owner, owner.getResources().getString(R.string.main_loginfail), true);
			break;
		case 7:				// 传入参数非法
			MainActivity.showDialogFor(owner, owner.getResources().getString(R.string.main_Illegalparameter), true);
			break;
		case 8:				// 调接口出错
			MainActivity.showDialogFor(owner, owner.getResources().getString(R.string.callinteface_fail), false);
			break;
		case 20:			// 用户取消
			// Once message 3 has cleared the allow-exit flag, a later cancel message 20 does
			// nothing.
			if (MainActivity.isAllowExit(owner))
            {
            	MainActivity.dismissProgressFor(owner);
    			MainActivity.setResultMessage(owner, owner.getResources().getString(R.string.main_userabort));
    			MainActivity.sendResultFor(owner);
            }
			break;
		case 30:			// 安装零花钱失败
			MainActivity.showDialogFor(owner, "安装零花钱失败，原因：" + (String)msg.obj, false);
			break;
		case 31:			// 显示广告
            owner.onGotoAdvert(null);
			break;
		}
	}
}
