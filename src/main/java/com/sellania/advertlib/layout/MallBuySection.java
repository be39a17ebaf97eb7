/*
 * Shows an order confirmation for one product and submits it. setProduct fills the labels,
 * computes the total and the gold cap, then shows either the phone area for model-one goods or the
 * address area, which starts an address request. The user can unlock and edit the gold amount,
 * type a new phone, or pick an address from a button list; gotoExchange checks these and posts the
 * order request. Replies reach private state through helper callback classes that use the static
 * accessors at the bottom, and onExchangeResult passes the outcome to the success, pay or fail
 * callback given to setAction.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.Address;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BuySectionAddressCallback;
import unnamed.BuySectionAddressClickListener;
import unnamed.BuySectionCancelListener;
import unnamed.BuySectionExchangeCallback;
import unnamed.BuySectionHandler;
import unnamed.BuySectionImageListener;
import unnamed.GoliveViewUtils;
import unnamed.Goods;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.LayoutRes;
import unnamed.R;
import unnamed.ResultCallback2;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewIds2;

/**
 * 订单确认区：显示商品、颜色尺码、数量和总价，可用金币抵扣，实物商品选择收货地址，虚拟商品填写接收手机号，
 * 确认后提交订单。订单已用金币付清时直接成功，否则转到支付区。
 */
public final class MallBuySection extends MallSection implements View.OnClickListener {

    /**
     * The address request serial is static, so every instance shares it; a reply carrying an
     * older serial is dropped by BuySectionAddressCallback.
     */
    private static int addressRequestSerial = 0;

    // 订单请求序列号，取消进度对话框时递增
    private int exchangeSerial = 0;
    /**
     * In-flight order request; cleared when its result arrives and cancelled by cancelDialog.
     */
    private HttpTask exchangeTask;
    /**
     * Running address request; loadAddresses cancels it before starting another, so at most one is
     * kept.
     */
    private HttpTask addressTask;
    /**
     * Progress dialog for the order request; dismissed before a new one is shown and again when
     * the result arrives.
     */
    private ProgressDialog exchangeDialog;

    /**
     * Created in the constructor as a BuySectionHandler bound to this section and handed out
     * through getHandler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private Resources resources;

    /**
     * 回调：下单成功（订单号）、转到支付（订单信息）、下单失败（提示信息）、添加地址（"0"表示已登录）
     */
    private ResultCallback2 successAction;
    private ResultCallback2 payAction;
    private ResultCallback2 failAction;
    private ResultCallback2 addressAction;

    private Goods product;
    /**
     * Sent unchanged in the order request and multiplied into totalPrice and maxGold.
     */
    private int quantity;
    private String colorId;
    private String sizeId;
    /**
     * Product price times quantity; updateCash and the pay amount subtract gold from it.
     */
    private float totalPrice;
    // 本单最多可用的金币数
    private int maxGold;
    // 虚拟商品的接收手机号
    private String phone;

    /**
     * Filled through setAddressList; null and empty both show the no-address hint in
     * showAddressList.
     */
    private ArrayList<Address> addressList;
    /**
     * Cleared by each setProduct; gotoExchange refuses a physical order while it is null and sends
     * its id otherwise.
     */
    private Address selectedAddress;

    /**
     * One listener shared by every address button; each button carries its Address as the view
     * tag.
     */
    private View.OnClickListener addressClickListener = new BuySectionAddressClickListener(this);

    private View imageColor;
    private ImageView productImage;
    private View imageLoading;
    private View buyLayout;
    private TextView nameLabel;
    private TextView colorLabel;
    private TextView sizeLabel;
    private TextView totalLabel;
    private View goldLayout;
    private EditText goldInput;
    private Button changeGoldButton;
    private TextView rmbLabel;
    private TextView receiveHint;
    private View rightBackground;
    private View phoneLayout;
    private View defaultPhoneView;
    private TextView defaultPhoneLabel;
    private Button changePhoneButton;
    private View inputPhoneView;
    private TextView inputPhoneLabel;
    private EditText phoneInput;
    private Button inputPhoneButton;
    private View addressLayout;
    private View addressView;
    private View selectedAddressView;
    private TextView addressNameLabel;
    private TextView addressPhoneLabel;
    private TextView addressDetailsLabel;
    private Button changeAddressButton;
    private View emptyAddressView;
    private TextView emptyAddressHint;
    private LinearLayout addressListView;
    private Button addAddressButton;
    private View loadingView;
    private Button buyButton;

