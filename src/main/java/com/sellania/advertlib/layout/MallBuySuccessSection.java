/*
 * Shows the purchase-success page. The constructor sets the title and lays out a caption row, an
 * order line, a hint line and two sample images joined by an arrow, all scaled from fixed design
 * coordinates with KeepHV zoom. setOrderInfo fills the caption and order lines with HTML text
 * formatted from the order numbers.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import unnamed.DrawableIds;
import unnamed.ViewIds2;
import unnamed.LayoutRes;
import unnamed.StringResIds;
import unnamed.GoliveViewUtils;

/**
 * 购买成功提示区
 */
public final class MallBuySuccessSection extends MallSection {

	private LinearLayout captionLayout;
	private View captionLogo;
	private TextView captionText;
	private TextView orderText;
	private TextView hintText;
	private ImageView hintImage1;
	private ImageView hintImage2;
	private View arrowView;

	private Resources resources;

	// //////////////////////////////////////////////////////////////////////////////

	public MallBuySuccessSection(Context context) {
		super(LayoutRes.mall_buysuccess, LAYOUT_NORMAL, context);

		this.resources = context.getResources();

		setTitle(StringResIds.item_buy_success_title);
		initViews();
	}

	private void initViews() {
		final UIHelper.ZoomMode f = UIHelper.ZoomMode.KeepHV;
		// One zoomed width of 1700 is shared by the caption row, order line and hint line so that
		// their text aligns.
		final int CAPTION_WIDTH = UIHelper.zoomPositiveWidth(1700, f);

		this.captionLayout = (LinearLayout) findView(ViewIds2.svCaptionLayout);
		this.captionLogo = findView(ViewIds2.svCaptionLogo);
		this.captionText = findTextView(ViewIds2.svCaptionText);

		UIHelper.setTopMargin(this.captionLayout, UIHelper.zoomVertical(304, f));
		UIHelper.setWidth(this.captionLayout, CAPTION_WIDTH);
		UIHelper.zoomSize2(this.captionLogo, 79, 79, f);
		UIHelper.setLeftMargin2(this.captionText, UIHelper.zoomHorizontal(37, f));
		UIHelper.zoomTextSize(this.captionText, 36, f);

		this.orderText = findTextView(ViewIds2.svOrder);
		UIHelper.setTopMargin(this.orderText, UIHelper.zoomVertical(400, f));
		UIHelper.setWidth(this.orderText, CAPTION_WIDTH);
		UIHelper.zoomTextSize(this.orderText, 36, f);

		this.hintText = findTextView(ViewIds2.svHint);
		UIHelper.setTopMargin(this.hintText, UIHelper.zoomVertical(476, f));
		UIHelper.setWidth(this.hintText, CAPTION_WIDTH);
		UIHelper.zoomTextSize(this.hintText, 36, f);

		this.hintImage1 = findImageView(ViewIds2.svImageHint1);
		this.hintImage2 = findImageView(ViewIds2.svImageHint2);
		this.arrowView = findView(ViewIds2.svArrow);

		// The images sit side by side with the arrow in the gap: the first ends at 195+687=882 and
		// the second starts at 1036, with the arrow spanning 918 to 998. Its centre at
		// 732+61/2≈762 matches the images' centre at 567+390/2=762.
		UIHelper.zoomAndApplyRect3(this.hintImage1, 195, 567, 687, 390, f);
		UIHelper.zoomAndApplyRect3(this.hintImage2, 1036, 567, 687, 390, f);
		UIHelper.zoomAndApplyRect3(this.arrowView, 918, 732, 80, 61, f);

		this.hintImage1
				.setImageBitmap(GoliveViewUtils
						.loadBitmap(DrawableIds.item_buysuccess_sample1));
		this.hintImage2
				.setImageBitmap(GoliveViewUtils
						.loadBitmap(DrawableIds.item_buysuccess_sample2));
	}

	/**
	 * 设置订单信息提示语
	 */
	public void setOrderInfo(String orderNo, String outTradeNo) {
		// Both lines go through setHtmlText, so markup in the resource strings is rendered;
		// orderNo fills the caption and outTradeNo the order line.
		GoliveViewUtils.setHtmlText(this.captionText,
				this.resources.getString(StringResIds.item_buy_success_hint1,
						orderNo));
		GoliveViewUtils.setHtmlText(this.orderText,
				this.resources.getString(StringResIds.item_buy_success_hint2,
						outTradeNo));
	}
}
