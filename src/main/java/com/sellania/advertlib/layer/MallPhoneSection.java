/*
 * Asks for the mobile number that a purchase or exchange is delivered to, offering either the
 * number stored in the account or a new one. layoutViews sets up two alternative panels: one shows
 * the saved number with use and change buttons, the other has an input box with an OK button, and
 * all three buttons report to onClick. Each activate shows the saved panel when the account has a
 * number and otherwise the input panel, prefilled with the number accepted last. A chosen number
 * is written to the user session, and then the Runnable given to setAction runs if one was set.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.AccountManager;
import unnamed.AdvertMessenger;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewHelper;

/**
 * 用于填写接收兑现手机号的界面
 */
public class MallPhoneSection extends MallSection implements View.OnClickListener {

    /**
     * The saved and new panels are shown one at a time; activate and showPhoneHint switch them
     * between VISIBLE and GONE.
     */
    private View savedPhoneLayout, newPhoneLayout, textLayout, logoView;
    private TextView hintText, hintText2;

    private View savedInputLayout, newInputLayout;
    private TextView savedPhoneLabel, newPhoneLabel;

    private EditText phoneInput;
    private TextView savedPhoneText;

    private View buttonLayout;
    private Button useSavedButton, changeButton, okButton;

    /**
     * Runs after a number has been stored in the user session; while it is null a click stores the
     * number and the screen stays as it is.
     */
    private Runnable action;

    /**
     * 当前窗口内输入的手机号。
     */
    private static String lastPhoneNumber;

    public MallPhoneSection(int resourceId, Context context) {
        super(LayoutIds.section_mallphone, resourceId, context);
        layoutViews(context);
    }

    public MallPhoneSection(Context context) {
        super(context);
    }

    private void layoutViews(Context context) {
        // The title, and the two hints below, use the exchange strings when the section uses the
        // exchange layout.
        setTitle(isExchangeLayout() ?
                StringIds.mallphone_title_exchange :
                StringIds.mallphone_title);

        ZoomMode mode = ZoomMode.KeepHV;

        savedPhoneLayout = findView(IdRes.layout1);
        newPhoneLayout = findView(IdRes.layout2);
        textLayout = findView(IdRes.textLayout);
        logoView = findView(IdRes.theLogo);
        hintText = findTextView(IdRes.theHint);
        hintText2 = findTextView(IdRes.theHint2);

        // The hint row and the second hint share top 343, and both input rows share top 480,
        // because only one panel of each pair is visible at a time.
        UIHelper.setTop(textLayout, UIHelper.scaleY(343, mode));
        UIHelper.setTop(hintText2, UIHelper.scaleY(343, mode));
        UIHelper.setScaledSize(logoView, 87, 87, mode);
        UIHelper.setLeft(hintText, UIHelper.scaleX(44, mode));
        UIHelper.setTextSize(hintText, 50, mode);
        UIHelper.setTextSize(hintText2, 50, mode);

        savedInputLayout = findView(IdRes.inputLayout);
        newInputLayout = findView(IdRes.inputLayout2);
        savedPhoneLabel = findTextView(IdRes.lblPhone);
        newPhoneLabel = findTextView(IdRes.lblPhone2);
        savedPhoneText = findTextView(IdRes.txtPhone);
        phoneInput = (EditText) findView(IdRes.txtPhone2);

        UIHelper.setTop(savedInputLayout, UIHelper.scaleY(480, mode));
        UIHelper.setTop(newInputLayout, UIHelper.scaleY(480, mode));
        UIHelper.setLeft(savedPhoneText, UIHelper.scaleX(40, mode));
        UIHelper.setLeft(phoneInput, UIHelper.scaleX(40, mode));
        UIHelper.setScaledSize(savedPhoneText, 550, 80, mode);
        UIHelper.setScaledSize(phoneInput, 550, 80, mode);
        UIHelper.setTextSize(savedPhoneLabel, 50, mode);
        UIHelper.setTextSize(newPhoneLabel, 50, mode);
        UIHelper.setTextSize(savedPhoneText, 48, mode);
        UIHelper.setTextSize(phoneInput, 48, mode);
        // Adds a scaled 20 of padding on the left and right while keeping the existing top and
        // bottom padding, the same for the shown number and the input.
        savedPhoneText.setPadding(UIHelper.scaleWidth(20, mode),
                savedPhoneText.getPaddingTop(), UIHelper.scaleWidth(20, mode),
                savedPhoneText.getPaddingBottom());
        phoneInput.setPadding(UIHelper.scaleWidth(20, mode),
                phoneInput.getPaddingTop(), UIHelper.scaleWidth(20, mode),
                phoneInput.getPaddingBottom());

        buttonLayout = findView(IdRes.buttonLayout);
        useSavedButton = findButton(IdRes.btnYes);
        changeButton = findButton(IdRes.btnNo);
        okButton = findButton(IdRes.btnOK);

        float buttonRadius = UIHelper.scaleFloat(6f);
        Resources resources = context.getResources();
        // The saved panel's button row and the OK button share top 724; the change button is
        // offset left by 192 inside its row.
        UIHelper.setTop(buttonLayout, UIHelper.scaleY(724, mode));
        UIHelper.setTop(okButton, UIHelper.scaleY(724, mode));
        UIHelper.setLeft(changeButton, UIHelper.scaleX(192, mode));
        // All three buttons get the same 260x80 size, a rounded state drawable built from a white
        // and a blue layer, and this section as click listener, so onClick tells them apart by
        // identity.
        for (Button button : new Button[] {useSavedButton, changeButton, okButton}) {
            UIHelper.setScaledSize(button, 260, 80, mode);
            ViewHelper.setBackground(button, ViewHelper.createStateDrawable(resources,
                    UIHelper.roundRectDrawable(0xffffffff, buttonRadius),
                    UIHelper.roundRectDrawable(0xff6c84c2, buttonRadius)));
            UIHelper.setTextSize(button, 60, mode);
            button.setOnClickListener(this);
        }

        hintText.setText(isExchangeLayout() ? StringIds.mallphone_hint_exchange : StringIds.mallphone_hint);
        hintText2.setText(isExchangeLayout() ? StringIds.mallphone_hint2_exchange : StringIds.mallphone_hint2);

        // 已保存的手机号不可编辑
        savedPhoneText.setKeyListener(null);
    }