    /**
     * resources must be set here because setProduct, showPhone and updateCash all read strings
     * through it.
     */
    public MallBuySection(Context context) {
        super(LayoutRes.mall_buy, LAYOUT_NORMAL, context);

        handler = new BuySectionHandler(this);
        resources = context.getResources();

        setTitle(StringResIds.item_buy_title);
        initViews();
    }

    private void initViews() {
        final UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;

        imageColor = findView(ViewIds2.bgImageColor);
        productImage = findImageView(ViewIds2.imgProduct);
        imageLoading = findView(ViewIds2.loadingImage);
        // Picture box, product image and spinner share one frame: the image sits 20 in from each
        // side of the 700 box (140 = 120 + 20, 660 = 700 - 40), and the 120 spinner is centred,
        // since 410 + 60 = 120 + 350.
        UIHelper.zoomAndApplyRect2(imageColor, 120, 200, 700, 700, mode);
        UIHelper.zoomAndApplyRect2(productImage, 140, 220, 660, 660, mode);
        UIHelper.zoomAndApplyRect2(imageLoading, 410, 490, 120, 120, mode);

        buyLayout = findView(ViewIds2.buyLayout);
        nameLabel = findTextView(ViewIds2.lblProductName);
        colorLabel = findTextView(ViewIds2.lblColor);
        sizeLabel = findTextView(ViewIds2.lblSize);
        totalLabel = findTextView(ViewIds2.lblTotal);
        goldLayout = findView(ViewIds2.goldLayout);
        goldInput = (EditText) findView(ViewIds2.txtGold);
        changeGoldButton = findButton(ViewIds2.btnChangeGold);
        rmbLabel = findTextView(ViewIds2.lblRmb);
        receiveHint = findTextView(ViewIds2.lblReceiveHint);
        UIHelper.zoomAndApplyRect2(buyLayout, 900, 190, 880, -2, mode);
        UIHelper.zoomSize3(goldInput, 160, 64, mode);
        UIHelper.zoomSize3(changeGoldButton, 240, 64, mode);
        UIHelper.zoomTextSize(nameLabel, 40, mode);
        UIHelper.zoomTextSize(colorLabel, 30, mode);
        UIHelper.zoomTextSize(sizeLabel, 30, mode);
        UIHelper.zoomTextSize(totalLabel, 30, mode);
        UIHelper.zoomTextSize(goldInput, 30, mode);
        UIHelper.zoomTextSize(changeGoldButton, 26, mode);
        UIHelper.zoomTextSize(rmbLabel, 30, mode);
        UIHelper.zoomTextSize(receiveHint, 28, mode);

        rightBackground = findView(ViewIds2.bgRight);
        // Drawn behind the phone and address areas, which sit 20 in from its sides and 10 in from
        // its top and bottom.
        UIHelper.zoomAndApplyRect2(rightBackground, 900, 600, 880, 260, mode);

        phoneLayout = findView(ViewIds2.phoneLayout);
        defaultPhoneView = findView(ViewIds2.defaultPhone);
        defaultPhoneLabel = findTextView(ViewIds2.lblDefaultPhone);
        changePhoneButton = findButton(ViewIds2.btnChangePhone);
        inputPhoneView = findView(ViewIds2.inputPhone);
        inputPhoneLabel = findTextView(ViewIds2.lblInputPhone);
        phoneInput = (EditText) findView(ViewIds2.txtInputPhone);
        inputPhoneButton = findButton(ViewIds2.btnInputPhone);
        // phoneLayout and addressLayout get the same rectangle; setProduct shows only one of them
        // at a time.
        UIHelper.zoomAndApplyRect2(phoneLayout, 920, 610, 840, 240, mode);
        UIHelper.zoomSize3(changePhoneButton, 200, 64, mode);
        UIHelper.zoomSize3(phoneInput, 360, 64, mode);
        UIHelper.zoomSize3(inputPhoneButton, 160, 64, mode);
        UIHelper.zoomTextSize(defaultPhoneLabel, 30, mode);
        UIHelper.zoomTextSize(changePhoneButton, 26, mode);
        UIHelper.zoomTextSize(inputPhoneLabel, 28, mode);
        UIHelper.zoomTextSize(phoneInput, 30, mode);
        UIHelper.zoomTextSize(inputPhoneButton, 26, mode);

        addressLayout = findView(ViewIds2.addressLayout);
        addressView = findView(ViewIds2.daLayout);
        selectedAddressView = findView(ViewIds2.daAddress);
        addressNameLabel = findTextView(ViewIds2.daName);
        addressPhoneLabel = findTextView(ViewIds2.daPhone);
        addressDetailsLabel = findTextView(ViewIds2.daAddress2);
        changeAddressButton = findButton(ViewIds2.btnChangeAddress);
        emptyAddressView = findView(ViewIds2.iaLayout);
        emptyAddressHint = findTextView(R.id.iaHint);
        addressListView = (LinearLayout) findView(ViewIds2.iaList);
        addAddressButton = findButton(ViewIds2.btnAddAddress);
        UIHelper.zoomAndApplyRect2(addressLayout, 920, 610, 840, 240, mode);
        UIHelper.zoomSize3(changeAddressButton, 240, 64, mode);
        UIHelper.zoomSize3(addAddressButton, 240, 64, mode);
        UIHelper.zoomTextSize(addressNameLabel, 28, mode);
        UIHelper.zoomTextSize(addressPhoneLabel, 28, mode);
        UIHelper.zoomTextSize(findTextView(ViewIds2.daAddress1), 28, mode);
        UIHelper.zoomTextSize(addressDetailsLabel, 28, mode);
        UIHelper.zoomTextSize(changeAddressButton, 26, mode);
        UIHelper.zoomTextSize(emptyAddressHint, 28, mode);
        UIHelper.zoomTextSize(addAddressButton, 26, mode);

        loadingView = findView(ViewIds2.loading);
        UIHelper.zoomAndApplyRect2(loadingView, 1290, 680, 100, 100, mode);

        buyButton = findButton(ViewIds2.btnBuy);
        UIHelper.zoomAndApplyRect2(buyButton, 1202, 870, 275, 84, mode);
        UIHelper.zoomTextSize(buyButton, 36, mode);

        GoliveViewUtils.setButtonBackground(changeGoldButton);
        GoliveViewUtils.setButtonBackground(changePhoneButton);
        GoliveViewUtils.setButtonBackground(inputPhoneButton);
        GoliveViewUtils.setButtonBackground(changeAddressButton);
        GoliveViewUtils.setButtonBackground(addAddressButton);
        GoliveViewUtils.setButtonBackground(buyButton);

        // All six buttons share onClick, which tells them apart by comparing view identity.
        changeGoldButton.setOnClickListener(this);
        changePhoneButton.setOnClickListener(this);
        inputPhoneButton.setOnClickListener(this);
        changeAddressButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * @param successAction 订单已付清时调用，参数为订单号
     * @param payAction 需要支付时调用，参数为订单信息（Bundle，另加 rmb 待付金额）
     * @param failAction 下单失败时调用，参数为提示信息，可能为 null
     * @param addressAction 添加收货地址时调用，参数为 "0"（已登录）或 "1"
     */
    public void setAction(ResultCallback2 successAction, ResultCallback2 payAction, ResultCallback2 failAction,
            ResultCallback2 addressAction) {
        // Any callback may be null; every call site checks before calling it.
        this.successAction = successAction;
        this.payAction = payAction;
        this.failAction = failAction;
        this.addressAction = addressAction;
    }

    /**
     * 设置要购买的商品及数量、颜色、尺码，每次进入确认区时调用
     */
    public void setProduct(Goods item, int quantity, String colorId, String colorName, String sizeId,
            String sizeName) {
        this.product = item;
        this.quantity = quantity;
        this.colorId = colorId;
        this.sizeId = sizeId;
        // Cleared before the null check, so an address picked for an earlier product is never
        // submitted unless set again through setSelectedAddress.
        this.selectedAddress = null;
        // With a null item the fields are still stored but the labels keep their old text, and
        // gotoExchange then returns at once.
        if (item == null) {
            return;
        }

        DecimalFormat format = new DecimalFormat("0.00");
        // Example: a price of 12.5 and a quantity of 3 give 37.5, shown as 37.50 by the "0.00"
        // format.
        totalPrice = item.currentPrice * quantity;
        nameLabel.setText(item.name);
        colorLabel.setText(resources.getString(StringResIds.item_buy_color) + colorName);
        sizeLabel.setText(resources.getString(StringResIds.item_buy_size) + sizeName);
        totalLabel.setText(resources.getString(StringResIds.item_buy_total) + UserSession.currencySymbol
                + format.format(totalPrice) + " (" + quantity + item.getUnit() + ")");

        // 金币最多抵扣每件的抵扣额乘以数量，且不超过用户现有金币；默认全部用上
        maxGold = (int) Math.min(item.deductionPrice * quantity, UserSession.getInstance().getGoldAmount());
        // The int cast truncates and the clamp covers a negative deduction or balance. Example:
        // deduction 2.5 times 3 is 7.5, with 100 gold on hand the cap is 7; with only 5 gold it is
        // 5.
        if (maxGold < 0) {
            maxGold = 0;
        }
        // With no deduction the gold row is hidden, and gotoExchange then sends 0 gold and the pay
        // amount ignores the input.
        UIHelper.setVisible(goldLayout, item.deductionPrice > 0.0f);
        // The input starts locked at the cap, and the gold button's first label offers to change
        // it.
        goldInput.setText(String.valueOf(maxGold));
        goldInput.setEnabled(false);
        changeGoldButton.setText(StringResIds.item_buy_change_gold1);
        updateCash();

        // 商品图
        productImage.setImageBitmap(null);
        // Picture source: the cover if not blank, else the first poster, else none; the spinner is
        // shown only when there is a URL, and the listener gets this section so it can reach the
        // spinner through getImageView.
        String url = !StringUtils.isBlank(item.cover) ? item.cover
                : item.posters.isEmpty() ? null : (String) item.posters.get(0);
        UIHelper.setVisible(imageLoading, !StringUtils.isBlank(url));
        if (!StringUtils.isBlank(url)) {
            ImageLoader.getInstance().displayImage(url, productImage, ImageCacheManager.getDisplayOptions(),
                    new BuySectionImageListener(this));
        }

        // 影视类商品发送到手机，其他商品寄送到收货地址
        boolean virtual = item.isModelOne();
        receiveHint.setText(virtual ? StringResIds.item_buy_hint2 : StringResIds.item_buy_hint1);
        UIHelper.setVisible(phoneLayout, virtual);
        UIHelper.setVisible(addressLayout, !virtual);
        if (virtual) {
            // A blank stored phone opens the input view straight away instead of showing an empty
            // number.
            phone = UserSession.getInstance().getPhoneNumber();
            showPhone(StringUtils.isBlank(phone));
        } else {
            // Shows the address view with the selected address, change button and list panel
            // hidden until the address reply arrives.
            UIHelper.setVisible(addressView, true);
            UIHelper.setVisible(selectedAddressView, false);
            UIHelper.setVisible(changeAddressButton, false);
            UIHelper.setVisible(emptyAddressView, false);
            loadAddresses();
        }

        buyButton.requestFocus();
    }

    /**
     * 地址区关闭后重新加载地址列表，新添加的地址因此可以选择
     */
    public void close() {
        // Reloads so that an address added while away can be picked; focus goes to the change
        // button when it is showing, else to buy.
        UIHelper.setVisible(emptyAddressView, false);
        UIHelper.setVisible(addressView, true);
        loadAddresses();
        if (changeAddressButton.isShown()) {
            changeAddressButton.requestFocus();
        } else {
            buyButton.requestFocus();
        }
    }

    private void updateCash() {
        // Text that does not parse counts as 0, so the full total is shown. Example: total 37.50
        // with 10 gold gives 27.50; gold above the total clamps the cash to 0.00.
        int gold = AppUtils.parseInt(goldInput.getText().toString(), 0);
        float cash = totalPrice - gold;
        if (cash < 0.0f) {
            cash = 0.0f;
        }
        rmbLabel.setText(resources.getString(StringResIds.item_buy_rmb) + UserSession.currencySymbol
                + new DecimalFormat("0.00").format(cash));
    }

    /**
     * @param input 为 true 时显示手机号输入框，否则显示当前手机号
     */
    private void showPhone(boolean input) {
        // Exactly one of the two phone views is visible after each call.
        UIHelper.setVisible(defaultPhoneView, !input);
        UIHelper.setVisible(inputPhoneView, input);
        if (input) {
            inputPhoneLabel.setText(resources.getString(StringResIds.item_buy_phone_input_hint1) + " "
                    + resources.getString(StringResIds.item_buy_phone_input_hint2));
            // Pre-filled with the current phone, which may be blank.
            phoneInput.setText(phone);
            phoneInput.requestFocus();
        } else {
            defaultPhoneLabel.setText(resources.getString(StringResIds.item_buy_phone_hint) + ": " + phone);
        }
    }

    private void loadAddresses() {
        if (addressTask != null) {
            addressTask.cancel();
            addressTask = null;
        }
        // Loading indicator shown here; hiding it is left to the reply side, which reaches it
        // through getLoadingView.
        UIHelper.setVisible(loadingView, true);
        ApiRequest request = ApiRequest.buildAddress();
        // Pre-incremented, so every request gets a new number; the counter is static and so grows
        // across all instances.
        addressTask = HttpRequests.postAsync(++addressRequestSerial, request.getAction(), request.getBody(),
                new BuySectionAddressCallback(this));
    }

    /**
     * 显示地址列表供选择；没有地址时只显示提示和添加按钮
     */
    private void showAddressList() {
        // Rebuilt from scratch on each call; the summary view is hidden and the list panel shown
        // even when there are no addresses, leaving the hint and the add button.
        addressListView.removeAllViews();
        final UIHelper.ZoomMode mode = UIHelper.ZoomMode.KeepHV;
        boolean empty = addressList == null || addressList.isEmpty();
        emptyAddressHint.setText(empty ? StringResIds.item_buy_address_nothing_hint
                : StringResIds.item_buy_address_select_hint);

        Button focusButton = null;
        if (!empty) {
            for (int i = 0; i < addressList.size(); ++i) {
                Address address = addressList.get(i);
                Button button = new Button(getContext());
                // Name, phone and details joined by two spaces on one line.
                button.setText(address.name + "  " + address.phone + "  " + address.details);
                button.setSingleLine();
                button.setTag(address);
                button.setOnClickListener(addressClickListener);
                addressListView.addView(button);
                UIHelper.zoomTextSize(button, 26, mode);
                GoliveViewUtils.setButtonBackground(button);
                // 当前选中的地址获得焦点，否则第一个
                if (i == 0 || address.equals(selectedAddress)) {
                    focusButton = button;
                }
            }
        }

        UIHelper.setVisible(addressView, false);
        UIHelper.setVisible(emptyAddressView, true);
        if (focusButton != null) {
            focusButton.requestFocus();
        } else {
            // With no address buttons the add button takes the focus.
            addAddressButton.requestFocus();
        }
    }

    private void addAddress() {
        if (addressAction != null) {
            // Passes "0" when UserSession.needsLogin() returns true and "1" otherwise.
            addressAction.onResult(UserSession.getInstance().needsLogin() ? "0" : "1");
        }
    }

    /**
     * 检查输入并提交订单
     */
    private void gotoExchange() {
        if (product == null) {
            return;
        }

        // Gold checks run only when the gold row is visible, in order: digits only, then the
        // user's balance, then the cap.
        int gold = 0;
        if (UIHelper.isVisible(goldLayout)) {
            String text = goldInput.getText().toString().trim();
            // Blank text is allowed and counts as 0; text such as "12a" or "-3" fails the
            // digits-only match.
            if (!StringUtils.isBlank(text) && !text.matches("\\d+")) {
                HandlerUtil.sendArgs(null, 3, StringResIds.item_buy_input_gold_format, 80);
                return;
            }
            gold = AppUtils.parseInt(text, 0);
            // Balance is checked before the cap. Example: 10 gold on hand with a cap of 10,
            // entering 20 gets the not-enough message, not the cap message.
            if (gold > UserSession.getInstance().getGoldAmount()) {
                HandlerUtil.sendArgs(null, 3, StringResIds.item_buy_input_gold_noenough, 80);
                return;
            }
            if (gold > maxGold) {
                // The cap message puts maxGold between two strings, e.g. max1 + " 7 " + max2.
                HandlerUtil.sendArgsObj(null, 3, 0, 80, resources.getString(StringResIds.item_buy_input_gold_max1)
                        + " " + maxGold + " " + resources.getString(StringResIds.item_buy_input_gold_max2));
                return;
            }
        }

        // Exactly one of these is filled in; the other is sent as "".
        String addressId = "";
        String receivePhone = "";
        if (product.isModelOne()) {
            if (StringUtils.isBlank(phone)) {
                // A blank phone reports the hint and opens the input view, so the user can type
                // one in.
                HandlerUtil.sendArgs(null, 3, StringResIds.mallphone_phone_hint, 80);
                showPhone(true);
                return;
            }
            receivePhone = phone;
        } else {
            if (selectedAddress == null) {
                HandlerUtil.sendArgs(null, 3, StringResIds.item_buy_address_select_hint, 80);
                return;
            }
            addressId = selectedAddress.id;
        }

        // Any earlier dialog is dismissed first; the cancel listener receives this section.
        UIHelper.dismissDialog(exchangeDialog);
        exchangeDialog = GoliveViewUtils.showProgressDialog(getContext(),
                resources.getString(StringResIds.item_buy_ing), UIHelper.scaleMinFloat(40.0f), true,
                new BuySectionCancelListener(this));

        ApiRequest request = ApiRequest.buildExchange(product.id, quantity, colorId, sizeId, gold, addressId,
                receivePhone);
        // Pre-incremented per request; cancelDialog also increments it, so after a cancel the
        // current value no longer equals the one sent with the cancelled request.
        exchangeTask = HttpRequests.postAsync(++exchangeSerial, request.getAction(), request.getBody(),
                new BuySectionExchangeCallback(this));
    }

    /**
     * 下单结果：arg1 为 1 成功，0 服务器提示（留在本页），-1 失败
     */
    private void onExchangeResult(Message msg) {
        // Task and dialog are cleared first, whatever the outcome.
        exchangeTask = null;
        UIHelper.dismissDialog(exchangeDialog);
        Bundle data = msg.getData();
        String info = data.getString("info");
        if (msg.arg1 == 1) {
            String wallet = data.getString("wallet");
            // A non-blank wallet updates the user's gold, and message 7 is then sent.
            if (!StringUtils.isBlank(wallet)) {
                UserSession.getInstance().updateGold(wallet);
                HandlerUtil.sendEmpty(null, 7);
            }
            // "1" in any letter case means the order is already paid; the callback gets the order
            // serial.
            if ("1".equalsIgnoreCase(data.getString("is_finished"))) {
                if (successAction != null) {
                    successAction.onResult(data.getString("order_serial"));
                }
            } else {
                // Reads the input again rather than the gold sent. Example: total 37.50 with 10 in
                // a visible gold row puts 27.50 under "rmb"; with the row hidden it puts 37.50.
                int gold = AppUtils.parseInt(goldInput.getText().toString(), 0);
                data.putFloat("rmb", Math.max(totalPrice - (UIHelper.isVisible(goldLayout) ? gold : 0), 0.0f));
                if (payAction != null) {
                    payAction.onResult(data);
                }
            }
        } else if (msg.arg1 == 0 && !StringUtils.isBlank(info)) {
            // arg1 0 with a message shows it and stays here; arg1 0 with a blank message falls
            // through to failAction, as does any other value.
            HandlerUtil.sendArgsObj(null, 3, 0, 80, info);
        } else if (failAction != null) {
            // info may be null.
            failAction.onResult(info);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == buyButton) {
            gotoExchange();
        } else if (view == changeGoldButton) {
            // 第一次按下可修改金币数，再按一次恢复为最多可用的金币数
            if (!goldInput.isEnabled()) {
                goldInput.setEnabled(true);
                goldInput.requestFocus();
                changeGoldButton.setText(StringResIds.item_buy_change_gold2);
            } else {
                goldInput.setText(String.valueOf(maxGold));
                goldInput.setEnabled(false);
                changeGoldButton.setText(StringResIds.item_buy_change_gold1);
            }
            // Cash is refreshed after both the unlock and the reset.
            updateCash();
        } else if (view == changePhoneButton) {
            showPhone(true);
        } else if (view == inputPhoneButton) {
            // Only an eleven-digit entry is accepted; it replaces phone, switches back to the
            // display view and moves focus to buy.
            String text = phoneInput.getText().toString().trim();
            if (!GoliveViewUtils.isElevenDigits(text)) {
                HandlerUtil.sendArgs(null, 3, StringResIds.mallphone_phone_wrong, 80);
                return;
            }
            phone = text;
            showPhone(false);
            buyButton.requestFocus();
        } else if (view == changeAddressButton) {
            // The change button's action is chosen by its current text, which the reply side sets
            // through getChangeButton: change2 reloads, change3 adds an address, any other text
            // opens the list.
            String text = changeAddressButton.getText().toString();
            if (text.equalsIgnoreCase(resources.getString(StringResIds.item_buy_address_change2))) {
                loadAddresses();
            } else if (text.equalsIgnoreCase(resources.getString(StringResIds.item_buy_address_change3))) {
                addAddress();
            } else {
                showAddressList();
            }
        } else if (view == addAddressButton) {
            addAddress();
        }
    }

    // 供回调类访问

    public static Handler getHandler(MallBuySection section) {
        return section.handler;
    }

    public static Resources getResources(MallBuySection section) {
        return section.resources;
    }

    /**
     * Static, so it reads the one counter shared by all instances.
     */
    public static int getAddressRequestSerial() {
        return addressRequestSerial;
    }

    public static int getExchangeSerial(MallBuySection section) {
        return section.exchangeSerial;
    }

    public static View getLoadingView(MallBuySection section) {
        return section.loadingView;
    }

    public static View getImageView(MallBuySection section) {
        return section.imageLoading;
    }

    public static View getAddressView(MallBuySection section) {
        return section.addressView;
    }

    public static View getSelectedAddressView(MallBuySection section) {
        return section.selectedAddressView;
    }

    public static View getEmptyAddressView(MallBuySection section) {
        return section.emptyAddressView;
    }

    public static Button getChangeButton(MallBuySection section) {
        return section.changeAddressButton;
    }

    public static TextView getNameText(MallBuySection section) {
        return section.addressNameLabel;
    }

    public static TextView getPhoneText(MallBuySection section) {
        return section.addressPhoneLabel;
    }

    public static TextView getDetailsText(MallBuySection section) {
        return section.addressDetailsLabel;
    }

    public static Address getSelectedAddress(MallBuySection section) {
        return section.selectedAddress;
    }

    /**
     * gotoExchange submits whatever is stored here.
     */
    public static void setSelectedAddress(MallBuySection section, Address address) {
        section.selectedAddress = address;
    }

    public static void setAddressList(MallBuySection section, ArrayList<Address> list) {
        section.addressList = list;
    }

    /**
     * Calls showAddressList, which shows address buttons when the list is not empty.
     */
    public static void showEmptyAddress(MallBuySection section) {
        section.showAddressList();
    }

    public static void handleExchangeMessage(MallBuySection section, Message msg) {
        section.onExchangeResult(msg);
    }

    /**
     * Does not dismiss the dialog; it only abandons the request.
     */
    public static void cancelDialog(MallBuySection section) {
        // 作废进行中的订单请求
        section.exchangeSerial++;
        if (section.exchangeTask != null) {
            section.exchangeTask.cancel();
            section.exchangeTask = null;
        }
    }
}
