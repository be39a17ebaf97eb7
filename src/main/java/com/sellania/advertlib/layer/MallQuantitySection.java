package com.sellania.advertlib.layer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import unnamed.AdvertColorRes;
import unnamed.GoodsItem;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.NumberUtil;
import unnamed.PayCallback;
import unnamed.RegionItem;
import unnamed.StringIds;
import unnamed.StringUtils;
import unnamed.ViewHelper;

/**
 * 数量选择界面
 */
public final class MallQuantitySection extends MallSection implements OnClickListener
{
	private GoodsItem product;
	private PayCallback callback;
	private View background;
	private Button itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10;
	private View hintLayout;
	private View noticeLogo;
	private TextView hintLabel;


	/**
	 * Inflates the shared frame through the base constructor, then lays out the ten quantity
	 * buttons. The title and hint text depend on isExchangeLayout, which the base constructor has
	 * already set.
	 */
	public MallQuantitySection(int layoutMode, Context context)
	{
		super(LayoutIds.section_mallquantity, layoutMode, context);
		initViews(context);
	}
	
	/**
	 * Inflates nothing, so every view field stays null. That is why updateItems skips null buttons
	 * and activate checks itemButton1 before use.
	 */
	public MallQuantitySection(Context context)
	{
		super(context);
	}
	
	private void initViews(Context context){
		setTitle(this.isExchangeLayout() ? StringIds.mallquantity_title_exchange : StringIds.mallquantity_title);

		ZoomMode mode = ZoomMode.KeepHV;

		this.background = this.findView(IdRes.svBackgroundColor);
		UIHelper.setBounds(this.background,170,240,1580,640,mode);

		itemButton1 = this.findButton(IdRes.svItem1);
		itemButton2 = this.findButton(IdRes.svItem2);
		itemButton3 = this.findButton(IdRes.svItem3);
		itemButton4 = this.findButton(IdRes.svItem4);
		itemButton5 = this.findButton(IdRes.svItem5);
		itemButton6 = this.findButton(IdRes.svItem6);
		itemButton7 = this.findButton(IdRes.svItem7);
		itemButton8 = this.findButton(IdRes.svItem8);
		itemButton9 = this.findButton(IdRes.svItem9);
		itemButton10 = this.findButton(IdRes.svItem10);
		
		Button []itemButtons = new Button[]{ itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10};

		// Button i goes to column i % 5 and row i / 5. In design units, i = 7 lands at x = 350 + 2
		// * (172 + 88) = 870 and y = 300 + 1 * 260 = 560, before scaling.
		final int startX = UIHelper.scaleX(350, mode);
		final int startY = UIHelper.scaleY(300, mode);
		final int xMargin = UIHelper.scaleX(88, mode);
		final int yMargin = UIHelper.scaleY(88, mode);
		final int itemWidth = UIHelper.scaleWidth(172, mode);
		final int itemHeight = UIHelper.scaleHeight(172, mode);
		final int textSize = UIHelper.scaleSize(72);

		// 两行，每行五个数量按钮
		for (int i = 0; i < itemButtons.length; i++)
		{
			int line = i / 5;
			int column = i % 5;
			Button bb = itemButtons[i];
			// The label is the quantity itself, and onClick parses it back, so it must stay a
			// plain integer.
			bb.setText((i+1)+ "");
			UIHelper.setTextSizePx(bb, textSize);
			UIHelper.setBoundsPx(bb, startX + column * (itemWidth + xMargin), startY + line * (itemHeight + yMargin), itemWidth, itemHeight);
		}

		this.hintLayout = this.findView(IdRes.hintLayout);
		this.noticeLogo = this.findView(IdRes.noticeLogo);
		this.hintLabel = findTextView(IdRes.lblHint);

		UIHelper.setTopMargin(hintLayout, UIHelper.scaleY(740, mode));
		UIHelper.setHeightPx(hintLayout, UIHelper.scaleHeight(140, mode));

		UIHelper.setSize(noticeLogo, 36, 36, ZoomMode.Minimum);
		ViewHelper.setBackground(noticeLogo, UIHelper.createRoundRect(0xfff37173, UIHelper.scaleSize(18)));

		UIHelper.setPaddingLeft(hintLabel, UIHelper.scaleX(30, mode));
		UIHelper.setTextSize(hintLabel, 50, mode);
	}

	private void updateItems() {
		Resources resources = this.getContext().getResources();

		float cornor = UIHelper.scaleYFloat(8.0F);
		final Button[] itemButtons = new Button[]{ itemButton1,itemButton2,itemButton3,itemButton4,itemButton5,itemButton6,itemButton7,itemButton8,itemButton9,itemButton10};
		
		
		final GoodsItem item = product;
		// Without a purchase limit, all ten buttons stay selectable and the hint is hidden.
		final boolean valid = item != null && item.hasLimit();
		final int stock = (valid ? item.limitCount : 0);
		
		ColorStateList itemColor = resources.getColorStateList(AdvertColorRes.mallquantity_item);
		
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
				ViewHelper.setBackground(itemButton, UIHelper.createRoundRect(0xffbfbfbf, cornor));
				// Clearing the listener and focusability keeps key navigation off these buttons.
				// For example, limitCount 3 disables buttons 4 to 10.
				itemButton.setOnClickListener(null);
				itemButton.setTextColor(0xff8f8f8f);
				itemButton.setFocusable(false);
				itemButton.setFocusableInTouchMode(false);
			}
			else
			{
				ViewHelper.setBackground(itemButton, ViewHelper.createStateDrawable(resources, 
						UIHelper.createRoundRect(0xffffffff, cornor), 
						UIHelper.createRoundRect(0xff6c84c2, cornor)));
				itemButton.setOnClickListener(this);
				itemButton.setTextColor(itemColor);
				itemButton.setFocusable(true);
				itemButton.setFocusableInTouchMode(true);
			}
		}
		
		UIHelper.setVisible(this.hintLayout, valid);
		if (valid && this.hintLabel != null)
		{
			// A limit of zero or less disables all ten buttons. The hint then shows limitHint, or
			// is hidden when that is empty.
			if (stock <= 0)
			{
				if (product != null && !StringUtils.isEmpty(product.limitHint))
				{
					ViewHelper.setText(hintLabel, product.limitHint);
				}
				else
				{
					this.hintLabel.setText("");
					UIHelper.setVisible(this.hintLayout, false);
				}
			}
			else
			{
				this.hintLabel.setText(resources.getString(this.isExchangeLayout() ? StringIds.mallquantity_hint_exchange : StringIds.mallquantity_hint, stock));
			}
		}
	}

	@Override
	public void activate()
	{
		super.activate();
		// With a zero limit this button is not focusable, so the request has no effect.
		if (itemButton1 != null)
		{
			itemButton1.requestFocus();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		if (view instanceof Button)
		{
			Button btn = (Button)view;
			// Any label that is not a number parses to 0 and is ignored. A result is sent only
			// when both a product and a callback are set.
			int count = NumberUtil.parseInt(btn.getText().toString(), 0);
			if (count > 0 && product != null && callback != null)
			{
				callback.onResult(new RegionItem(count, product));
			}
		}
	}

	/**
	 * Every call rebuilds the button states and the hint from the new product.
	 */
	public void setProduct(GoodsItem product, PayCallback callback)
	{
		this.product = product;
		this.callback = callback;

		this.updateItems();
	}
}
