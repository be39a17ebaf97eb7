/*
 * Shows one product's detail page on a layer and drives the purchase flow from it. When the layer
 * is shown, showItem clears the previous product, shows a loading view and posts a detail request.
 * fillDetails, loadImages and loadStock then fill in price, options, posters and stock, and
 * setInputEnabled unlocks the key handling in onKey. A purchase runs through up to seven section
 * dialogs (login, quantity, buy, pay, success, fail, address), which createSection builds lazily
 * and sectionDialogs keeps by step id. Three static serial counters are bumped whenever a request
 * or image chain is replaced or the layer detaches, so work tagged with an older serial can be
 * told apart from current work.
 */
package com.sellania.advertlib.layout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import golive.common.UIHelper;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DrawableIds;
import unnamed.GoliveViewUtils;
import unnamed.Goods;
import unnamed.HandlerUtil;
import unnamed.HttpRequests;
import unnamed.HttpTask;
import unnamed.ImageCacheManager;
import unnamed.ItemLayerBundleCallback;
import unnamed.ItemLayerHandler;
import unnamed.ItemLayerMessageCallback;
import unnamed.KeyHandler;
import unnamed.LayoutRes;
import unnamed.Pair;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.ApiRequest;
import unnamed.ResultCallback2;
import unnamed.UserSession;
import unnamed.ViewIds2;
import unnamed.UserFlagCallback;
import unnamed.DialogDismissCallback;
import unnamed.CloseTaskRunnable;
import unnamed.RefreshRunnable;
import unnamed.ProductLoadListener;
import unnamed.GoodsLoadListener;
import unnamed.PosterDownRunnable;
import unnamed.PosterUpRunnable;
import unnamed.FirstButtonClickListener;
import unnamed.SecondButtonClickListener;
import unnamed.FirstFocusListener;
import unnamed.SecondFocusListener;
import unnamed.BackKeyHandler;
import unnamed.ResetRunnable;
import unnamed.PriceTextCallback;
import unnamed.OrderInfoCallback;
import unnamed.PosterImageLoadListener;

/**
 * Acts as its own click and focus listener for the quantity button, the pay button and the image
 * scroller. Option buttons use the separate listener fields instead.
 */
