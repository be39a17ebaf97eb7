/*
 * Runs login-section UI updates on the handler's thread, dispatching on msg.what. Codes without a
 * case are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.MallLoginSection;

import golive.common.UIHelper;

/**
 * 界面消息处理
 */
public class MallLoginHandler extends Handler

{ final MallLoginSection section;
 
public MallLoginHandler(MallLoginSection section) {
		super();
		this.section = section;
	}

@Override
public void handleMessage(Message msg) {
		switch(msg.what) {
		// 更新发送状态
		case 3:
			// The send state changes only when arg1 matches the current send request code, so
			// messages from older requests are dropped.
			if (msg.arg1 == MallLoginSection.getSendRequestCode()) {
				MallLoginSection.setSendState(section, msg.arg1);
			}
			break;
		// 请求结束，恢复焦点并刷新验证码区域
		case 5:

			MallLoginSection.setTask(section, (HttpTask)null);
			// The input view is refocused only when the code area stays hidden. The code area's
			// visibility is then synced with the section's flag.
			if (!MallLoginSection.isCodeVisible(section) && MallLoginSection.getInputView(section) != null) {
				MallLoginSection.getInputView(section).requestFocus();
			}
			UIHelper.setVisible(MallLoginSection.getCodeLayout(section), MallLoginSection.isCodeVisible(section));
			break;
		// 焦点请求
		case 6:
			if (MallLoginSection.getInputView(section) != null) {
				MallLoginSection.getInputView(section).requestFocus();
			}
			break;
		// 关闭进度对话框
		case 7:
			UIHelper.dismissDialog(MallLoginSection.getProgressDialog(section));
			break;
		// 关闭验证码对话框
		case 8:
			UIHelper.dismissDialog(MallLoginSection.getCaptchaDialog(section));
			break;
		// 开始倒计时，10秒后再次处理
		case 9:
			MallLoginSection.startCountdown(section);
			// Removing before resending keeps at most one message 9 pending. Because each 9
			// schedules the next, the cycle repeats every 10 seconds until it is removed.
			GoliveViewUtils.removeMessage(MallLoginSection.getHandler(section), 9);
			HandlerUtil.sendEmptyDelayed(MallLoginSection.getHandler(section), 9, 10000L);
			break;
		// 倒计时步进
		case 10:
			MallLoginSection.tickCountdown(section);
			// A tick re-arms message 9 only while the section's SMS text is not blank.
			if (!StringUtils.isBlank(MallLoginSection.getSmsText(section))) {
				GoliveViewUtils.removeMessage(MallLoginSection.getHandler(section), 9);
				HandlerUtil.sendEmptyDelayed(MallLoginSection.getHandler(section), 9, 10000L);
			}
			break;
		// 重置表单
		case 11:
			MallLoginSection.resetForm(section);
			break;
		// 商品描述
		case 12:
			MallLoginSection.setProductDescription(section, msg.arg1, (String) msg.obj);
			break;
		}
	}
}
