/*
 * Watches the code input of a LoginSection and keeps the section's login button label in step with
 * it. Non-empty input switches the label to the login text. Empty input switches it to the
 * send-again text, unless a code countdown is running. Nothing changes while the label reads the
 * send text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sellania.advertlib.layout.LoginSection;

/**
 * The Class LoginTextWatcher.
 */
public class LoginTextWatcher implements TextWatcher {

    /** The section. */
    final LoginSection section;

    private String sendText;
    private String sendAgainText;
    private String loginText;

    public LoginTextWatcher(LoginSection section) {
        this.section = section;
    }

    /** Switches the login button text as the watched text changes. */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The three labels are read from the section's resources on the first change and cached in
        // these fields for later calls.
        if (sendText == null) {
            sendText = LoginSection.getResourcesOf(section).getString(StringResIds.user_login_send);
        }
        if (sendAgainText == null) {
            sendAgainText = LoginSection.getResourcesOf(section).getString(StringResIds.user_login_send_again);
        }
        if (loginText == null) {
            loginText = LoginSection.getResourcesOf(section).getString(StringResIds.user_login_login);
        }
        String currentText = LoginSection.getBtnLogin(section).getText().toString();
        // Label comparisons ignore case; while the button shows the send text, input changes leave
        // it as is.
        if (sendText.equalsIgnoreCase(currentText)) {
            return;
        }
        if (!StringUtils.isBlank(s.toString())) {
            // setText is skipped when the label already reads the target text.
            if (loginText.equalsIgnoreCase(currentText)) {
                return;
            }
            LoginSection.getBtnLogin(section).setText(loginText);
        } else {
            // While the code countdown runs, clearing the input keeps whatever label the button
            // has.
            if (!LoginSection.isCodeCountingDown(section)) {
                if (sendAgainText.equalsIgnoreCase(currentText)) {
                    return;
                }
                LoginSection.getBtnLogin(section).setText(sendAgainText);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
