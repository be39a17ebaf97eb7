/*
 * When the dialog is cancelled, bumps the shared mobile request code so callbacks still holding
 * the old code ignore their results, then cancels the section's running task and clears it.
 */
package unnamed;

import android.content.DialogInterface;

import com.sellania.advertlib.layout.MallLoginSection;

/**
 * 对话框取消监听：作废当前请求并取消任务
 */
public class MallLoginCancelListener implements DialogInterface.OnCancelListener
{ final MallLoginSection section;

public MallLoginCancelListener(MallLoginSection section) {
		super();
		this.section = section;
	}
		
		/**
		 * 对话框取消处理
		 */
		@Override
		public void onCancel(DialogInterface dialog) {
			int requestCode = MallLoginSection.getMobileRequestCode();
			MallLoginSection.setMobileRequestCode(++requestCode);
			// 取消进行中的任务
			if (MallLoginSection.getTask(section) != null) {
				MallLoginSection.getTask(section).cancel();
				MallLoginSection.setTask(section, (HttpTask)null);
			}
		}
	}
