/*
 * Navigation button for one mall category. It is a frame stacking a white top fill, a highlight
 * strip, a centred title, a transparent focusable button with a yellow stroked state background,
 * and divider lines. setFocusState switches among three looks. When the button gains or loses
 * focus, it reports to the layer; on gaining focus it also queues delayed messages 11 and 12 on
 * the layer handler, each restarted on every new focus.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellania.advertlib.layout.MallLayer;

import golive.common.UIHelper;

/**
 * 商品分类按钮
 */
public final class MallNavItemView extends FrameLayout implements
		View.OnClickListener, View.OnFocusChangeListener {

	final MallLayer layer;

	/**
	 * Starts at 1, which matches the look the constructor builds: top fill and highlight hidden,
	 * white title.
	 */
	private int focusState = 1;

	public int index;
	public MallCategory item;

	public View topLine;

	public View highlight;

	public TextView titleView;

	/**
	 * For position 0 this first holds the top divider, then the bottom divider overwrites it.
	 * After construction it always refers to the bottom divider.
	 */
	public ImageView bottomLine;

	/**
	 * 按钮（接收焦点变化事件）
	 */
	public Button button;

	public MallNavItemView(MallLayer section, Context context, int position,
			MallCategory item) {
		super(context);
		this.layer = section;

		this.index = position;
		this.item = item;

		final UIHelper.ZoomMode zoomMode = UIHelper.ZoomMode.KeepHV;

		UIHelper.zoomSize2(this, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, zoomMode);
		// The height wraps its content but never drops below 85 zoomed.
		setMinimumHeight(UIHelper.zoomPositiveHeight(85, zoomMode));

		topLine = new View(context);
		topLine.setBackgroundColor(0xFFFFFFFF);
		UIHelper.setSize2(topLine, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		UIHelper.setVisible(topLine, false);
		addView(topLine);

		highlight = new View(context);
		highlight.setBackgroundResource(DrawableIds.mall_nav_item_bg_2);
		// The highlight is a full-width strip, 19 zoomed tall.
		UIHelper.zoomSize3(highlight, FrameLayout.LayoutParams.MATCH_PARENT, 19,
				zoomMode);

		UIHelper.setVisible(highlight, false);
		addView(highlight);

		// 标题
		titleView = new TextView(context);
		titleView.setTextColor(0xFFFFFFFF);
		titleView.setText(item.name);
		titleView.setGravity(Gravity.CENTER);
		UIHelper.zoomTextSize(titleView, 36, zoomMode);
		UIHelper.zoomSize3(titleView, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, zoomMode);
		UIHelper.setZoomedPadding(titleView, 10, 10, 10, 10, zoomMode);
		UIHelper.setGravity(titleView, Gravity.CENTER);
		addView(titleView);

		// 焦点按钮
		button = new Button(context);
		// The button's id comes from item.kind, and the category is stored as its tag.
		button.setId(item.kind);
		button.setTag(item);
		button.setOnFocusChangeListener(this);
		button.setOnClickListener(this);
		UIHelper.setSize2(button, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		// A transparent shape with a scaled 6-unit yellow stroke is passed as one of the state
		// drawables, with null as the other.
		GoliveViewUtils.setBackgroundCompat(
				button,
				GoliveViewUtils.createStateDrawable(MallLayer.getResources(section),
						null,
						UIHelper.createStrokedRoundDrawable(
								Color.TRANSPARENT,
								0,
								0,
								UIHelper.scaleMinAsFloat(6),
								0xFFFFF712)));

		addView(button);

		// 首项的顶部线
		if (position == 0) {
			bottomLine = new ImageView(context);
			bottomLine.setScaleType(ImageView.ScaleType.FIT_XY);
			bottomLine.setImageBitmap(GoliveViewUtils
					.loadBitmap(DrawableIds.mall_nav_line));
			UIHelper.zoomSize3(bottomLine, 188, 4, zoomMode);
			UIHelper.setGravity(bottomLine, Gravity.TOP
					| Gravity.CENTER_HORIZONTAL);
			addView(bottomLine);
		}

		// 底部线
		bottomLine = new ImageView(context);
		bottomLine.setScaleType(ImageView.ScaleType.FIT_XY);
		bottomLine.setImageBitmap(GoliveViewUtils
				.loadBitmap(DrawableIds.mall_nav_line));
		UIHelper.zoomSize3(bottomLine, 188, 4, zoomMode);
		UIHelper.setGravity(bottomLine, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL);
		addView(bottomLine);

		button.setOnFocusChangeListener(this);
	}

	public int getFocusState() {
		return focusState;
	}

	/**
	 * Stores any value, but only 1, 2 and 3 change the look: 1 hides both the top fill and the
	 * highlight with a white title. 2 shows both with a dark title. 3 shows only the top fill with
	 * a dark title.
	 */
	public void setFocusState(int focusState) {
		this.focusState = focusState;
		switch (focusState) {
		// 普通
		case 1:

			UIHelper.setVisible(topLine, false);
			UIHelper.setVisible(highlight, false);
			if (titleView != null) {
				titleView.setTextColor(0xFFFFFFFF);
			}
			break;
		// 高亮
		case 2:

			UIHelper.setVisible(topLine, true);
			UIHelper.setVisible(highlight, true);
			if (titleView != null) {
				titleView.setTextColor(0xFF70291B);
			}

			break;
		// 选中
		case 3:

			UIHelper.setVisible(topLine, true);
			UIHelper.setVisible(highlight, false);
			if (titleView != null) {
				titleView.setTextColor(0xFF70291B);
			}
			break;
		}
	}

	/**
	 * 按钮点击（无操作）
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		MallLayer.setClassFocusView(layer, hasFocus ? v : null);

		// Gaining focus asks the layer for look 2, and losing focus asks for look 3, so the
		// category focus just left keeps the selected look.
		MallLayer.callUpdateItemStates(layer, this,
				hasFocus ? 2 : 3);
		if (hasFocus) {
			MallLayer.setDefaultFocusView(layer, v);

			// The layer is marked busy unless this index equals the value returned by getHostView.
			MallLayer.setBusy(layer, index != MallLayer.getHostView());
			MallLayer.setSelectedClassIndex(index);

			// Removing before resending means fast moves across categories restart the 500 ms
			// timer. Only the category where focus rests sends message 11, carrying its index and
			// category.
			GoliveViewUtils.removeMessage(
					MallLayer.getHandler(layer), 11);

			// 延时500ms执行焦点变更处理
			HandlerUtil.sendArg1ObjDelayed(MallLayer.getHandler(layer),
					11, this.index, item, 500L);

			// Message 12 is restarted in the same way, so it fires only after focus has stayed put
			// for 1000 ms.
			GoliveViewUtils.removeMessage(MallLayer.getHandler(layer), 12);

			// 延时1000ms发送后续处理消息
			HandlerUtil.sendEmptyDelayed(MallLayer.getHandler(layer),
					12, 1000L);
		}
	}
}
