/*
 * Shows ten quantity buttons, numbered 1 to 10 in two rows of five, inside a mall section and
 * reports the chosen count. The three-argument constructor builds and lays out the views.
 * setProduct then stores the goods and the result callback and calls updateItems, which disables
 * buttons above the product's purchase limit and sets the hint text. A click on an enabled button
 * parses its label and passes a Pair of count and goods to the callback, and setDefaultValue moves
 * focus to a given count.
 */
package com.sellania.advertlib.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.AppUtils;
import unnamed.ColorResIds;
import unnamed.Goods;
import unnamed.GoliveViewUtils;
import unnamed.LayoutRes;
import unnamed.Pair;
import unnamed.R;
import unnamed.ResultCallback2;
import unnamed.StringResIds;
import unnamed.StringUtils;
import unnamed.ViewIds2;

/**
 * 数量选择界面
 */
public final class MallQuantitySection extends MallSection implements OnClickListener
{
	private Goods product;
	private ResultCallback2 callback;
	private View background;
	private Button itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10;
	private View hintLayout;
	private View noticeLogo;
	private TextView hintLabel;


	public MallQuantitySection(int layoutMode, Context context)
	{
		super(LayoutRes.mall_quantity, layoutMode, context);
		initViews(context);
	}
	
	/**
	 * Skips inflation and initViews, so every view field stays null; updateItems and
	 * setDefaultValue skip null buttons.
	 */
	public MallQuantitySection(Context context)
	{
		super(context);
	}
	
	/**
	 * The title depends on exchange mode; all sizes and offsets are design values zoomed with
	 * KeepHV, except the button text size, which uses scaleToMin.
	 */
	private void initViews(Context context){
		setTitle(this.isExchangeLayout() ? R.string.mallquantity_title_exchange : StringResIds.item_select_quantity2);

		ZoomMode mode = ZoomMode.KeepHV;

		this.background = this.findView(R.id.svBackgroundColor);
		UIHelper.zoomAndApplyRect2(this.background,170,240,1580,640,mode);

		itemButton1 = this.findButton(ViewIds2.svItem1);
		itemButton2 = this.findButton(ViewIds2.svItem2);
		itemButton3 = this.findButton(ViewIds2.svItem3);
		itemButton4 = this.findButton(ViewIds2.svItem4);
		itemButton5 = this.findButton(ViewIds2.svItem5);
		itemButton6 = this.findButton(ViewIds2.svItem6);
		itemButton7 = this.findButton(ViewIds2.svItem7);
		itemButton8 = this.findButton(ViewIds2.svItem8);
		itemButton9 = this.findButton(ViewIds2.svItem9);
		itemButton10 = this.findButton(ViewIds2.svItem10);
		
		Button []itemButtons = new Button[]{ itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10};

		final int startX = UIHelper.zoomHorizontal(350, mode);
		final int startY = UIHelper.zoomVertical(300, mode);
		final int xMargin = UIHelper.zoomHorizontal(88, mode);
		final int yMargin = UIHelper.zoomVertical(88, mode);
		final int itemWidth = UIHelper.zoomHorizontal(172, mode);
		final int itemHeight = UIHelper.zoomVertical(172, mode);
		final int textSize = UIHelper.scaleToMin(72);

		// 两行，每行五个数量按钮
		for (int i = 0; i < itemButtons.length; i++)
		{
			// Each button's row is i / 5 and its column is i % 5; example: i = 6 gives row 1,
			// column 1, so the button labelled 7 sits at 350 + 172 + 88 = 610 and 300 + 172 + 88 =
			// 560 in design units before scaling.
			int line = i / 5;
			int column = i % 5;
			Button bb = itemButtons[i];
			bb.setText((i+1)+ "");
			UIHelper.applyTextSize(bb, textSize);
			UIHelper.setMarginsAndSize2(bb, startX + column * (itemWidth + xMargin), startY + line * (itemHeight + yMargin), itemWidth, itemHeight);
		}

		this.hintLayout = this.findView(ViewIds2.hintLayout);
		this.noticeLogo = this.findView(ViewIds2.noticeLogo);
		this.hintLabel = findTextView(ViewIds2.lblHint);

		UIHelper.setTopMargin(hintLayout, UIHelper.zoomVertical(740, mode));
		UIHelper.setHeight2(hintLayout, UIHelper.zoomVertical(140, mode));

		UIHelper.zoomSize3(noticeLogo, 36, 36, ZoomMode.Minimum);
		GoliveViewUtils.setBackgroundCompat(noticeLogo, UIHelper.createSolidRoundDrawable(0xfff37173, UIHelper.scaleToMin(18)));

		UIHelper.setZoomedPadding(hintLabel, 30, 0, 0, 0, mode);
		UIHelper.zoomTextSize(hintLabel, 50, mode);
	}

