/*
 * Builds the row views for one order list type and reacts to focus and clicks on each row's action
 * button. loadItems receives an item and its index and returns a single FrameLayout holding the
 * row. Type 1, 2 or 3 selects buildRecordRow, buildWelfareRow or buildGiftRow, while index 500
 * produces a count-limit notice instead. Each action button carries the OrderItem as its plain
 * tag, plus its index and two marquee labels as keyed tags, which drive clicks and highlighting.
 * Focus changes scroll the section's table so the row is centered and record the focused button,
 * which the section reads and resets through getFocusedView and clearFocusedView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellania.advertlib.layout.TradeSection;

import golive.common.UIHelper;
import golive.controls.GTable;
import golive.controls.MarqueeLabel;

import java.util.ArrayList;
import java.util.List;

public final class OrderRowAdapter implements View.OnClickListener, View.OnFocusChangeListener, RecycleListener, ItemLoadCallback {

    final TradeSection section;
    private Context context;
    /**
     * List type 1, 2 or 3. It picks the row builder, indexes the section's table and manager
     * lists, and is returned by getMessageWhat.
     */
    private int type;
    /**
     * Scaled from 28 and applied as the text size of action buttons; the buttons' own width and
     * height come from the section.
     */
    private int buttonHeight;
    private int textSize;
    private int tipTextSize;
    /**
     * Shown in place of missing codes, a missing welfare price, and the action text of used
     * welfare rows.
     */
    private String placeholder;
    /**
     * Holds the last action button to gain focus, or the first row's button until one does; only
     * clearFocusedView sets it back to null.
     */
    private View focusedView;
    /**
     * Looked up lazily by type on the first scroll; if the section has no table yet, it stays null
     * and the lookup is retried on the next scroll.
     */
    private GTable table;

    public OrderRowAdapter(TradeSection section, int type) {

        this.section = section;
        this.context = section.getContext();
        this.type = type;
        this.buttonHeight = UIHelper.zoomMin(28, UIHelper.ZoomMode.KeepHV);
        this.textSize = UIHelper.zoomMin(30, UIHelper.ZoomMode.KeepHV);
        this.tipTextSize = UIHelper.zoomMin(20, UIHelper.ZoomMode.KeepHV);
        // Constructing an adapter also overwrites the section's shared title height and margin
        // with values scaled from 36 and 20.
        TradeSection.setTitleHeight(section, UIHelper.zoomPositiveHeight(36, UIHelper.ZoomMode.KeepHV));
        TradeSection.setTitleMargin(section, UIHelper.zoomPositiveWidth(20, UIHelper.ZoomMode.KeepHV));
        this.placeholder = "-";
    }

    /**
     * Scrolls the table so the rect's vertical center lands at the middle of the table's margin
     * rect. For example, a row centered at y 540 in a table 300 high gives a scroll value of 540 -
     * 150 = 390.
     */
    private void scrollToRect(Rect rect) {
        if (this.table == null) {
            this.table = (GTable) TradeSection.getTables(section).get(this.type);
        }
        if (this.table != null) {
            this.table.setScrollValue(rect.centerY() - (UIHelper.getMarginRect2(this.table).height() / 2));
        }
    }

    /**
     * Same rule as MarqueeFocusListener: the tag_3 name label always follows focus, while the
     * tag_4 label follows it only when its text is not blank.
     */
    private void applyFocusHighlight(View v, boolean hasFocus) {
        MarqueeLabel label = (MarqueeLabel) v.getTag(ViewIds3.tag_3);
        if (label != null) {
            label.setFocused(hasFocus);
        }
        label = (MarqueeLabel) v.getTag(ViewIds3.tag_4);
        if (label != null && !StringUtils.isBlank(label.getText().toString())) {
            label.setFocused(hasFocus);
        }
    }

    /**
     * Lays out a type 1 row across columns col1 to col6: name with quantity, date, total, paid
     * amount, code and an action button. Each text cell starts at its column and spans to the next
     * column minus the divider width. For example, col1 40, col2 400 and divider 4 give a cell 356
     * wide.
     */
    private void buildRecordRow(OrderItem item, int index, FrameLayout layout) {
        TextView cell1View = new MarqueeLabel(this.context);
        // Shown as the name, " x ", then the quantity, for example "Tea x 2".
        cell1View.setText(new StringBuilder(String.valueOf(item.name)).append(" x ").append(item.quantity).toString());
        cell1View.setTextColor(-1);
        UIHelper.applyTextSize(cell1View, this.textSize);
        UIHelper.setMarginsAndSize2(cell1View, TradeSection.getCol1(this.section), 0, (TradeSection.getCol2(this.section) - TradeSection.getCol1(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell1View, 16);
        layout.addView(cell1View);
        TextView cell2View = new TextView(this.context);
        cell2View.setText(item.date);
        cell2View.setTextColor(-1);
        UIHelper.applyTextSize(cell2View, this.textSize);
        UIHelper.setMarginsAndSize2(cell2View, TradeSection.getCol2(this.section), 0, (TradeSection.getCol3(this.section) - TradeSection.getCol2(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell2View, 16);
        layout.addView(cell2View);
        TextView cell3View = new TextView(this.context);
        // The currency symbol is prefixed only when the total is not blank.
        cell3View.setText(new StringBuilder(String.valueOf(StringUtils.isBlank(item.totalPrice)? "" : UserSession.currencySymbol)).append(item.totalPrice).toString());
        cell3View.setTextColor(-1);
        cell3View.setGravity(17);
        UIHelper.applyTextSize(cell3View, this.textSize);
        UIHelper.setMarginsAndSize2(cell3View, TradeSection.getCol3(this.section), 0, (TradeSection.getCol4(this.section) - TradeSection.getCol3(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell3View, 16);
        GoliveViewUtils.trimZeroPrice(cell3View);
        layout.addView(cell3View);
        TextView cell4View = new TextView(this.context);


        // A payment of "0", "0.0" or "0.00", or a blank one, gets no currency symbol, so a zero
        // payment shows only its digits.
        cell4View.setText(new StringBuilder(String.valueOf(StringUtils.isBlank(item.payMoney) || "0".equalsIgnoreCase(item.payMoney) || "0.0".equalsIgnoreCase(item.payMoney) || "0.00".equalsIgnoreCase(item.payMoney)? "" : UserSession.currencySymbol)).append(item.payMoney).toString());
        cell4View.setTextColor(-1);
        cell4View.setGravity(17);
        UIHelper.applyTextSize(cell4View, this.textSize);
        UIHelper.setMarginsAndSize2(cell4View, TradeSection.getCol4(this.section), 0, (TradeSection.getCol5(this.section) - TradeSection.getCol4(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell4View, 16);
        GoliveViewUtils.trimZeroPrice(cell4View);
        layout.addView(cell4View);
        // Status "2" shows the code, the note-labelled text and t_button1_bg. Any other status
        // shows the placeholder, the wuliu-labelled text and t_button2_bg.
        boolean isExchangeType = "2".equalsIgnoreCase(item.status);
        TextView couponView = new MarqueeLabel(this.context);
        couponView.setText(isExchangeType ? item.code : this.placeholder);
        couponView.setTextColor(-1);
        UIHelper.applyTextSize(couponView, this.textSize);
        UIHelper.setMarginsAndSize2(couponView, TradeSection.getCol5(this.section), 0, (TradeSection.getCol6(this.section) - TradeSection.getCol5(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(couponView, 16);
        layout.addView(couponView);
        Button actionButton = new Button(this.context);
        // The plain tag holds the OrderItem for onClick. The keyed tags added below hold the row
        // index and the two labels whose marquee follows focus.
        actionButton.setTag(item);
        actionButton.setTextColor(-9426661);
        actionButton.setText(isExchangeType ? StringResIds.usertrade_exchange_note : StringResIds.usertrade_exchange_wuliu);
        actionButton.setPadding(0, 0, 0, 0);
        actionButton.setSingleLine();
        UIHelper.applyTextSize(actionButton, this.buttonHeight);
        actionButton.setBackgroundResource(isExchangeType ? DrawableIds.t_button1_bg : DrawableIds.t_button2_bg);
        actionButton.setOnFocusChangeListener(this);
        actionButton.setOnClickListener(this);
        // The button starts at col6 and takes the section's fixed button size instead of spanning
        // to a next column.
        UIHelper.setMarginsAndSize2(actionButton, TradeSection.getCol6(this.section), 0, TradeSection.getButtonWidth(this.section), TradeSection.getButtonHeight(this.section));
        UIHelper.setGravity(actionButton, 16);
        layout.addView(actionButton);
        actionButton.setTag(ViewIds3.tag_1, index);
        actionButton.setTag(ViewIds3.tag_3, cell1View);
        actionButton.setTag(ViewIds3.tag_4, couponView);
        // Left navigation goes to g_user_order; the first row's button also moves up to
        // btnUserOrderMall.
        actionButton.setNextFocusLeftId(ViewIds3.g_user_order);
        if (index == 0) {
            actionButton.setNextFocusUpId(ViewIds3.btnUserOrderMall);
        }
        // The last row's button gets the fixed id g_id1 and names itself as its down target, so
        // down navigation from the bottom row has no other destination.
        if (index == ((ItemLayoutManager) TradeSection.getListManagers(this.section).get(this.type)).getItemCount() - 1) {
            actionButton.setId(ViewIds3.g_id1);
            actionButton.setNextFocusDownId(actionButton.getId());
        }
        // The first row's button becomes the initial focus target unless a button is already
        // recorded.
        if (this.focusedView == null && index == 0) {
            this.focusedView = actionButton;
        }
    }

    /**
     * Lays out a type 2 row across columns col7 to col11: name, date, price, code and an action
     * button. Status "1" shows the placeholder at the cell text size on t_button3_bg. Status "2"
     * shows the note-labelled text on t_button1_bg, and any other status shows the wuliu-labelled
     * text on t_button2_bg.
     */
    private void buildWelfareRow(OrderItem item, int index, FrameLayout layout) {
        int color = -1;
        TextView cell1View = new MarqueeLabel(this.context);
        cell1View.setText(item.name);
        cell1View.setTextColor(-1);
        UIHelper.applyTextSize(cell1View, this.textSize);
        UIHelper.setMarginsAndSize2(cell1View, TradeSection.getCol7(this.section), 0, (TradeSection.getCol8(this.section) - TradeSection.getCol7(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell1View, 16);
        layout.addView(cell1View);
        TextView cell2View = new TextView(this.context);
        cell2View.setText(item.date);
        cell2View.setTextColor(-1);
        UIHelper.applyTextSize(cell2View, this.textSize);
        UIHelper.setMarginsAndSize2(cell2View, TradeSection.getCol8(this.section), 0, (TradeSection.getCol9(this.section) - TradeSection.getCol8(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell2View, 16);
        layout.addView(cell2View);
        TextView cell3View = new TextView(this.context);
        // A blank price shows the placeholder in white; otherwise the currency symbol and price
        // are shown in a separate colour.
        if (StringUtils.isBlank(item.totalPrice)) {
            cell3View.setText(this.placeholder);
            cell3View.setTextColor(-1);
        } else {
            cell3View.setText(new StringBuilder(String.valueOf(UserSession.currencySymbol)).append(item.totalPrice).toString());
            cell3View.setTextColor(-10891434);
        }
        cell3View.setGravity(17);
        UIHelper.applyTextSize(cell3View, this.textSize);
        UIHelper.setMarginsAndSize2(cell3View, TradeSection.getCol9(this.section), 0, (TradeSection.getCol10(this.section) - TradeSection.getCol9(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell3View, 16);
        GoliveViewUtils.trimZeroPrice(cell3View);
        layout.addView(cell3View);
        boolean isUsed = "1".equalsIgnoreCase(item.status);
        boolean isLogistics = "2".equalsIgnoreCase(item.status);
        TextView codeView = new MarqueeLabel(this.context);
        codeView.setText(StringUtils.isBlank(item.code) ? this.placeholder : item.code);
        codeView.setTextColor(-1);
        UIHelper.applyTextSize(codeView, this.textSize);
        UIHelper.setMarginsAndSize2(codeView, TradeSection.getCol10(this.section), 0, (TradeSection.getCol11(this.section) - TradeSection.getCol10(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(codeView, 16);
        layout.addView(codeView);
        Button formatBtn = new Button(this.context);
        formatBtn.setTag(item);
        // Used rows keep the white text; other rows use the same button colour as record rows.
        formatBtn.setTextColor(!isUsed ? -9426661 : color);
        formatBtn.setText(isUsed ? this.placeholder : TradeSection.contextOf(this.section).getString(isLogistics ? StringResIds.usertrade_exchange_note : StringResIds.usertrade_exchange_wuliu));
        formatBtn.setSingleLine();
        UIHelper.applyTextSize(formatBtn, isUsed ? this.textSize : this.buttonHeight);
        formatBtn.setBackgroundResource(isUsed ? DrawableIds.t_button3_bg : isLogistics ? DrawableIds.t_button1_bg : DrawableIds.t_button2_bg);
        formatBtn.setOnFocusChangeListener(this);
        formatBtn.setOnClickListener(this);
        UIHelper.setMarginsAndSize2(formatBtn, TradeSection.getCol11(this.section), 0, TradeSection.getButtonWidth(this.section), TradeSection.getButtonHeight(this.section));
        UIHelper.setGravity(formatBtn, 16);
        layout.addView(formatBtn);
        formatBtn.setTag(ViewIds3.tag_1, index);
        formatBtn.setTag(ViewIds3.tag_3, cell1View);
        formatBtn.setTag(ViewIds3.tag_4, codeView);
        // Navigation differs from record rows: left goes to btnUserOrderMall, and the first row
        // moves up to btnHit.
        formatBtn.setNextFocusLeftId(ViewIds3.btnUserOrderMall);
        if (index == 0) {
            formatBtn.setNextFocusUpId(ViewIds3.btnHit);
            // When type 2 is the visible list and the section has not prompted yet, the first
            // button is posted once with what 3000. The flag is shared with buildGiftRow, so only
            // the first list built while visible posts it.
            if (TradeSection.getCurrentType(this.section) == 2 && !TradeSection.isGiftPrompted(this.section)) {
                TradeSection.setGiftPrompted(this.section, true);
                HandlerUtil.sendObj(TradeSection.getHandler(this.section), 3000, formatBtn);
            }
        }
        if (index == ((ItemLayoutManager) TradeSection.getListManagers(this.section).get(this.type)).getItemCount() - 1) {
            // The last welfare button uses g_id2 and is its own down target.
            formatBtn.setId(ViewIds3.g_id2);
            formatBtn.setNextFocusDownId(formatBtn.getId());
        }
        if (this.focusedView == null && index == 0) {
            this.focusedView = formatBtn;
        }
    }

    /**
     * Lays out a type 3 row across columns col12 to col15: name, date, code and a button. The
     * button reads as package details when packageItems is set, and as the note otherwise.
     */
    private void buildGiftRow(OrderItem item, int index, FrameLayout layout) {
        TextView cell1View = new MarqueeLabel(this.context);
        cell1View.setText(item.name);
        cell1View.setTextColor(-1);
        UIHelper.applyTextSize(cell1View, this.textSize);
        UIHelper.setMarginsAndSize2(cell1View, TradeSection.getCol12(this.section), 0, (TradeSection.getCol13(this.section) - TradeSection.getCol12(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell1View, 16);
        layout.addView(cell1View);
        TextView cell2View = new TextView(this.context);
        cell2View.setText(item.date);
        cell2View.setTextColor(-1);
        UIHelper.applyTextSize(cell2View, this.textSize);
        UIHelper.setMarginsAndSize2(cell2View, TradeSection.getCol13(this.section), 0, (TradeSection.getCol14(this.section) - TradeSection.getCol13(this.section)) - TradeSection.getDividerWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(cell2View, 16);
        layout.addView(cell2View);
        // Package rows use a larger button, scaled from 271 by 109, centered on the normal
        // button's slot. The button starts (packageW - buttonWidth)/2 left of col15, and the code
        // cell shrinks by the same amount. For example, 271 and 151 shift both by 60.
        boolean hasPackage = item.packageItems != null;
        int packageW = UIHelper.zoomPositiveWidth(271, UIHelper.ZoomMode.KeepHV);
        int packageH = UIHelper.zoomPositiveHeight(109, UIHelper.ZoomMode.KeepHV);
        TextView codeView = new MarqueeLabel(this.context);
        codeView.setText(StringUtils.isBlank(item.code) ? this.placeholder : item.code);
        codeView.setTextColor(-1);
        UIHelper.applyTextSize(codeView, this.textSize);
        UIHelper.setMarginsAndSize2(codeView, TradeSection.getCol14(this.section), 0, ((TradeSection.getCol15(this.section) - TradeSection.getCol14(this.section)) - TradeSection.getDividerWidth(this.section)) - (hasPackage ? ((packageW - TradeSection.getButtonWidth(this.section)) / 2) + 0 : 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        UIHelper.setGravity(codeView, 16);
        layout.addView(codeView);
        Button formatButton = new Button(this.context);
        formatButton.setTag(item);
        formatButton.setTextColor(hasPackage ? -1 : -9426661);
        formatButton.setText(hasPackage ? StringResIds.user_order_libao_details : StringResIds.usertrade_exchange_note);
        formatButton.setPadding(0, 0, 0, 0);
        formatButton.setSingleLine();
        UIHelper.applyTextSize(formatButton, this.buttonHeight);
        formatButton.setBackgroundResource(hasPackage ? DrawableIds.t_user_order_libao_button_bg : DrawableIds.t_button1_bg);
        formatButton.setOnFocusChangeListener(this);
        formatButton.setOnClickListener(this);
        UIHelper.setMarginsAndSize2(formatButton, TradeSection.getCol15(this.section) - (hasPackage ? ((packageW - TradeSection.getButtonWidth(this.section)) / 2) + 0 : 0), 0, hasPackage ? packageW : TradeSection.getButtonWidth(this.section), hasPackage ? packageH : TradeSection.getButtonHeight(this.section));
        UIHelper.setGravity(formatButton, 16);
        layout.addView(formatButton);
        formatButton.setTag(ViewIds3.tag_1, index);
        formatButton.setTag(ViewIds3.tag_3, cell1View);
        formatButton.setTag(ViewIds3.tag_4, codeView);
        // Left goes to btnHit, and the first row moves up to btnFuli.
        formatButton.setNextFocusLeftId(ViewIds3.btnHit);
        if (index == 0) {
            formatButton.setNextFocusUpId(ViewIds3.btnFuli);
            // Same one-time 3000 post as welfare rows, but only when type 3 is the visible list;
            // the shared flag blocks it if a welfare row already posted.
            if (TradeSection.getCurrentType(this.section) == 3 && !TradeSection.isGiftPrompted(this.section)) {
                TradeSection.setGiftPrompted(this.section, true);
                HandlerUtil.sendObj(TradeSection.getHandler(this.section), 3000, formatButton);
            }
        }
        if (index == ((ItemLayoutManager) TradeSection.getListManagers(this.section).get(this.type)).getItemCount() - 1) {
            // The last gift button uses g_id3 and is its own down target.
            formatButton.setId(ViewIds3.g_id3);
            formatButton.setNextFocusDownId(formatButton.getId());
        }
        if (this.focusedView == null && index == 0) {
            this.focusedView = formatButton;
        }
    }

    @Override
    public Handler getHandler() {
        return TradeSection.getHandler(section);
    }

    @Override
    public List loadItems(Object item, int index) {
        OrderItem orderItem = (OrderItem) item;
        ArrayList resultList = new ArrayList();
        FrameLayout container = new FrameLayout(this.context);
        UIHelper.setSize2(container, TradeSection.getListWidth(this.section), TradeSection.getListGap(this.section));
        resultList.add(container);
        // Index 500 is the extra row OrderListCallback keeps past 500 items; it becomes a centered
        // notice whose string is formatted with 500.
        if (index == 500) {
            TextView limitView = new TextView(this.context);
            limitView.setText(TradeSection.contextOf(this.section).getString(StringResIds.userwallet_count_limit, Integer.valueOf(500)));
            limitView.setTextColor(-3158065);
            limitView.setGravity(1);
            UIHelper.applyTextSize(limitView, this.tipTextSize);
            UIHelper.setMarginsAndSize2(limitView, 0, TradeSection.getTextTop(this.section), TradeSection.getListWidth(this.section), ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(limitView);
        } else {
            // Types other than 1, 2 and 3 leave the container empty.
            if (this.type == 1) {
                buildRecordRow(orderItem, index, container);
            }
            if (this.type == 2) {
                buildWelfareRow(orderItem, index, container);
            }
            if (this.type == 3) {
                buildGiftRow(orderItem, index, container);
            }
        }
        return resultList;
    }

    @Override
    public void onRecycle(List list) {
    }

    @Override
    public int getMessageWhat() {
        return this.type;
    }

    public View getFocusedView() {
        return this.focusedView;
    }

    /**
     * After a reset, the next first row that is built claims the initial focus again.
     */
    public void clearFocusedView() {
        this.focusedView = null;
    }


    /**
     * Dispatches by type using the OrderItem tag. Type 1 shows the guide and requests detail,
     * passing whether status is "2". Type 2 shows the note for status "2", requests detail for
     * status "3", and does nothing for any other status. Type 3 opens the package view when
     * packageItems is set, and the note otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            OrderItem item = (OrderItem) v.getTag();
            switch (this.type) {
                case 1:
                    boolean isLogistics = "2".equalsIgnoreCase(item.status);
                    TradeSection.showGuide(section, isLogistics, null);
                    TradeSection.requestDetail(section, isLogistics, 1, item);
                    break;
                case 2:
                    if ("2".equalsIgnoreCase(item.status)) {
                        TradeSection.showGuide(section, true, item.note);
                    }
                    if ("3".equalsIgnoreCase(item.status)) {
                        TradeSection.showGuide(section, false, null);
                        TradeSection.requestDetail(section, false, 2, item);
                    }
                    break;
                case 3:
                    if (item.packageItems != null) {
                        TradeSection.showPackage(section, item);
                    } else {
                        TradeSection.showGuide(section, true, item.note);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * On gaining focus, centers the button's parent row in the table and records the button. On
     * both gain and loss, it updates the marquee labels.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollToRect(UIHelper.getMarginRect2((View) v.getParent()));
            this.focusedView = v;
        }
        applyFocusHighlight(v, hasFocus);
    }
}
