/*
 * Builds the views for the mall's product grid and reacts to focus and clicks on them.
 * createItemView stacks seven children in one FrameLayout: a button, a hidden focus-frame image
 * chosen by the cell's row and column span, a white backing, a label, a poster image, a two-row
 * name and price band, and a hidden outline. clearItem and onFocusChange find children by that
 * index order. When a cell gains focus, the layer's focus bookkeeping is updated, D-pad neighbours
 * are linked by view id, the grid scrolls so the cell is fully visible, and a delayed message 24
 * is restarted. Clicks send the item's purchase info as message 11.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellania.advertlib.layout.MallLayer;

import golive.common.UIHelper;
import golive.controls.GHorizontalScrollView;

/**
 * 商城商品网格项适配器
 */
public final class MallItemAdapter implements View.OnClickListener,
		View.OnFocusChangeListener, ItemAdapter {
	/**
	 * Layer whose grid table, cell metrics, handler and focus fields are read and written through
	 * MallLayer's static accessors throughout this adapter.
	 */
	final MallLayer layer;

	/**
	 * Height of the name row; subRowHeight is the price row. Both are 52 zoomed, so the bottom
	 * band is two rows tall and the poster is shortened by that amount.
	 */
	private int rowHeight;

	private int subRowHeight;

	private float cornerRadius;

	private float strokeWidth;

	private float titleTextSize;

	private float priceTextSize;

	private float labelTextSize;

	/**
	 * One focus-frame bitmap per span combination, 1x1 through 2x4. They are loaded once in the
	 * constructor and shared by every cell this adapter creates.
	 */
	private Bitmap bitmap11;

	private Bitmap bitmap12;

	private Bitmap bitmap13;

	private Bitmap bitmap14;

	private Bitmap bitmap21;

	private Bitmap bitmap22;

	private Bitmap bitmap23;

	private Bitmap bitmap24;

	private Context context;

	public MallItemAdapter(MallLayer section) {
		layer = section;

		// On by default; the advert flag below can switch it off, which makes linkFocus do
		// nothing.
		navFocusEnabled = true;

		context = section.getAppContext();

		rowHeight = UIHelper.zoomPositiveHeight(52,
				UIHelper.ZoomMode.KeepHV);
		subRowHeight = rowHeight;
		cornerRadius = UIHelper
				.scaleMinAsFloat(MallLayer.getIconDp(section));
		strokeWidth = UIHelper.scaleMinAsFloat(1);
		titleTextSize = UIHelper.scaleMinAsFloat(26);
		priceTextSize = UIHelper.scaleMinAsFloat(40);
		labelTextSize = UIHelper.scaleMinAsFloat(20);

		bitmap11 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_11);
		bitmap12 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_12);
		bitmap13 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_13);

		bitmap14 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_14);

		bitmap21 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_21);

		bitmap22 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_22);

		bitmap23 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_23);
		bitmap24 = GoliveViewUtils.loadBitmap(DrawableIds.mall_item_24);

		String flag = TipsResourceStore
				.getAdvertText("mall_disable_breadcrumb");
		if (!StringUtils.isBlank(flag)) {
			int i = AppUtils.parseInt(flag, 0);
			// Only bit 0 of the flag matters. For example, "3" gives 3 & 1 = 1 and disables focus
			// linking, while "2" gives 0 and leaves it on.
			if ((i & 0x01) > 0) {
				navFocusEnabled = false;
			}
		}
	}

	private boolean navFocusEnabled;

	/**
	 * Scrolls the grid's horizontal scroll view only when the cell sticks out. A cell that
	 * overflows on the left is aligned to the left edge, and one that overflows on the right is
	 * aligned to the right edge. Example: r.left 1000, r.width 200, grid width 900, scrollX 0.
	 * Then r.right 1200 is greater than 900, so dx = 1 and x = 1000 − (900 − 200) = 300.
	 */
	private void scrollToView(View v) {
		final Rect r = UIHelper.getMarginRect(v);
		final Rect g = UIHelper.getMarginRect(MallLayer.getGridTable(layer));
		final MallLayer section = this.layer;

		final GHorizontalScrollView h = (GHorizontalScrollView) MallLayer
				.getGridTable(section).getHScrollView();
		final int scrollX = h.getScrollX();
		int dx;

		dx = r.left < scrollX ? -1 : r.right > scrollX + g.width() ? 1 : 0;

		if (dx != 0) {
			// 向左超出时对齐左边，向右超出时对齐右边
			int x = r.left
					- (dx == -1 ? 0 : g.width() - r.width());
			final int dd = Math.abs(x - scrollX);
			// The second argument is the scroll distance in pixels, capped at 800. In the example
			// above, the distance 300 is passed.
			h.animateScrollTo(x, dd > 800 ? 800 : dd);
			// For moves longer than one cell width, a smoothScrollTo to the same x is also issued.
			if (dd > MallLayer.getCellWidth(section)) {
				h.smoothScrollTo(x, 0);
			}
		}
	}

	public static void scrollToItem(MallItemAdapter adapter, View v) {
		adapter.scrollToView(v);
	}

	@Override
	public Handler getHandler() {
		return MallLayer.getHandler(layer);
	}

	/**
	 * Returns the cell's first child, which is the focusable button, or null when the item or its
	 * view is missing.
	 */
	public View getItemChildView(GridItem gridItem) {
		return gridItem != null && gridItem.view != null ? ((FrameLayout) gridItem.view)
				.getChildAt(0) : null;
	}

	@Override
	public View createItemView(Object od, int position) {
		// od must be a MallItemInfo. The frame size (view) includes the gaps, while the inner item
		// size excludes them. Both grow by the same amount per extra span.
		final MallItemInfo item = (MallItemInfo) od;
		int viewWidth = MallLayer.getGridTable(layer).getItemWidth();
		int viewHeight = MallLayer.getGridTable(layer).getItemHeight();

		int itemWidth = MallLayer.getCellWidth(layer);
		int itemHeight = MallLayer.getCellHeight(layer);

		int rowSpan = item.rowSpan;
		int colSpan = item.colSpan;

		if (rowSpan > 1) {
			// Each extra row adds one cell height plus the vertical padding between cells. For
			// example, with cell height 200, paddingY 20 and rowSpan 3, the view grows by 2 × 220
			// = 440.
			int h = (rowSpan - 1)
					* (MallLayer.getCellHeight(layer) + MallLayer.getPaddingY(layer));

			viewHeight += h;
			itemHeight += h;
		}
		if (colSpan > 1) {
			int w = (colSpan - 1)
					* (MallLayer.getCellWidth(layer) + MallLayer.getPaddingX(layer));

			viewWidth += w;
			itemWidth += w;
		}

		Bitmap focusPaddingBitmap = null;
		// The key packs the spans into two digits, so a 2-row by 3-column item gives 23. Any span
		// not listed leaves the bitmap null, so that cell shows no focus frame.
		switch (item.rowSpan * 10 + item.colSpan) {
		// 1x1
		case 11:
			focusPaddingBitmap = bitmap11;
			break;
		// 1x2
		case 12:
			focusPaddingBitmap = bitmap12;
			break;
		// 1x3
		case 13:
			focusPaddingBitmap = bitmap13;
			break;
		// 1x4
		case 14:
			focusPaddingBitmap = bitmap14;
			break;
		// 2x1
		case 21:
			focusPaddingBitmap = bitmap21;
			break;
		// 2x2
		case 22:
			focusPaddingBitmap = bitmap22;
			break;
		// 2x3
		case 23:
			focusPaddingBitmap = bitmap23;
			break;
		// 2x4
		case 24:
			focusPaddingBitmap = bitmap24;
			break;
		}

		// Child order is fixed: 0 button, 1 focus-frame image, 2 white backing, 3 label, 4 poster,
		// 5 bottom band, 6 outline. clearItem and onFocusChange index into this order, so
		// inserting or reordering children means updating them.
		FrameLayout frameLayout = new FrameLayout(context);
		UIHelper.setSize2(frameLayout, viewWidth, viewHeight);

		Button button = new Button(context);
		GoliveViewUtils.setBackgroundCompat(button, (Drawable) null);
		button.setTag(item);
		// The default tag holds the item, which onClick reads back. The extra tags mark the view
		// as a mall item and store its grid position.
		button.setTag(ViewIds2.tag_mall_item, Boolean.valueOf(true));
		button.setTag(ViewIds2.tag_1, Integer.valueOf(position));
		// The button's id is the item's requestId, so linkFocus can point neighbouring buttons at
		// it.
		button.setId(item.requestId);
		button.setOnClickListener(this);
		button.setOnFocusChangeListener(this);
		UIHelper.setMarginsAndSize2(button, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer), itemWidth, itemHeight);
		frameLayout.addView(button);

		ImageView imageView9Patch = UIHelper.createImageView(context,
				ImageView.ScaleType.FIT_XY);
		imageView9Patch.setImageBitmap(focusPaddingBitmap);
		// Unlike the other children, the focus-frame image fills the whole view including the
		// gaps, so it can surround the inset cell.
		UIHelper.setMarginsAndSize2(imageView9Patch, 0, 0, viewWidth,
				viewHeight);
		UIHelper.setVisible(imageView9Patch, false);
		frameLayout.addView(imageView9Patch);

		View imageInsetView = new View(context);
		UIHelper.setMarginsAndSize2(imageInsetView, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer), itemWidth, itemHeight);
		GoliveViewUtils.setBackgroundCompat(imageInsetView,
				UIHelper.createSolidRoundDrawable(0xFFFFFFFF, cornerRadius));
		frameLayout.addView(imageInsetView);

		TextView labelView = UIHelper.createTextView(context, 0xFFCACACA,
				labelTextSize, Gravity.CENTER, true);
		UIHelper.setMarginsAndSize2(labelView, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer), itemWidth, itemHeight);
		frameLayout.addView(labelView);

		ImageView imageView = UIHelper.createImageView(context,
				ImageView.ScaleType.FIT_XY);
		imageView.setTag(item.post);
		// The poster's height leaves room for the two band rows. For example, with itemHeight 300
		// and both rows 52, the poster is 196 tall.
		UIHelper.setMarginsAndSize2(imageView, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer), itemWidth, itemHeight - rowHeight
						- subRowHeight);
		frameLayout.addView(imageView);

		LinearLayout bottomView = new LinearLayout(context);
		bottomView.setOrientation(LinearLayout.VERTICAL);
		GoliveViewUtils.setBackgroundCompat(bottomView, UIHelper
				.createSolidRoundDrawable(0xFFFF807D, 0, 0, 0, 0,
						cornerRadius, cornerRadius, cornerRadius, cornerRadius));
		// The band's top is gapY + itemHeight − rowHeight − subRowHeight, which places it directly
		// under the poster (gapY + 196 in the example above).
		UIHelper.setMarginsAndSize2(bottomView, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer) + itemHeight - rowHeight - subRowHeight,
				itemWidth, (rowHeight + subRowHeight));
		frameLayout.addView(bottomView);

		TextView textView1 = UIHelper.createTextView(context, 0xFF454545,
				titleTextSize, Gravity.CENTER_VERTICAL, true);
		textView1.setText(item.name);
		textView1.setEllipsize(TextUtils.TruncateAt.END);
		GoliveViewUtils.setBackgroundCompat(textView1, UIHelper
				.createStrokedRoundDrawable(0xFFDFFEF6, 0, 0, strokeWidth,
						0xFF97FFE2));
		UIHelper.setSize3(textView1, LayoutParams.MATCH_PARENT, rowHeight);
		UIHelper.setZoomedPadding(textView1, 16, 0, 0, 0,
				UIHelper.ZoomMode.KeepHV);
		bottomView.addView(textView1);

		LinearLayout priceLayout = new LinearLayout(context);
		priceLayout.setOrientation(LinearLayout.HORIZONTAL);
		UIHelper.setSize3(priceLayout, LayoutParams.MATCH_PARENT, subRowHeight);

		bottomView.addView(priceLayout);

		TextView textView2 = UIHelper.createTextView(context, 0xFFFFFFFF,
				priceTextSize, Gravity.CENTER_VERTICAL, true);
		UIHelper.setSize3(textView2, LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		UIHelper.setZoomedPadding(textView2, 16, 0, 0, 0,
				UIHelper.ZoomMode.KeepHV);

		priceLayout.addView(textView2);
		// A free item shows the store_free string. A non-free item with a blank current price
		// leaves the price text empty.
		if (item.isFree()) {
			textView2.setText(StringResIds.store_free);
		} else {
			String currentPrice = item.currentPrice;
			String originalPrice = item.originalPrice;
			if (!StringUtils.isBlank(currentPrice)) {
				String price1 = UserSession.currencySymbol + currentPrice;
				String price2 = StringUtils.isBlank(originalPrice) ? ""
						: UserSession.currencySymbol + originalPrice;
				// Example with a one-character symbol "S", current "9.90" and original "19.90":
				// price1 is "S9.90" (length 5), so start = 6; price2 is "S19.90", so end = 12. The
				// text is "S9.90 S19.90".
				int start = price1.length() + " ".length();
				int end = price1.length() + " ".length() + price2.length();
				SpannableString spannedText = new SpannableString(price1 + " "
						+ price2);
				// Only the first character, the start of price1, is drawn at 0.6 size.
				spannedText.setSpan(new RelativeSizeSpan(0.6F), 0, 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (!StringUtils.isBlank(originalPrice)) {
					// Using the example indices, character 6 (the second price's first character)
					// is drawn at 0.4, and characters 7 to 12 at 0.6 with a strikethrough.
					spannedText.setSpan(new RelativeSizeSpan(0.4F), start,
							start + 1, 33);
					spannedText.setSpan(new RelativeSizeSpan(0.6F), start + 1,
							end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannedText.setSpan(new StrikethroughSpan(), start + 1,
							end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				textView2.setText(spannedText);
			}
		}
		View focusView = new View(context);
		UIHelper.setMarginsAndSize2(focusView, MallLayer.getGapX(layer),
				MallLayer.getGapY(layer), itemWidth, itemHeight);

		GoliveViewUtils.setBackgroundCompat(focusView, UIHelper
				.createStrokedRoundDrawable(Color.TRANSPARENT, cornerRadius, 0,
						UIHelper.scaleMinFloat(2.0F), 0xFFFFFFFF));

		UIHelper.setVisible(focusView, false);
		frameLayout.addView(focusView);

		// Posts the poster view, whose tag is item.post, to the layer handler as message 22.
		HandlerUtil.sendObj(MallLayer.getHandler(layer), 22, imageView);

		// While the layer's focus state is 1, focus is restored during creation. The pending index
		// wins if it matches this position; otherwise, restoration happens only when the last item
		// is created. Either branch resets the state to 0 and sends message 27 with the view to
		// focus.
		if (MallLayer.getFocusState(layer) == 1) {
			if (MallLayer.getPendingItemIndex() >= 0
					&& position == MallLayer.getPendingItemIndex()) {
				MallLayer.setFocusState(layer, 0);

				MallLayer.setPendingItemIndex(-1);
				HandlerUtil.sendObj(MallLayer.getHandler(layer), 27, button);
			} else {
				if (position == MallLayer.getGridTable(layer).getItemCount() - 1) {
					MallLayer.setFocusState(layer, 0);

					GridItem gridItem = MallLayer.getGridTable(layer).getItem(
							position);
					GridItem prevItem = MallLayer.getGridTable(layer).getItem(
							position - 1);
					// If the previous item sits in the same column, focus goes to that item's
					// button instead of the last cell's button.
					View target = prevItem != null
							&& prevItem.column == gridItem.column ? getItemChildView(prevItem)
							: button;
					HandlerUtil.sendObj(MallLayer.getHandler(layer), 27, target);
				}
			}
		}

		return frameLayout;
	}

	/**
	 * Links host and target both ways, based on the last D-pad key. For example, after UP, host's
	 * up goes to target and target's down goes back to host, so the opposite key returns. Other
	 * key codes, null views, a view paired with itself, or disabled linking change nothing.
	 */
	public void linkFocus(View host, View target) {
		if (navFocusEnabled && host != null && target != null && host != target) {
			int keyCode = MallLayer.getLastKeyCode(layer);
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				host.setNextFocusUpId(target.getId());
				target.setNextFocusDownId(host.getId());
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				host.setNextFocusDownId(target.getId());
				target.setNextFocusUpId(host.getId());
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				host.setNextFocusLeftId(target.getId());
				target.setNextFocusRightId(host.getId());
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				host.setNextFocusRightId(target.getId());
				target.setNextFocusLeftId(host.getId());
				break;
			}
		}
	}

	@Override
	public int getMessageType() {
		return 21;
	}

	@Override
	public void clearItem(View view) {
		if (view != null) {
			FrameLayout frameLayout = (FrameLayout) view;
			ImageView textView = ((ImageView) frameLayout.getChildAt(1));

			ImageView iconView = ((ImageView) frameLayout.getChildAt(4));

			textView.setImageBitmap(null);
			iconView.setImageBitmap(null);
		}
	}

	@Override
	public void onClick(View v) {
		MallItemInfo item = (MallItemInfo) v.getTag();
		Goods buyInfo = new Goods();
		buyInfo.id = item.itemId;
		buyInfo.name = item.name;
		// A non-buyable item sends an empty buyType and arg1 501. A buyable one sends its own
		// buyType and arg1 502.
		buyInfo.buyType = item.isBuyable() ? item.buyType : "";

		HandlerUtil.sendArg1Obj(null, 11,
				item.isBuyable() ? 502 : 501, buyInfo);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		MallLayer.setFocusedItemView(layer, hasFocus ? v : null);

		FrameLayout frameLayout = (FrameLayout) v.getParent();
		// By the fixed child order, child 1 is the focus-frame image and the last child is the
		// outline. Both are visible only while the button has focus.
		View imageInsetView = frameLayout.getChildAt(1);
		View focusView = frameLayout.getChildAt(frameLayout
				.getChildCount() - 1);

		// Any running animation on the frame is stopped before visibility changes and the new
		// focus animation starts.
		GoliveViewUtils.stopAnimation(frameLayout, true);

		UIHelper.setVisible(imageInsetView, hasFocus);
		UIHelper.setVisible(focusView, hasFocus);

		layer.animateItemFocus(v, hasFocus);

		if (hasFocus) {
			// linkFocus must read the previous last-focused view before setLastFocusedView
			// overwrites it with v.
			linkFocus(MallLayer.getLastFocusedView(layer), v);

			MallLayer.setDefaultFocusView(layer, v);
			MallLayer.setLastFocusedView(layer, v);
			// Scrolling happens only once the grid reports ready.
			if (MallLayer.isGridReady(layer)) {
				scrollToView(frameLayout);
			}
			// Removing before resending restarts the one-second timer on every focus move, so
			// message 24 fires only after focus has rested for 1000 ms.
			GoliveViewUtils.removeMessage(MallLayer.getHandler(layer), 24);

			HandlerUtil.sendEmptyDelayed(MallLayer.getHandler(layer), 24, 1000L);
		}
	}
}