	/**
	 * Only a product whose hasLimit is true restricts the buttons, with buyLimit as the highest
	 * allowed count; otherwise all ten stay enabled and the hint is hidden. Example: buyLimit 3
	 * enables 1 to 3 and greys 4 to 10, removing their listener and focus; buyLimit 0 greys all
	 * ten.
	 */
	private void updateItems() {
		Resources resources = this.getContext().getResources();

		float cornor = UIHelper.scaleHeightFloat(8.0F);
		final Button[] itemButtons = new Button[]{ itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10};
		
		
		final Goods item = product;
		final boolean valid = item != null && item.hasLimit();
		final int stock = (valid ? item.buyLimit : 0);
		
		ColorStateList itemColor = resources.getColorStateList(ColorResIds.mallquantity_item);
		
		final int NumberCount = 10;

		for (int i = 0; i < NumberCount; i++)
		{
			Button itemButton = itemButtons[i];
			if (itemButton == null)
			{
				continue;
			}
			// 超出限购数量的按钮不可选
			if (valid && i >= stock)
			{
				GoliveViewUtils.setBackgroundCompat(itemButton, UIHelper.createSolidRoundDrawable(0xffbfbfbf, cornor));
				itemButton.setOnClickListener(null);
				itemButton.setTextColor(0xff8f8f8f);
				itemButton.setFocusable(false);
				itemButton.setFocusableInTouchMode(false);
			}
			else
			{
				GoliveViewUtils.setBackgroundCompat(itemButton, GoliveViewUtils.createStateDrawable(resources, 
						UIHelper.createSolidRoundDrawable(0xffffffff, cornor), 
						UIHelper.createSolidRoundDrawable(0xff6c84c2, cornor)));
				itemButton.setOnClickListener(this);
				itemButton.setTextColor(itemColor);
				itemButton.setFocusable(true);
				itemButton.setFocusableInTouchMode(true);
			}
		}
		
		UIHelper.setVisible(this.hintLayout, valid);
		if (valid && this.hintLabel != null)
		{
			// A limit of 0 or less shows the product's overAllowTip, or hides the hint when that
			// tip is empty; a positive limit is written into the hint string.
			if (stock <= 0)
			{
				if (product != null && !StringUtils.isEmpty(product.overAllowTip))
				{
					this.hintLabel.setText(product.overAllowTip);
				}
				else
				{
					this.hintLabel.setText("");
					UIHelper.setVisible(this.hintLayout, false);
				}
			}
			else
			{
				this.hintLabel.setText(resources.getString(this.isExchangeLayout() ? R.string.mallquantity_hint_exchange : StringResIds.mallquantity_hint, stock));
			}
		}
	}

	/**
	 * Focuses the first button after the base class has reset the section.
	 */
	@Override
	public void activate()
	{
		super.activate();
		if (itemButton1 != null)
		{
			itemButton1.requestFocus();
		}
	}
	
	/**
	 * AppUtils.parseInt falls back to 0 and the count must be above 0, so a label that is not a
	 * number sends nothing; a missing product or callback also sends nothing.
	 */
	@Override
	public void onClick(View view)
	{
		if (view instanceof Button)
		{
			Button btn = (Button)view;
			int count = AppUtils.parseInt(btn.getText().toString(), 0);
			if (count > 0 && product != null && callback != null)
			{
				callback.onResult(new Pair(count, product));
			}
		}
	}

	/**
	 * Replaces the callback on each call and rebuilds the buttons and hint for the new product
	 * right away.
	 */
	public void setProduct(Goods product, ResultCallback2 callback)
	{
		this.product = product;
		this.callback = callback;

		this.updateItems();
	}

	/**
	 * 将焦点放到与当前数量相同的按钮上；没有可选的相同按钮时焦点不变
	 */
	public void setDefaultValue(String value)
	{
		final Button[] itemButtons = new Button[]{ itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10};
		for (Button itemButton : itemButtons)
		{
			// Matching is on the label text set in initViews, so the value must be plain digits
			// such as "3".
			if (itemButton != null && itemButton.isFocusable() && itemButton.getText().toString().equals(value))
			{
				itemButton.requestFocus();
				break;
			}
		}
	}
}
