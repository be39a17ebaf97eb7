/*
 * A navigation entry for the user screen, built as a FrameLayout that stacks a borderless button,
 * a background image, an icon, a text label and a bottom divider. For kind 1 it also holds two
 * views loaded from the head image URL. setState switches between three looks and resizes the
 * height and the label text for each. Focus and click on the button call static methods on the
 * owning UserLayer, passing this item's kind and a state number.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.UserLayer;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

public class UserNavItem extends FrameLayout implements View.OnClickListener,View.OnFocusChangeListener{
	/**
	 * Current look, 1, 2 or 3; it starts at 1, but no icon or background is loaded until setState
	 * is first called.
	 */
	private int      state        = 1;
	public Button    button;
	public ImageView bgImage;
	public ImageView glowSmall;
	public ImageView glowLarge;
	public ImageView iconImage;
	public TextView  label;
	public ImageView navLine;
	/**
	 * Chooses per-entry behavior: 1 adds the two head-image views, 3 sets a right-focus target,
	 * and 5 or more hides the divider; it is also passed to UserLayer on focus and click.
	 */
	public int       kind;
	/**
	 * Drawable ids for the icon in states 1 and 3; a value of 0 or less leaves the icon as it was.
	 */
	public int       firstBgRes;
	public int       thirdBgRes;
	final  UserLayer layer;
	public UserNavItem(UserLayer layer, Context context, int kind, int id, int textRes, int bgRes1, int bgRes3) {
		super(context);
		this.layer = layer;
		this.kind = kind;
		this.firstBgRes = bgRes1;
		this.thirdBgRes = bgRes3;

		// Design size 387x142 scaled with KeepHV; 142 is the same height that setState applies for
		// state 1.
		UIHelper.zoomSize2(this, 387,  142, ZoomMode.KeepHV);

		// The button fills the frame and is added first, so it lies beneath the images and text;
		// it is the only child that takes focus and carries the focus listener.
		button = new Button(context);
		button.setId(id);
		UIHelper.setSize2(button, -1, -1);
		GoliveViewUtils.setBackgroundCompat(button, (Drawable) null);
		addView(button);

		bgImage = new ImageView(context);
		bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
		UIHelper.setSize2(bgImage, -1, -1);
		addView(bgImage);

        iconImage = new ImageView(context);
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon is 94 design units square, 40 units from the left edge and centered vertically.
        UIHelper.zoomAndApplyRect2(iconImage, 40, 0, 94, 94, ZoomMode.KeepHV);
        ((LayoutParams) iconImage.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        addView(iconImage);

        label = new TextView(context);
        label.setTextColor(-1);
        label.setText(textRes);
        UIHelper.zoomTextSize(label, 42, ZoomMode.KeepHV);
        // The label starts at x 138, just right of the icon, which ends at 40 + 94 = 134.
        UIHelper.zoomViewSize3(label, 138, 0, ZoomMode.KeepHV);
        ((LayoutParams) label.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        addView(label);

        navLine = new ImageView(context);
        navLine.setScaleType(ImageView.ScaleType.FIT_XY);
        navLine.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_user_nav_line));
        UIHelper.zoomSize2(navLine, -1, 4, ZoomMode.KeepHV);
        ((LayoutParams) navLine.getLayoutParams()).gravity = Gravity.BOTTOM;
        addView(navLine);

        // glowSmall and glowLarge exist only for kind 1 and stay null otherwise; setState touches
        // them only under the same kind check.
        if (kind == 1) {
	        glowSmall = new ImageView(context);
	        glowSmall.setScaleType(ImageView.ScaleType.FIT_XY);
	        UIHelper.zoomSize2(glowSmall, 124, 124, ZoomMode.KeepXYSizeMin);
	        ((LayoutParams) glowSmall.getLayoutParams()).gravity = Gravity.CENTER;
	        addView(glowSmall);

	        glowLarge = new ImageView(context);
	        glowLarge.setScaleType(ImageView.ScaleType.FIT_XY);
	        UIHelper.zoomAndApplyRect2(glowLarge, 110, 0, 260, 260, ZoomMode.KeepXYSizeMin);
	        ((LayoutParams) glowLarge.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
	        addView(glowLarge);
        }

        if (kind == 3) {
        	// For kind 3, pressing Right moves focus to the btnUserOrderMall view.
        	button.setNextFocusRightId(ViewIds2.btnUserOrderMall);
        }

        UIHelper.setVisible(navLine, kind < 5);

        button.setOnFocusChangeListener(this);
	}

	public int getState() {
		return state;
	}
	/**
	 * Example: state 2 clears the icon, loads bg_2, sets the height to scaled 324 and the label
	 * size to 50; state 1 goes back to 142 and 42. Any other number is stored but changes no
	 * images and gets the 324 height.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
			case 1:
		        if (firstBgRes > 0) iconImage.setImageBitmap(GoliveViewUtils.loadBitmap(firstBgRes));
		        bgImage.setImageBitmap(null);
				break;
			case 2:
		        iconImage.setImageBitmap(null);
		        bgImage.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_user_nav_item_bg_2));
				break;
			case 3:
		        if (thirdBgRes > 0) iconImage.setImageBitmap(GoliveViewUtils.loadBitmap(thirdBgRes));
		        bgImage.setImageBitmap(GoliveViewUtils.loadBitmap(DrawableIds.t_user_nav_item_bg_3));
				break;
		}

        // Design height is 142 for state 1 and 324 for every other state, scaled with KeepHV.
        int b = state == 1 ? 142 : 324;
        UIHelper.setHeight3(this, UIHelper.zoomPositiveHeight(b, ZoomMode.KeepHV));
        UIHelper.zoomTextSize(label, state == 1 ? 42 : 50, ZoomMode.KeepHV);

        if (kind == 1) {
        	// On each call both views load the head image with loadImageSync, which blocks the
        	// calling thread until the bitmap is ready.
        	ImageLoader loader = ImageLoader.getInstance();
        	ImageConfig conf = ImageConfig.getInstance();
        	glowSmall.setImageBitmap(loader.loadImageSync(conf.getHeadImageUrl(), ImageCacheManager.getDisplayOptions()));
        	glowLarge.setImageBitmap(loader.loadImageSync(conf.getHeadImageUrl(), ImageCacheManager.getDisplayOptions()));
        	// glowSmall shows only in state 1 and glowLarge only in state 2, so state 3 hides
        	// both.
        	UIHelper.setVisible(glowSmall, state == 1);
        	UIHelper.setVisible(glowLarge, state == 2);
        }
	}

	/**
	 * Turning interaction off also forces state 1, so a disabled item always shows the compact
	 * look.
	 */
	public void setInteractive(boolean b) {
		if (button != null) {
			button.setFocusable(b);
			button.setFocusableInTouchMode(b);
			button.setEnabled(b);
		}
		if (!b) {
			setState(1);
		}
	}

	public void setDisplayed(boolean b) {
		UIHelper.setVisible(this, b);
	}

	/** @see UserLayer#setContentOf */
	@Override
	public void onClick(View view) {
		// A click reports state 2 for this kind and then asks the layer to show that kind's
		// content.
		UserLayer.updateNavStatesOf(layer, kind, 2);
		UserLayer.setContentOf(layer, kind);
	}
    @Override
	public void onFocusChange(View view, boolean focus) {
		// Gaining focus reports state 2 and shows this kind's content; losing focus reports state
		// 3 and leaves the content as it is.
		UserLayer.updateNavStatesOf(layer, kind, focus ? 2 : 3);
    	if (focus) UserLayer.setContentOf(layer, kind);
	}

}
