/*
 * Lays out the mall's purchase-success screen and fills in its texts. The constructor that takes a
 * layout id hands it to the parent section and then runs layoutViews. layoutViews looks up a
 * caption row, an order-number line, two hint lines, two sample images and an arrow polygon,
 * places and sizes each in KeepHV mode, and sets the title according to whether the section uses
 * the exchange layout. setOrderInfo is called afterwards to put the product name and the order
 * number into the caption and order views.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.PolygonView;

import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ViewHelper;

/**
 * 购买成功界面
 */
public final class MallBuySuccessSection extends MallSection {

    /**
     * Set in layoutViews before any text view is looked up, so it is non-null whenever a text view
     * that setOrderInfo guards is non-null.
     */
    private Resources resources;

    private TextView captionText, orderText, hint1Text, hint2Text;
    private View captionLogo;
    private LinearLayout captionLayout;
    private ImageView imageHint1, imageHint2;
    private PolygonView arrow;

    public MallBuySuccessSection(int resourceId, Context context) {
        super(LayoutIds.section_mallbuysuccess, resourceId, context);
        layoutViews(context);
    }

    public MallBuySuccessSection(Context context) {
        super(context);
    }

    private void layoutViews(Context context) {
        resources = context.getResources();
        ZoomMode mode = ZoomMode.KeepHV;
        Rect contentRect = getContentRect();
        // Same margin on both sides: for a content rect 1000 wide and a scaled margin of 40, every
        // text row gets ctrlWidth 1000 - 80 = 920.
        int hmargin = UIHelper.scaleX(40, ZoomMode.KeepHV);
        int ctrlWidth = contentRect.width() - hmargin * 2;

        // 祝贺框
        captionLayout = (LinearLayout) findView(IdRes.svCaptionLayout);
        captionLogo = findView(IdRes.svCaptionLogo);
        captionText = findTextView(IdRes.svCaptionText);
        // The tops 250, 386, 486 and 570 stack caption, order number and the two hint lines down
        // the screen, each scaled in KeepHV mode.
        UIHelper.setTop(captionLayout, UIHelper.scaleY(250, mode));
        UIHelper.setWidth(captionLayout, ctrlWidth);
        UIHelper.setScaledSize(captionLogo, 87, 87, ZoomMode.KeepHV);
        UIHelper.setLeft(captionText, UIHelper.scaleX(27, mode));
        UIHelper.setTextSize(captionText, 60, mode);

        // 订单号
        orderText = findTextView(IdRes.svOrder);
        UIHelper.setTop(orderText, UIHelper.scaleY(386, mode));
        UIHelper.setWidth(orderText, ctrlWidth);
        UIHelper.setTextSize(orderText, 48, mode);

        // logo提示文字
        hint1Text = findTextView(IdRes.svHint1);
        hint2Text = findTextView(IdRes.svHint2);
        UIHelper.setTop(hint1Text, UIHelper.scaleY(486, mode));
        UIHelper.setTop(hint2Text, UIHelper.scaleY(570, mode));
        UIHelper.setWidth(hint1Text, ctrlWidth);
        UIHelper.setWidth(hint2Text, ctrlWidth);
        UIHelper.setTextSize(hint1Text, 42, mode);
        UIHelper.setTextSize(hint2Text, 42, mode);

        imageHint1 = findImageView(IdRes.svImageHint1);
        imageHint2 = findImageView(IdRes.svImageHint2);
        arrow = (PolygonView) findView(IdRes.svArrow);
        // The samples sit side by side at x 374 and 1090, each 450 wide, so the first ends at 824;
        // the 88-wide arrow at x 914 lies inside the gap from 824 to 1090, at a y between the
        // samples' top and bottom.
        UIHelper.setScaledBounds(imageHint1, 374, 660, 450, 244, ZoomMode.KeepHV);
        UIHelper.setScaledBounds(imageHint2, 1090, 660, 450, 244, ZoomMode.KeepHV);
        UIHelper.setScaledBounds(arrow, 914, 776, 88, 64, ZoomMode.KeepHV);

        // 箭头多边形的顶点坐标（x, y 成对）
        int[] points = new int[] {0, 17, 47, 17, 47, 0, 88, 32, 47, 64, 47, 47, 0, 47};
        // Steps through (x, y) pairs, scaling even indexes horizontally and odd ones vertically,
        // so the array length must stay even; the seven vertices fit the 88x64 box given to the
        // arrow above, with the tip at (88, 32) on the middle of its right edge.
        for (int i = 0; i < points.length; i += 2) {
            points[i] = UIHelper.scaleX(points[i], ZoomMode.KeepHV);
            points[i + 1] = UIHelper.scaleY(points[i + 1], ZoomMode.KeepHV);
        }

        arrow.setFillColor(0xff01172f);
        // Receives the already scaled coordinates from the loop above.
        arrow.setPoints(points);

        imageHint1.setImageBitmap(ViewHelper.loadBitmap(DrawableRes.mallbuysuccess_sample1));
        imageHint2.setImageBitmap(ViewHelper.loadBitmap(DrawableRes.mallbuysuccess_sample2));

        showPhoneHint();
    }

    /**
     * 根据是否为兑换设置标题
     */
    private void showPhoneHint() {
        // Exchange layouts get their own success title; every other layout gets the plain one.
        setTitle(isExchangeLayout() ?
                StringIds.mallbuysuccess_ok_exchange :
                StringIds.mallbuysuccess_ok);
    }

    /**
     * 设置商品信息及订单号。
     *
     * @param productName 商品名称
     * @param orderNumber 订单号
     */
    public void setOrderInfo(String productName, String orderNumber) {
        // Stays null when the section was built with the context-only constructor, which skips
        // layoutViews; the call then changes nothing.
        if (captionText != null) {
            // The product name is the format argument of a title string chosen by layout type, the
            // same way the screen title is chosen.
            captionText.setText(resources.getString(isExchangeLayout() ?
                            StringIds.mallbuysuccess_title_exchange :
                            StringIds.mallbuysuccess_title,
                    productName));
        }
        if (orderText != null) {
            // The order number is passed as the format argument of the order string.
            orderText.setText(resources.getString(StringIds.mallbuysuccess_order, orderNumber));
        }
    }

}
