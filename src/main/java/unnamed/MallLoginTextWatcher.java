/*
 * Switches the section's action-button label as the input text changes. The three labels are read
 * from resources on the first change and cached.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sellania.advertlib.layout.MallLoginSection;

/**
 * 输入框文本监听处理
 */
public class MallLoginTextWatcher implements TextWatcher

{ final MallLoginSection section;
public MallLoginTextWatcher(MallLoginSection section) {
		super();
		this.section = section;
	} 
		private String sendText;
		private String sendAgainText;
		private String loginText;
		
		/**
		 * 文本改变时调整按钮文字
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (sendText == null) {
				sendText = MallLoginSection.getResources(section).getString(StringResIds.user_login_send);
			}
			if (sendAgainText == null) {
				sendAgainText = MallLoginSection.getResources(section).getString(StringResIds.user_login_send_again);
			}
			if (loginText == null) {
				loginText = MallLoginSection.getResources(section).getString(StringResIds.user_login_login);
			}
			String btnText = MallLoginSection.getActionButton(section).getText().toString();
			// While the button shows the send label, edits leave it untouched. Otherwise,
			// non-empty text sets the login label, and empty text sets the send-again label unless
			// a countdown is running. Labels are compared case-insensitively, and each is set only
			// when it differs from the current one.
			if (!sendText.equalsIgnoreCase(btnText)) {
				if (!StringUtils.isBlank(s.toString())) {
					if (!loginText.equalsIgnoreCase(btnText)) {
						MallLoginSection.getActionButton(section).setText(loginText);
					}
				} else {
					if (!MallLoginSection.isCountingDown(section) && !sendAgainText.equalsIgnoreCase(btnText)) {
						MallLoginSection.getActionButton(section).setText(sendAgainText);
					}
				}
			}
		}

		/**
		 * 文本改变前动作
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// 空事件：文本改变前动作
		}

		/**
		 * 文本改变后动作
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// 空事件：文本改变后动作
		}
	}