    /**
     * 显示填写新手机号的界面
     */
    private void showPhoneHint() {
        // Reached from activate when the account has no number and from the change button.
        UIHelper.setVisibility(savedPhoneLayout, View.GONE);
        UIHelper.setVisibility(newPhoneLayout, View.VISIBLE);

        // Both views are null with the context-only constructor, and the block is then skipped.
        if (phoneInput != null && okButton != null) {
            phoneInput.setText(lastPhoneNumber);

            // With no remembered number focus goes to the empty input; otherwise it goes to OK, so
            // the prefilled number can be confirmed with one press.
            if (StringUtils.isEmpty(lastPhoneNumber)) {
                phoneInput.requestFocus();
            } else {
                okButton.requestFocus();
            }
        }
    }

    @Override
    public void activate() {
        super.activate();

        // The account's stored number decides which panel appears; an empty one leads to the input
        // panel.
        String oldPhone = AccountManager.getInstance().getMobile();

        if (!StringUtils.isEmpty(oldPhone)) {
            UIHelper.setVisibility(savedPhoneLayout, View.VISIBLE);
            UIHelper.setVisibility(newPhoneLayout, View.GONE);

            if (savedPhoneText != null && useSavedButton != null) {
                savedPhoneText.setText(oldPhone);
                useSavedButton.requestFocus();
            }
        } else {
            showPhoneHint();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Checks run in order: empty text first, then format through ViewHelper.isValidPhone,
            // and only a number that passes both is accepted.
            String phone = phoneInput.getText().toString();

            if (StringUtils.isEmpty(phone)) {
                // Clears the box before refocusing it, then reports the empty-number hint through
                // AdvertMessenger.
                phoneInput.setText("");
                phoneInput.requestFocus();

                AdvertMessenger.sendMessage(null, 15, StringIds.mallphone_phone_hint);
            } else if (!ViewHelper.isValidPhone(phone)) {
                // An invalid number is left in the box so it can be corrected.
                phoneInput.requestFocus();
                AdvertMessenger.sendMessage(null, 15, StringIds.mallphone_phone_wrong);
            } else {
                // Only an accepted number is remembered; the field is static, so a later instance
                // prefills it in showPhoneHint.
                lastPhoneNumber = phone;
                UserSession.getInstance().setMobile(phone);

                if (action != null) action.run();
            }
        } else if (v == useSavedButton) {
            // Reads the account number again at click time; activate filled the shown text from
            // the same getter.
            String phone = AccountManager.getInstance().getMobile();
            UserSession.getInstance().setMobile(phone);

            if (action != null) action.run();
        } else if (v == changeButton) {
            // Switches to the input panel without storing anything; the saved number stays in the
            // account.
            showPhoneHint();
        }
    }

    /**
     * Replaces any earlier action; pass null to stop clicks from continuing past this screen.
     */
    public void setAction(Runnable action) {
        this.action = action;
    }
}