public final class ItemLayer extends Layer2 implements View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * Returned by getLayerId to identify this layer.
     */
    public final static int layerId         = 501;

    /**
     * Step ids double as indexes into sectionDialogs and as the cases of createSection. The fail
     * and address sections use the bare ids 6 and 7.
     */
    private final int stepLoginId    = 1;
    private final int stepQuantityId = 2;
    private final int stepBuyId      = 3;
    private final int stepPayId      = 4;
    private final int stepSuccessId  = 5;

    private View        background;
    private View        leftBackground;
    private View        leftOverlay;

    private ScrollView  imageScroller;
    private LinearLayout imageList;
    private View        loadingView;
    private ImageView   upArrow;
    private ImageView   downArrow;

    private TextView    nameLabel;

    private View        priceLayout;

    private TextView    basePriceLabel;
    private TextView    priceLabel;
    private TextView    strikePriceLine;
    private TextView    discountPriceLabel;

    private View        paramLayout;
    private View        goldLayout;
    private View        goldLogo;
    private TextView    goldLabel;

    private TextView    stockLabel;
    private View        limitLayout;
    private View        limitIcon;
    private TextView    limitLabel;

    private TextView    quantityLabel;
    private Button      quantityButton;
    private TextView    colorLabel;
    private HorizontalScrollView colorScroll;
    private LinearLayout colorList;
    private TextView    sizeLabel;
    private HorizontalScrollView sizeScroll;
    private LinearLayout sizeList;

    private Button      payButton;

    private Goods       currentItem;
    private HttpTask    infoRequest;
    private HttpTask    stockRequest;

    /**
     * Static, so every ItemLayer instance shares them. Each one is incremented before a new
     * request or image chain and again on detach, and only the value current at that moment counts
     * as live.
     */
    private static int  infoRequestSerial = 0;
    private static int  stockRequestSerial = 0;
    private static int  imageRequestSerial = 0;

    private MallLoginSection loginSection;
    private MallQuantitySection quantitySection;
    private MallBuySection buySection;
    private MallBuyPaySection buyPaySection;
    private MallBuySuccessSection buySuccessSection;
    private MallBuyFailSection buyFailSection;
    private MallAddressSection addressSection;

    private String      selectedColorId;
    private String      selectedColorName;
    private String      selectedSizeId;
    private String      selectedSizeName;

    /**
     * Target of the delayed message 4, which carries an image serial and the next poster index.
     */
    @SuppressLint("HandlerLeak")
    private Handler     uiHandler = new ItemLayerHandler(this);

    /**
     * populateOptions gives colorClick and colorFocus to the color list and sizeClick and
     * sizeFocus to the size list, then strips them again from disabled placeholder buttons.
     */
    private View.OnClickListener    colorClick      = new FirstButtonClickListener(this);
    private View.OnClickListener    sizeClick       = new SecondButtonClickListener(this);
    private View.OnFocusChangeListener colorFocus   = new FirstFocusListener(this);
    private View.OnFocusChangeListener sizeFocus    = new SecondFocusListener(this);

    /**
     * The focused view that carries tag_6, kept by onFocusChange and cleared when that view loses
     * focus. moveFocus starts its search here and gives up when it is null.
     */
    private View        lastFocusedView;
    private Resources   resources7;
    /**
     * False after showItem and onDetach, and only setInputEnabled turns it on. Until then onKey
     * swallows the D-pad and enter keys and the pay button ignores clicks.
     */
    private boolean     inputEnabled = false;

    /**
     * Indexed by step id, the same id showSection receives. A slot stays filled after its dialog
     * is dismissed, so the dialog is shown again rather than rebuilt; the exception is the pay
     * slot, which dismissPaySection empties.
     */
    private Dialog[]    sectionDialogs = new Dialog[8];

    /**
     * Default dismiss callback for section dialogs. showSection uses addressDialogCallback for id
     * 7 and payDialogCallback for id 4 instead, and the login section also receives it as its
     * action.
     */
    private KeyHandler  dialogCallback = new BackKeyHandler(this);

    /**
     * Handed to the sections when createSection builds them; the buy and pay sections share
     * buyConfirmAction and payAction.
     */
    private Runnable    loginAction = new ResetRunnable(this);
    private ResultCallback2 quantityAction = new PriceTextCallback(this);
    private ResultCallback2 buyConfirmAction = new OrderInfoCallback(this);
    private ResultCallback2 buyCancelAction = new ItemLayerBundleCallback(this);
    private ResultCallback2 payAction = new ItemLayerMessageCallback(this);
    private ResultCallback2 buyDismissAction = new UserFlagCallback(this);
    private ResultCallback2 addressAction = new DialogDismissCallback(this);

    private Runnable    addressDialogCallback = new CloseTaskRunnable(this);
    private Runnable    payDialogCallback = new RefreshRunnable(this);

    public ItemLayer()
    {
    }

    /**
     * All four conditions must hold: needsLogin() returns true, an item is loaded, stock is
     * positive, and either there is no limit or buyLimit is still positive. For example, stock 5
     * with hasLimit() true and buyLimit 0 gives false. onBuyClicked repeats the same checks to
     * tell the user why a purchase is refused.
     */
    private boolean canBuy()
    {
        return UserSession.getInstance().needsLogin()
            && currentItem != null
            && currentItem.stock > 0
            && (!currentItem.hasLimit() || currentItem.buyLimit > 0);
    }

    /**
     * Only the background drawable changes here. The button stays focusable and clickable, and
     * onBuyClicked re-checks everything when it is pressed.
     */
    private void refreshBuyButton()
    {
        if (canBuy()) {
            GoliveViewUtils.setBackgroundCompat(payButton, GoliveViewUtils.createStateDrawableById(resources7, DrawableIds.item_buy_able_1, DrawableIds.item_buy_able_2));
        } else {
            GoliveViewUtils.setBackgroundCompat(payButton, GoliveViewUtils.createStateDrawableById(resources7, DrawableIds.item_buy_disable_1, DrawableIds.item_buy_disable_2));
        }
    }

    /**
     * Runs on every onShow2. The data must be a Goods; a null one returns early and leaves the
     * previous currentItem and the views as they were.
     */
    private void showItem()
    {
        // Set before the detached check, so keys stay blocked even when nothing gets loaded.
        inputEnabled = false;
        if (isDetached()) {
            return;
        }

        Goods item = (Goods) getData();
        if (item == null) {
            return;
        }

        currentItem = item;
        // Old posters are dropped and their pending load message removed before the scroller
        // returns to the top.
        clearImages();
        imageScroller.scrollTo(0, 0);
        if (nameLabel != null) {
            nameLabel.setText(item.name);
        }
        if (priceLabel != null) {
            priceLabel.setText("");
        }
        if (discountPriceLabel != null) {
            discountPriceLabel.setText("");
        }
        if (limitLabel != null) {
            limitLabel.setText("");
        }
        if (stockLabel != null) {
            stockLabel.setText("");
        }
        if (quantityButton != null) {
            quantityButton.setText(StringResIds.item_default_quantity);
        }
        if (colorList != null) {
            colorList.removeAllViews();
        }
        if (sizeList != null) {
            sizeList.removeAllViews();
        }
        if (payButton != null) {
            payButton.setText(StringResIds.item_pay);
        }

        // The optional rows stay hidden until fillDetails decides which of them apply.
        UIHelper.setVisible(upArrow, false);
        UIHelper.setVisible(downArrow, false);
        UIHelper.setVisible(basePriceLabel, false);
        UIHelper.setVisible(goldLayout, false);
        UIHelper.setVisible(strikePriceLine, false);
        UIHelper.setVisible(limitLayout, false);
        UIHelper.setVisible(quantityLabel, false);
        UIHelper.setVisible(quantityButton, false);
        UIHelper.setVisible(colorLabel, false);
        UIHelper.setVisible(colorScroll, false);
        UIHelper.setVisible(sizeLabel, false);
        UIHelper.setVisible(sizeScroll, false);
        refreshBuyButton();

        // A sold-out item in fillDetails may have disabled the pay button, so it is re-enabled
        // here and takes the initial focus.
        if (payButton != null) {
            payButton.setFocusable(true);
            payButton.setFocusableInTouchMode(true);
            payButton.setEnabled(true);
            payButton.requestFocus();
        }

        // Requests for the previous item are cancelled and forgotten before the new detail request
        // is made.
        if (infoRequest != null) {
            infoRequest.cancel();
            infoRequest = null;
        }
        if (stockRequest != null) {
            stockRequest.cancel();
            stockRequest = null;
        }

        // Centres the loading view horizontally on the pay button and vertically on the image
        // list, using where those views are laid out now.
        Rect payRect = UIHelper.getLayoutRect(payButton);
        Rect imageRect = UIHelper.getLayoutRect(imageList);
        updateLoading(true, payRect.centerX(), imageRect.centerY());

        ApiRequest request = ApiRequest.buildGoodsDetailNew(item.id);
        // Incremented before posting, so the new request carries a value above every earlier one;
        // getInfoRequestSerial returns it for comparison.
        infoRequestSerial++;
        infoRequest = HttpRequests.postAsync(infoRequestSerial, request.getAction(), request.getBody(), new ProductLoadListener(this));
    }

    /**
     * Issues the same goods-detail request as showItem, but under stockRequestSerial and through
     * GoodsLoadListener. It needs currentItem, and each call cancels the previous stock request
     * first.
     */
    private void loadStock()
    {
        if (isDetached()) {
            return;
        }

        Goods item = currentItem;
        if (item == null) {
            return;
        }

        if (stockLabel != null) {
            stockLabel.setText(StringResIds.item_stock_loading);
        }

        if (stockRequest != null) {
            stockRequest.cancel();
            stockRequest = null;
        }

        ApiRequest request = ApiRequest.buildGoodsDetailNew(currentItem.id);
        stockRequestSerial++;
        stockRequest = HttpRequests.postAsync(stockRequestSerial, request.getAction(), request.getBody(), new GoodsLoadListener(this));
    }

    /**
     * Fills the views from currentItem. nameLabel, priceLabel, the scrollers and the pay button
     * are used here without null checks, so onViewReady must already have resolved them.
     */
    private void fillDetails()
    {
        if (currentItem == null) {
            return;
        }

        // Makes the scrollers themselves non-focusable, which leaves focus to the option buttons
        // inside them.
        sizeScroll.setFocusable(false);
        sizeScroll.setFocusableInTouchMode(false);
        colorScroll.setFocusable(false);
        colorScroll.setFocusableInTouchMode(false);

        UIHelper.setVisible(basePriceLabel, true);
        UIHelper.setVisible(quantityLabel, true);
        UIHelper.setVisible(quantityButton, true);
        UIHelper.setVisible(colorLabel, true);
        UIHelper.setVisible(colorScroll, true);
        UIHelper.setVisible(sizeLabel, true);
        UIHelper.setVisible(sizeScroll, true);
        nameLabel.setText(currentItem.name);

        // When the item is sold out, focus first moves to the image scroller, because the pay
        // button is about to lose focusability.
        if (currentItem.stock <= 0) {
            imageScroller.requestFocus();
            payButton.setText(StringResIds.item_sold_out);
            payButton.setFocusable(false);
            payButton.setFocusableInTouchMode(false);
            payButton.setEnabled(false);
        }

        // The strike line shows only when the price is non-zero and a gold deduction applies.
        // Example: currentPrice 99 with deductionPrice 10 shows both the gold layout and the
        // strike line. currentPrice 0 with deductionPrice 10 shows the gold layout and the free
        // text but no strike line, and deductionPrice 0 hides both.
        boolean showStrike = false;
        // An exact float comparison with zero selects the free text.
        if (currentItem.currentPrice == 0.0f) {
            priceLabel.setText(StringResIds.store_free);
        } else {
            String priceText = resources7.getString(StringResIds.item_price2, UserSession.currencySymbol, currentItem.currentPriceText);
            GoliveViewUtils.setHtmlText(priceLabel, priceText);
            GoliveViewUtils.setHtmlText(strikePriceLine, priceText);
            discountPriceLabel.setText(currentItem.getUnit());
            showStrike = true;
        }

        boolean showGold = currentItem.deductionPrice > 0.0f;
        UIHelper.setVisible(goldLayout, showGold);
        UIHelper.setVisible(strikePriceLine, showGold && showStrike);
        if (showGold) {
            GoliveViewUtils.setHtmlText(goldLabel, resources7.getString(StringResIds.item_dikou, UserSession.currencySymbol, currentItem.deductionPriceText));
        }

        if (currentItem.hasLimit()) {
            UIHelper.setVisible(limitLayout, true);
            limitLabel.setText(resources7.getString(StringResIds.item_limit, currentItem.limitNum));
        } else {
            UIHelper.setVisible(limitLayout, false);
        }

        // With no attributes, a single disabled placeholder with id "0" and the default color text
        // is shown. It still becomes the selected color, so the buy section receives id "0" and
        // that name.
        if (currentItem.attributes.isEmpty()) {
            ArrayList<Pair> placeholders = new ArrayList<Pair>();
            placeholders.add(new Pair("0", resources7.getString(StringResIds.item_default_color)));
            populateOptions(colorList, placeholders, true, false);
        } else {
            populateOptions(colorList, currentItem.attributes, true, true);
        }

        if (currentItem.options.isEmpty()) {
            ArrayList<Pair> placeholders = new ArrayList<Pair>();
            placeholders.add(new Pair("0", resources7.getString(StringResIds.item_default_size)));
            populateOptions(sizeList, placeholders, false, false);
        } else {
            populateOptions(sizeList, currentItem.options, false, true);
        }
    }

    /**
     * Restores the defaults: the quantity text goes back to the default string, every option
     * button gets the unselected style, and the first color and first size become the selection.
     * The cast to Button holds because populateOptions adds only buttons.
     */
    private void refreshSelections()
    {
        if (quantityButton != null) {
            quantityButton.setText(StringResIds.item_default_quantity);
        }

        if (colorList != null) {
            int colorCount = colorList.getChildCount();
            for (int i = 0; i < colorCount; i++) {
                Button colorButton = (Button) colorList.getChildAt(i);
                styleButton(colorButton);
                if (i == 0) {
                    selectedColorId = (String) colorButton.getTag();
                    selectedColorName = colorButton.getText().toString();
                }
            }
        }

        if (sizeList != null) {
            int sizeCount = sizeList.getChildCount();
            for (int i = 0; i < sizeCount; i++) {
                Button sizeButton = (Button) sizeList.getChildAt(i);
                styleButton(sizeButton);
                if (i == 0) {
                    selectedSizeId = (String) sizeButton.getTag();
                    selectedSizeName = sizeButton.getText().toString();
                }
            }
        }
    }

    /**
     * Builds one empty ImageView per poster URL, each as wide as the scroller, then starts the
     * one-by-one load chain under a fresh image serial. loadGalleryImage later requires the child
     * count to equal the poster count.
     */
    private void loadImages()
    {
        if (imageList == null || currentItem == null) {
            return;
        }

        imageList.removeAllViews();
        Rect rect = UIHelper.getLayoutRect(imageScroller);
        int width = rect.width();
        Context context = getAppContext();

        int count = currentItem.posters.size();
        for (int i = 0; i < count; i++) {
            ImageView poster = new ImageView(context);
            poster.setScaleType(ImageView.ScaleType.FIT_XY);
            UIHelper.setMarginsAndSize3(poster, 0, 0, width, 0);
            imageList.addView(poster);
        }

        imageRequestSerial++;
        loadGalleryImage(imageRequestSerial, 0);
    }

    /**
     * Bumping the serial and removing message 4 stops any pending chain. Bitmaps are cleared
     * before the views are removed.
     */
    private void clearImages()
    {
        imageRequestSerial++;
        GoliveViewUtils.removeMessage(uiHandler, 4);

        if (imageList != null) {
            int count = imageList.getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView poster = (ImageView) imageList.getChildAt(i);
                poster.setImageBitmap(null);
            }
            imageList.removeAllViews();
        }
    }

    /**
     * Each dialog that is showing is dismissed, and every existing section gets deactivate, whether or
     * not its dialog was showing.
     */
    private void dismissSections()
    {
        // Built locally so that index i pairs each dialog slot with the section of the same step
        // id.
        MallSection[] uiSections = new MallSection[8];
        uiSections[1] = loginSection;
        uiSections[2] = quantitySection;
        uiSections[3] = buySection;
        uiSections[4] = buyPaySection;
        uiSections[5] = buySuccessSection;
        uiSections[6] = buyFailSection;
        uiSections[7] = addressSection;

        int count = sectionDialogs.length;
        for (int i = 0; i < count; i++) {
            Dialog dialog = sectionDialogs[i];
            MallSection section = uiSections[i];
            if (dialog != null && dialog.isShowing()) {
                UIHelper.dismissDialog(dialog);
            }
            if (section != null) {
                section.deactivate();
            }
        }
    }

    /**
     * Unlike the other sections, the pay section is destroyed and its dialog slot emptied, so the
     * next showSection(4) builds a fresh section and dialog. onDetach calls this.
     */
    private void dismissPaySection()
    {
        if (buyPaySection != null) {
            buyPaySection.destroy();
            buyPaySection = null;
        }
        if (sectionDialogs[stepPayId] != null && sectionDialogs[stepPayId].isShowing()) {
            UIHelper.dismissDialog(sectionDialogs[stepPayId]);
        }
        sectionDialogs[stepPayId] = null;
    }

    /**
     * The checks run in this order, and each one stops the method: no item; needsLogin() false,
     * which opens the login section; no stock; purchase limit reached. A limit refusal shows
     * overAllowTip when it is not blank and the default limit text otherwise.
     */
    private void onBuyClicked()
    {
        if (currentItem == null) {
            return;
        }

        if (!UserSession.getInstance().needsLogin()) {
            showSection(stepLoginId);
            return;
        }

        if (currentItem.stock <= 0) {
            HandlerUtil.sendArgs(null, 3, StringResIds.product_no_more, 80);
            return;
        }

        if (currentItem.hasLimit() && currentItem.buyLimit <= 0) {
            if (!StringUtils.isBlank(currentItem.overAllowTip)) {
                HandlerUtil.sendArgsObj(null, 3, 0, 80, currentItem.overAllowTip);
            } else {
                HandlerUtil.sendArgs(null, 3, StringResIds.item_buy_limit, 80);
            }
            return;
        }

        // The section is opened before its product is set. The quantity comes from the quantity
        // button text, with 1 passed to AppUtils.parseInt as its default.
        showSection(stepBuyId);
        if (buySection != null) {
            int quantity = AppUtils.parseInt(quantityButton.getText().toString(), 1);
            buySection.setProduct(currentItem, quantity, selectedColorId, selectedColorName, selectedSizeId, selectedSizeName);
        }
    }

    public static Goods getCurrentItem(ItemLayer layer)
    {
        return layer.currentItem;
    }

    /**
     * Resets a button to the unselected look: white single-line text and a zoomed minimum of 112
     * by 66 design units. Its background is a state drawable built from two rounded stroked shapes
     * that differ only in their first color argument, 0 or 0xFFFBB700.
     */
    private void styleButton(Button button)
    {
        if (button == null) {
            return;
        }

        button.setTextColor(Color.WHITE);
        button.setSingleLine();
        button.setMinimumWidth(UIHelper.zoomPositiveWidth(112, UIHelper.ZoomMode.KeepHV));
        button.setHeight(UIHelper.zoomPositiveHeight(66, UIHelper.ZoomMode.KeepHV));
        UIHelper.setZoomedPadding(button, 10, 0, 10, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomTextSize(button, 30, UIHelper.ZoomMode.KeepHV);

        float radius = UIHelper.scaleMinAsFloat(10);
        float strokeWidth = UIHelper.scaleMinAsFloat(2);
        float dashWidth = UIHelper.scaleMinAsFloat(4);
        ShapeDrawable normalDrawable = UIHelper.createStrokedRoundDrawable(0, radius, strokeWidth, dashWidth, Color.WHITE);
        ShapeDrawable selectedDrawable = UIHelper.createStrokedRoundDrawable(0xFFFBB700, radius, strokeWidth, dashWidth, Color.WHITE);
        GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(resources7, normalDrawable, selectedDrawable));
    }

    private void onScrollSelect(HorizontalScrollView scrollView, View selected, boolean hasFocus)
    {
    }

    /**
     * Walks every button in the list. The chosen one gets a 0xFFFBB700 stroke and a color-state
     * text color, and each other one is restored by styleButton. The chosen button's tag and text
     * become the selected color or size, depending on isColor. Every child must be a Button.
     */
    private void selectOption(LinearLayout list, View selectedView, boolean isColor)
    {
        int count = list.getChildCount();
        for (int i = 0; i < count; i++) {
            Button button = (Button) list.getChildAt(i);
            if (button == selectedView) {
                float radius = UIHelper.scaleMinAsFloat(10);
                float strokeWidth = UIHelper.scaleMinAsFloat(2);
                float dashWidth = UIHelper.scaleMinAsFloat(4);
                ShapeDrawable normalDrawable = UIHelper.createStrokedRoundDrawable(0, radius, strokeWidth, dashWidth, 0xFFFBB700);
                ShapeDrawable selectedDrawable = UIHelper.createStrokedRoundDrawable(0xFFFBB700, radius, strokeWidth, dashWidth, Color.WHITE);
                GoliveViewUtils.setBackgroundCompat(button, GoliveViewUtils.createStateDrawable(resources7, normalDrawable, selectedDrawable));
                button.setTextColor(UIHelper.createColorStateList(Color.WHITE, 0xFFFFFFFF, 0xFFFBB700));
                if (isColor) {
                    selectedColorId = (String) button.getTag();
                    selectedColorName = button.getText().toString();
                } else {
                    selectedSizeId = (String) button.getTag();
                    selectedSizeName = button.getText().toString();
                }
            } else {
                styleButton(button);
            }
        }
    }

    /**
     * Returns without touching the list when it is null or has no options, so the old buttons and
     * selection stay in place. Each option's first value becomes the button tag and its second
     * value the label.
     */
    private void populateOptions(LinearLayout list, ArrayList<Pair> options, boolean isColor, boolean enabled)
    {
        if (list == null || options == null || options.isEmpty()) {
            return;
        }

        list.removeAllViews();
        Context context = getAppContext();
        int spacing = UIHelper.zoomPositiveWidth(40, UIHelper.ZoomMode.KeepHV);

        int count = options.size();
        for (int i = 0; i < count; i++) {
            Pair option = options.get(i);
            Button button = new Button(context);
            button.setText((CharSequence) option.second);
            button.setTag(option.first);

            // 根据按钮类型绑定对应的事件监听（颜色用color* ，尺码用size*）
            button.setOnFocusChangeListener(isColor ? colorFocus : sizeFocus);
            button.setOnClickListener(isColor ? colorClick : sizeClick);

            list.addView(button);
            styleButton(button);

            // 第一个选项左边距无空间距离，其余选项按spacing留出距离
            if (i > 0) {
                UIHelper.setLeftMargin3(button, spacing);
            }

            // 初始化默认选中的选项（第一个选项），并记录选中值
            if (i == 0) {
                if (isColor) {
                    selectedColorId = (String) option.first;
                    selectedColorName = (String) option.second;
                } else {
                    selectedSizeId = (String) option.first;
                    selectedSizeName = (String) option.second;
                }
            }

            // Disabled placeholders get no tag_6, so moveFocus skips them; enabled buttons are
            // tagged so they count as focus stops.
            if (!enabled) {
                button.setEnabled(false);
                button.setClickable(false);
                button.setFocusable(false);
                button.setFocusableInTouchMode(false);
                button.setOnFocusChangeListener(null);
                button.setOnClickListener(null);
            } else {
                button.setTag(ViewIds2.tag_6, true);
            }
        }
    }

    /**
     * Forwards to the private showSection; ids 1 to 7 map to sections.
     */
    public static void invokeShowSection(ItemLayer layer, int section)
    {
        layer.showSection(section);
    }

    public static void invokeLoadGalleryImage(ItemLayer layer, int requestSerial, int index)
    {
        layer.loadGalleryImage(requestSerial, index);
    }

    public static void setLastFocused(ItemLayer layer, View view)
    {
        layer.lastFocusedView = view;
    }

    public static void invokeScrollSelect(ItemLayer layer, HorizontalScrollView scrollView, View selected, boolean hasFocus)
    {
        layer.onScrollSelect(scrollView, selected, hasFocus);
    }

    public static void invokeSelectOption(ItemLayer layer, LinearLayout list, View selectedView, boolean isColor)
    {
        layer.selectOption(list, selectedView, isColor);
    }

    public static void invokeUpdateStock(ItemLayer layer, boolean visible)
    {
        layer.updateStock(visible);
    }

    public static void invokeFillDetails(ItemLayer layer)
    {
        layer.fillDetails();
    }

    public static void setInputEnabled(ItemLayer layer, boolean enabled)
    {
        layer.inputEnabled = enabled;
    }

    /**
     * Follows the platform focusSearch from the last tagged view, skipping every view that lacks
     * tag_6, until it finds a tagged view or none is left. It returns true only when it moved
     * focus, and onKey then falls back to scrolling the image list. For example, going down, the
     * search passes over disabled placeholder buttons and stops at the next tagged view, such as
     * an enabled option button or the pay button.
     */
    private boolean moveFocus(boolean downward)
    {
        if (lastFocusedView == null) {
            return false;
        }

        int direction = downward ? View.FOCUS_DOWN : View.FOCUS_UP;
        View currentView = lastFocusedView;
        View nextView = currentView.focusSearch(direction);
        while (nextView != null && nextView.getTag(ViewIds2.tag_6) == null) {
            nextView = nextView.focusSearch(direction);
        }

        if (nextView != null && nextView.getTag(ViewIds2.tag_6) != null) {
            nextView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Loads one poster, then schedules the next one a second later. It stops when the serial is
     * stale or the poster count no longer matches the number of image views. Example with three
     * posters and serial 7: the call (7,0) loads poster 0 and queues (7,1), which queues (7,2); at
     * index 2 the test 3 < 3 fails, so nothing more is queued. If clearImages raises the serial to
     * 8, any message still carrying 7 returns at the first check.
     */
    private void loadGalleryImage(int requestSerial, int index)
    {
        if (requestSerial != imageRequestSerial || imageList == null || currentItem == null
            || currentItem.posters.isEmpty() || currentItem.posters.size() != imageList.getChildCount()) {
            return;
        }

        // Rechecked on each step of the chain; both arrows share one visibility.
        boolean hasScroll = imageScroller.canScrollVertically(1) || imageScroller.canScrollVertically(-1);
        UIHelper.setVisible(upArrow, hasScroll);
        UIHelper.setVisible(downArrow, hasScroll);

        String url = "";
        ImageView poster = null;
        if (index >= 0 && index < currentItem.posters.size() && index < imageList.getChildCount()) {
            poster = (ImageView) imageList.getChildAt(index);
            url = (String) currentItem.posters.get(index);
        }

        // A blank URL is skipped, but the chain still moves on to the next index. The loading view
        // is hidden as soon as an image request starts.
        if (poster != null && !StringUtils.isBlank(url)) {
            UIHelper.setVisible(loadingView, false);
            PosterImageLoadListener listener = new PosterImageLoadListener(this, requestSerial);
            ImageLoader.getInstance().displayImage(url, poster, ImageCacheManager.getDisplayOptions(), listener);
        }

        if (index + 1 < imageList.getChildCount()) {
            // Any earlier pending message 4 is removed, so only one step is ever queued.
            GoliveViewUtils.removeMessage(uiHandler, 4);
            HandlerUtil.sendArgsDelayed(uiHandler, 4, requestSerial, index + 1, 1000L);
        }
    }

    public static void invokeLoadImages(ItemLayer layer)
    {
        layer.loadImages();
    }

    public static ScrollView getImageScroller(ItemLayer layer)
    {
        return layer.imageScroller;
    }

    /**
     * sectionId must lie within 0 to 7, the size of sectionDialogs. The section is created or
     * reused first. A slot without a dialog gets one that wraps the section, with
     * addressDialogCallback for 7, payDialogCallback for 4 and dialogCallback otherwise; an
     * existing dialog is shown again. The section is activated in both cases.
     */
    private void showSection(int sectionId)
    {
        MallSection section = createSection(sectionId);
        if (sectionDialogs[sectionId] == null) {
            sectionDialogs[sectionId] = UIHelper.createDialogForView(section, 0x1000000,
                sectionId == 7 ? addressDialogCallback : sectionId == 4 ? payDialogCallback : dialogCallback);
        } else {
            UIHelper.showDialog(sectionDialogs[sectionId]);
        }
        if (section != null) {
            section.activate();
        }
    }

    public static ImageView getUpArrow(ItemLayer layer)
    {
        return layer.upArrow;
    }

    /**
     * Each section is built once and kept in its field, and actions are attached only at creation.
     * The quantity section is the exception: setProduct runs on every call, so it gets the current
     * item each time. An unknown id returns null.
     */
    private MallSection createSection(int sectionId)
    {
        MallSection section = null;
        switch (sectionId) {
            case stepLoginId:
                if (loginSection == null) {
                    loginSection = new MallLoginSection(MallSection.LAYOUT_NORMAL, getAppContext());
                    section = loginSection;
                    loginSection.setAction(dialogCallback, loginAction);
                } else {
                    section = loginSection;
                }
                break;
            case stepQuantityId:
                if (quantitySection == null) {
                    quantitySection = new MallQuantitySection(MallSection.LAYOUT_NORMAL, getAppContext());
                    section = quantitySection;
                } else {
                    section = quantitySection;
                }
                quantitySection.setProduct(currentItem, quantityAction);
                break;
            case stepBuyId:
                if (buySection == null) {
                    buySection = new MallBuySection(getAppContext());
                    section = buySection;
                    buySection.setAction(buyConfirmAction, buyCancelAction, payAction, buyDismissAction);
                } else {
                    section = buySection;
                }
                break;
            case stepPayId:
                if (buyPaySection == null) {
                    buyPaySection = new MallBuyPaySection(getAppContext());
                    section = buyPaySection;
                    buyPaySection.setAction(buyConfirmAction, payAction);
                } else {
                    section = buyPaySection;
                }
                break;
            case stepSuccessId:
                if (buySuccessSection == null) {
                    buySuccessSection = new MallBuySuccessSection(getAppContext());
                    section = buySuccessSection;
                } else {
                    section = buySuccessSection;
                }
                break;
            case 6:
                if (buyFailSection == null) {
                    buyFailSection = new MallBuyFailSection(getAppContext());
                    section = buyFailSection;
                } else {
                    section = buyFailSection;
                }
                break;
            case 7:
                if (addressSection == null) {
                    addressSection = new MallAddressSection(getAppContext());
                    section = addressSection;
                    addressSection.setAction(addressAction);
                } else {
                    section = addressSection;
                }
                break;
        }
        return section;
    }

    /**
     * Does nothing when show is false. Otherwise it fills in the stock and sold counts, then
     * refreshes the buy button, because canBuy depends on stock.
     */
    private void updateStock(boolean show)
    {
        if (stockLabel == null || currentItem == null || !show) {
            return;
        }

        stockLabel.setText(resources7.getString(StringResIds.item_stock, currentItem.stock, currentItem.saledCount));
        refreshBuyButton();
    }

    public static ImageView getDownArrow(ItemLayer layer)
    {
        return layer.downArrow;
    }

    /**
     * Each show reloads the product from getData().
     */
    @Override
    public void onShow2(int flag)
    {
        super.onShow2(flag);
        showItem();
    }

    @Override
    public int getLayerId()
    {
        return layerId;
    }

    @Override
    public int getLayoutResId()
    {
        return LayoutRes.layer_item;
    }

    /**
     * Views are resolved before applyLayout, because applyLayout sizes and styles them and reads
     * resources7.
     */
    @Override
    public void onViewReady()
    {
        resources7 = getResources();

        background = findView(ViewIds2.background);
        leftBackground = findView(ViewIds2.bgLeft);
        leftOverlay = findView(ViewIds2.bgLeft2);
        imageScroller = (ScrollView) findView(ViewIds2.btnLoop);
        upArrow = findImageView(ViewIds2.imgUp);
        downArrow = findImageView(ViewIds2.imgDown);
        imageList = (LinearLayout) findView(ViewIds2.imgList);
        loadingView = findView(ViewIds2.imgLoading);
        nameLabel = findTextView(ViewIds2.lblName);
        priceLayout = findView(ViewIds2.layoutPrice);
        basePriceLabel = findTextView(ViewIds2.lblPrice0);
        priceLabel = findTextView(ViewIds2.lblPrice);
        discountPriceLabel = findTextView(ViewIds2.lblPrice2);
        strikePriceLine = findTextView(ViewIds2.linePrice);
        paramLayout = findView(ViewIds2.paramLayout);
        goldLayout = findView(ViewIds2.goldLayout);
        goldLogo = findView(ViewIds2.logoGold);
        goldLabel = findTextView(ViewIds2.lblGold);
        stockLabel = findTextView(ViewIds2.lblCount);
        limitLayout = findView(ViewIds2.layoutLimit);
        limitIcon = findView(ViewIds2.imgLimit);
        limitLabel = findTextView(ViewIds2.lblLimit);
        quantityLabel = findTextView(ViewIds2.lblSelectQuantity);
        quantityButton = findButton(ViewIds2.btnSelectQuantity);
        colorLabel = findTextView(ViewIds2.lblSelectColor);
        colorScroll = (HorizontalScrollView) findView(ViewIds2.svSelectColor);
        colorList = findLinearLayout(ViewIds2.lsSelectColor);
        sizeLabel = findTextView(ViewIds2.lblSelectSize);
        sizeScroll = (HorizontalScrollView) findView(ViewIds2.svSelectSize);
        sizeList = findLinearLayout(ViewIds2.lsSelectSize);
        payButton = findButton(ViewIds2.btnPay);
        applyLayout();
    }

    /**
     * Positions every view in design coordinates through the zoom helpers, then wires listeners
     * and tag_6 on the quantity and pay buttons.
     */
    private void applyLayout()
    {
        UIHelper.ZoomMode threeZoomMode = UIHelper.ZoomMode.KeepHV;
        UIHelper.zoomAndApplyRect3(background, 93, 136, 1736, 869, threeZoomMode);
        GoliveViewUtils.setBackgroundCompatResource(background, resources7, DrawableIds.item_background);

        UIHelper.zoomAndApplyRect3(leftBackground, 123, 166, 1012, 813, threeZoomMode);
        UIHelper.zoomAndApplyRect3(imageScroller, 120, 169, 1002, 803, threeZoomMode);
        UIHelper.zoomAndApplyRect3(leftOverlay, 120, 169, 1002, 803, threeZoomMode);

        // The scroller and its focus overlay, first placed on the same rect, are moved here
        // relative to the background. The scroller sits one zoomed 33-unit offset in from the
        // background's top-left, and the overlay sits 24 units further out, 48 units wider and 48
        // taller. If zooming left every value unchanged, a background at (93,136) would put the
        // scroller at (126,169) and the overlay at (102,145), sized 1050 by 851.
        int shadowX = UIHelper.zoomHorizontal(33, threeZoomMode);
        int shadowY = UIHelper.zoomVertical(33, threeZoomMode);
        int shadowPadX = UIHelper.zoomHorizontal(24, threeZoomMode);
        int shadowPadY = UIHelper.zoomVertical(24, threeZoomMode);
        Rect background = UIHelper.getLayoutRect(this.background);
        Rect shadow = UIHelper.getLayoutRect(leftOverlay);
        UIHelper.setMargins2(imageScroller, background.left + shadowX, background.top + shadowY);
        UIHelper.setMarginsAndSize2(leftOverlay, background.left + shadowX - shadowPadX, background.top + shadowY - shadowPadY,
            shadow.width() + shadowPadX * 2, shadow.height() + shadowPadY * 2);

        UIHelper.zoomAndApplyRect3(loadingView, 566, 510, 120, 120, UIHelper.ZoomMode.KeepXYSizeMin);
        GoliveViewUtils.setBackgroundCompat(leftBackground, UIHelper.createSolidRoundDrawable(0xFF2B3146, UIHelper.scaleMinAsFloat(12)));
        GoliveViewUtils.setBackgroundCompatResource(leftOverlay, resources7, DrawableIds.item_left_2);

        UIHelper.zoomAndApplyRect3(upArrow, 1007, 194, 89, 66, threeZoomMode);
        UIHelper.zoomAndApplyRect3(downArrow, 1007, 881, 89, 66, threeZoomMode);
        GoliveViewUtils.setImageBitmapResource(upArrow, DrawableIds.item_poster_up_1);
        GoliveViewUtils.setImageBitmapResource(downArrow, DrawableIds.item_poster_down_1);

        UIHelper.zoomAndApplyRect3(nameLabel, 1140, 169, 696, 148, threeZoomMode);
        UIHelper.setZoomedPadding(nameLabel, 46, 0, 10, 0, threeZoomMode);
        UIHelper.zoomTextSize(nameLabel, 36, threeZoomMode);

        UIHelper.zoomViewSize3(priceLayout, 1160, 326, threeZoomMode);
        UIHelper.zoomTextSize(basePriceLabel, 30, threeZoomMode);
        UIHelper.zoomTextSize(priceLabel, 60, threeZoomMode);
        UIHelper.zoomTextSize(strikePriceLine, 60, threeZoomMode);
        UIHelper.zoomTextSize(discountPriceLabel, 30, threeZoomMode);
        UIHelper.setZoomedPadding(priceLabel, 10, 0, 10, 20, threeZoomMode);
        UIHelper.setZoomedPadding(strikePriceLine, 10, 0, 10, 0, threeZoomMode);
        UIHelper.zoomAndApplyRect3(strikePriceLine, 0, 0, -2, 7, threeZoomMode);

        UIHelper.zoomViewSize3(limitLayout, 0, 346, threeZoomMode);
        ((FrameLayout.LayoutParams) limitLayout.getLayoutParams()).rightMargin = UIHelper.zoomHorizontal(120, threeZoomMode);
        UIHelper.zoomSize2(limitIcon, 52, 51, threeZoomMode);
        UIHelper.zoomTextSize(limitLabel, 30, threeZoomMode);

        UIHelper.zoomViewSize3(paramLayout, 1160, 421, threeZoomMode);
        UIHelper.zoomSize2(goldLogo, 80, 76, threeZoomMode);
        UIHelper.zoomHeight2(goldLabel, 76, threeZoomMode);
        UIHelper.setLeftMargin3(goldLogo, -UIHelper.zoomHorizontal(4, threeZoomMode));

        float goldRadius = UIHelper.scaleMinAsFloat(8);
        GoliveViewUtils.setBackgroundCompat(goldLabel, UIHelper.createSolidRoundDrawable(0xFFFBB700, goldRadius, goldRadius, 0.0f, 0.0f, 0.0f, 0.0f, goldRadius, goldRadius));
        UIHelper.setZoomedPadding(goldLabel, 10, 0, 30, 0, threeZoomMode);
        UIHelper.zoomTextSize(goldLabel, 36, threeZoomMode);

        UIHelper.zoomViewSize3(stockLabel, 0, 10, threeZoomMode);
        UIHelper.zoomTextSize(stockLabel, 26, threeZoomMode);

        UIHelper.zoomAndApplyRect3(quantityLabel, 0, 74, -2, 80, threeZoomMode);
        UIHelper.zoomViewSize3(quantityButton, 100, 80, threeZoomMode);
        UIHelper.zoomAndApplyRect3(colorLabel, 0, 160, -2, 80, threeZoomMode);
        UIHelper.zoomAndApplyRect3(colorScroll, 100, 166, 550, 80, threeZoomMode);
        UIHelper.zoomAndApplyRect3(sizeLabel, 0, 246, -2, 80, threeZoomMode);
        UIHelper.zoomAndApplyRect3(sizeScroll, 100, 252, 550, 80, threeZoomMode);

        UIHelper.zoomTextSize(quantityLabel, 30, threeZoomMode);
        UIHelper.zoomTextSize(quantityButton, 30, threeZoomMode);
        UIHelper.zoomTextSize(colorLabel, 30, threeZoomMode);
        UIHelper.zoomTextSize(sizeLabel, 30, threeZoomMode);
        // styleButton sets its own padding and minimum size; the calls after it give the quantity
        // button its final padding and its 112 by 66 size.
        styleButton(quantityButton);
        UIHelper.setZoomedPadding(quantityButton, 10, 0, 10, 0, UIHelper.ZoomMode.KeepHV);
        UIHelper.zoomSize3(quantityButton, 112, 66, UIHelper.ZoomMode.KeepHV);

        UIHelper.zoomAndApplyRect2(payButton, 1310, 870, 275, 96, threeZoomMode);
        UIHelper.zoomTextSize(payButton, 44, threeZoomMode);

        // tag_6 makes both buttons stops for moveFocus and for lastFocusedView tracking.
        quantityButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        quantityButton.setOnFocusChangeListener(this);
        payButton.setOnFocusChangeListener(this);
        quantityButton.setTag(ViewIds2.tag_6, true);
        payButton.setTag(ViewIds2.tag_6, true);
        imageScroller.setOnFocusChangeListener(this);
    }

    /**
     * Returns true whenever the scroller has focus, even if no arrow is visible to animate.
     */
    private boolean scrollIfFocused(boolean downward)
    {
        if (imageScroller != null && imageScroller.isFocused()) {
            animateArrow(downward);
            return true;
        }
        return false;
    }

    /**
     * Swaps the visible arrow to its pressed image and posts a runnable on uiHandler 140 ms later;
     * a hidden arrow is left alone.
     */
    private void animateArrow(boolean downward)
    {
        if (downward) {
            if (UIHelper.isVisible(downArrow)) {
                GoliveViewUtils.setImageBitmapResource(downArrow, DrawableIds.item_poster_down_2);
                uiHandler.postDelayed(new PosterDownRunnable(this), 140L);
            }
        } else {
            if (UIHelper.isVisible(upArrow)) {
                GoliveViewUtils.setImageBitmapResource(upArrow, DrawableIds.item_poster_up_2);
                uiHandler.postDelayed(new PosterUpRunnable(this), 140L);
            }
        }
    }

    public static LinearLayout getColorList(ItemLayer layer)
    {
        return layer.colorList;
    }

    public static LinearLayout getSizeList(ItemLayer layer)
    {
        return layer.sizeList;
    }

    public static HorizontalScrollView getColorScroll(ItemLayer layer)
    {
        return layer.colorScroll;
    }

    /**
     * Reads the live serial shared by all instances; a request posted with a lower value has since
     * been replaced or dropped by onDetach.
     */
    public static int getInfoRequestSerial()
    {
        return infoRequestSerial;
    }

    public static HorizontalScrollView getSizeScroll(ItemLayer layer)
    {
        return layer.sizeScroll;
    }

    public static int getStockRequestSerial()
    {
        return stockRequestSerial;
    }

    public static Dialog[] getSectionDialogs(ItemLayer layer)
    {
        return layer.sectionDialogs;
    }

    public static int getImageRequestSerial()
    {
        return imageRequestSerial;
    }

    public static MallLoginSection getLoginSection(ItemLayer layer)
    {
        return layer.loginSection;
    }

    public static void invokeDismissSections(ItemLayer layer)
    {
        layer.dismissSections();
    }

    public static void invokeRefreshBuyButton(ItemLayer layer)
    {
        layer.refreshBuyButton();
    }

    public static void invokeOnBuyClicked(ItemLayer layer)
    {
        layer.onBuyClicked();
    }

    public static Button getQuantityButton(ItemLayer layer)
    {
        return layer.quantityButton;
    }

    public static MallBuySuccessSection getBuySuccessSection(ItemLayer layer)
    {
        return layer.buySuccessSection;
    }

    public static void invokeLoadStock(ItemLayer layer)
    {
        layer.loadStock();
    }

    public static void invokeRefreshSelections(ItemLayer layer)
    {
        layer.refreshSelections();
    }

    public static MallBuyPaySection getBuyPaySection(ItemLayer layer)
    {
        return layer.buyPaySection;
    }

    public static MallBuyFailSection getBuyFailSection(ItemLayer layer)
    {
        return layer.buyFailSection;
    }

    public static MallAddressSection getAddressSection(ItemLayer layer)
    {
        return layer.addressSection;
    }

    public static MallBuySection getBuySection(ItemLayer layer)
    {
        return layer.buySection;
    }

    public static Handler getUiHandler(ItemLayer layer)
    {
        return layer.uiHandler;
    }

    @Override
    public String getLayerName()
    {
        return "ItemLayer";
    }

    /**
     * While input is enabled, left, right, enter and centre break out to super.onKey. Up and down
     * return true when moveFocus moved focus; otherwise they try scrollIfFocused and then also
     * fall through to super.onKey. Any other key goes straight to super.onKey.
     */
    @Override
    public boolean onKey(int keyCode)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                // While the details are not loaded yet, these keys are consumed.
                if (inputEnabled) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        break;
                    }
                    if (!moveFocus(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                        scrollIfFocused(keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
                        break;
                    }
                }
                return true;
            default:
                break;
        }
        return super.onKey(keyCode);
    }

    /**
     * Clears the image chain and zeroes the backgrounds of the main view, the scroller and the pay
     * button.
     */
    @Override
    public void onLayerReset()
    {
        int[] logMessage = new int[0];
        GoliveViewUtils.removeMessages(uiHandler, logMessage);
        clearImages();
        GoliveViewUtils.zeroBackground(background);
        GoliveViewUtils.zeroBackground(imageScroller);
        GoliveViewUtils.zeroBackground(payButton);
    }

    /**
     * The quantity button opens its section and passes its current text as the default value. The
     * pay button works only once input is enabled.
     */
    @Override
    public void onClick(View view)
    {
        if (view == quantityButton) {
            showSection(stepQuantityId);
            if (quantitySection != null) {
                quantitySection.setDefaultValue(quantityButton.getText().toString());
            }
        } else if (view == payButton && inputEnabled) {
            onBuyClicked();
        }
    }

    /**
     * Every serial is bumped so anything still carrying an old value no longer matches, and both
     * requests are cancelled. The item and the input flag are reset, and the pay section is
     * destroyed while the other sections are kept for reuse.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        GoliveViewUtils.removeMessage(uiHandler, 4);
        clearImages();
        imageRequestSerial++;
        infoRequestSerial++;
        stockRequestSerial++;
        if (infoRequest != null) {
            infoRequest.cancel();
            infoRequest = null;
        }
        if (stockRequest != null) {
            stockRequest.cancel();
            stockRequest = null;
        }
        currentItem = null;
        inputEnabled = false;
        dismissPaySection();
    }

    /**
     * The overlay is shown exactly while the image scroller has focus. For tagged buttons, gaining
     * focus records the view and losing it clears lastFocusedView.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (view == imageScroller) {
            UIHelper.setVisible(leftOverlay, hasFocus);
        } else if (view.getTag(ViewIds2.tag_6) != null) {
            lastFocusedView = hasFocus ? view : null;
        }
    }
}
