/*
 * Builds the views for each wallet row in the WalletSection table and reacts when a row gains or
 * loses focus. loadItems returns one FrameLayout per position, holding a transparent focusable
 * button beneath three text columns (name, gold amount, date) and a bottom divider. Position 500
 * instead gets a notice about the 500-row limit. Column positions and row sizes come from
 * WalletSection, and the constructor writes scaled column and row offsets back into it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellania.advertlib.layout.WalletSection;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;
import java.util.List;

public final class WalletRowAdapter implements View.OnFocusChangeListener, RecycleListener, ItemLoadCallback {
	final WalletSection section;
	private Context context;
	/**
	 * Text sizes and the divider inset are scaled once here from design values 20, 32, 26 and 20.
	 */
	private int limitTextSize;
	private int textSize;
	private int smallTextSize;
	private int lineOffset;
	public WalletRowAdapter(WalletSection sec) {
		section = sec;
		context = section.getAppContext();

		limitTextSize = UIHelper.zoomMin (20, ZoomMode.KeepHV);
		textSize      = UIHelper.zoomMin (32, ZoomMode.KeepHV);
		smallTextSize = UIHelper.zoomMin (26, ZoomMode.KeepHV);
		lineOffset    = UIHelper.zoomPositiveWidth (20, ZoomMode.KeepHV);
		// The column offset (4 design units) serves as the focused divider height and the limit
		// notice's top margin; the row offset (10 units) is the gap left between text columns.
		WalletSection.setColumnOffset(section, UIHelper.zoomPositiveHeight (4, ZoomMode.KeepHV));
		WalletSection.setRowOffset(section, UIHelper.zoomPositiveWidth (10, ZoomMode.KeepHV));

	}

	@Override
	public Handler getHandler() {
		return WalletSection.getHandler(section);
	}

	@Override
	public List loadItems(Object item, int position) {
		final WalletRecord data = (WalletRecord) item;
		final ArrayList<View> views = new ArrayList();
    	final FrameLayout row = new FrameLayout(context);
		/* 外层 */
		UIHelper.setSize2(row, WalletSection.getItemWidth(section), WalletSection.getItemSpacing(section));
		views.add(row);
		// Position 500 is the 501st item, the last one WalletListCallback adds, so that slot shows
		// the limit text formatted with 500.
		if (position == 500) {
			final TextView limit = new TextView(context);
			limit.setText(WalletSection.getResources2(section).getString(StringResIds.userwallet_count_limit, 500));
			limit.setTextColor(0xFFCFCFCF);
			limit.setGravity(Gravity.CENTER_HORIZONTAL);
			UIHelper.applyTextSize(limit, limitTextSize);
			UIHelper.setMarginsAndSize2(limit, 0, WalletSection.getColumnOffset(section), WalletSection.getItemWidth(section), -2);
			row.addView(limit);
		} else {
			/* 内层实现 */
			final Button  rowItem = new Button(context);
			// The tag stores the position, and an id of position + 1 gives each row its own id;
			// position 0 instead takes g_id1 and points Up at itself, so Up on the first row keeps
			// focus there.
			rowItem.setTag(ViewIds2.tag_1, position);
			rowItem.setId(position + 1);
			GoliveViewUtils.setBackgroundCompat(rowItem, (Drawable) null);
			rowItem.setOnFocusChangeListener(this);
			UIHelper.setMarginsAndSize2(rowItem, 0, 0, -1, -1);
			row.addView(rowItem);

			if (position == 0) {
				rowItem.setId(ViewIds2.g_id1);
				rowItem.setNextFocusUpId(ViewIds2.g_id1);
			}
			// Left from any row moves focus to the g_user_wallet view.
			rowItem.setNextFocusLeftId(ViewIds2.g_user_wallet);

			final TextView title = new TextView(context);
			title.setSingleLine(true);
			title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			title.setText(data.name);
			title.setTextColor(0xFFCFCFCF);
			title.setGravity(Gravity.CENTER_VERTICAL);
			UIHelper.applyTextSize(title, textSize);
			// The name column runs from nameX up to priceX less the row offset; for example nameX
			// 40, priceX 400 and offset 10 give a width of 350, and longer names are cut in the
			// middle.
			UIHelper.setMarginsAndSize2(title, WalletSection.getNameX(section), 0, WalletSection.getPriceX(section) - WalletSection.getNameX(section) - WalletSection.getRowOffset(section), -2);
			UIHelper.setGravity(title, Gravity.CENTER_VERTICAL);
			row.addView(title);
			/* 中间和右侧 */
			int color = -11145117;
			// Amounts that start with "-" get a different text color from the default.
			if (!StringUtils.isBlank(data.golds) && data.golds.startsWith("-")) {
				color = 0xFFFF6F6F;
			}
			final TextView frame = new TextView(context);
			// The currency symbol is appended only when the amount is not blank.
			frame.setText(data.golds + (StringUtils.isBlank(data.golds) ? "" : UserSession.currencySymbol));
			frame.setTextColor(color);
			frame.setGravity(Gravity.CENTER_VERTICAL);
			UIHelper.applyTextSize(frame, textSize);
			UIHelper.setMarginsAndSize2(frame, WalletSection.getPriceX(section), 0, WalletSection.getDateX(section) - WalletSection.getPriceX(section) - WalletSection.getRowOffset(section), -2);
			UIHelper.setGravity(frame, Gravity.CENTER_VERTICAL);
			row.addView(frame);
			// Amounts longer than 8 characters switch to the smaller text size; for example
			// "-12345.67" has 9 characters.
			if (data.golds != null && data.golds.length() > 8) {
				UIHelper.applyTextSize(frame, smallTextSize);
			}
			final TextView unit = new TextView(context);
			unit.setText(data.date);
			unit.setTextColor(0xFFCFCFCF);
			unit.setGravity(Gravity.CENTER_VERTICAL);
			UIHelper.applyTextSize(unit, textSize);
			UIHelper.setMarginsAndSize2(unit, WalletSection.getDateX(section), 0, -2, -2);
			UIHelper.setGravity(unit, Gravity.CENTER_VERTICAL);
			row.addView(unit);

			// The divider must stay the last child, because onFocusChange finds it with
			// getChildAt(count - 1); it sits at item spacing minus the column offset and is
			// lineOffset shorter than the row.
			final View line = new View(context);
			line.setBackgroundColor(0x999C9491);
			UIHelper.setMarginsAndSize2(line, 0, WalletSection.getItemSpacing(section) - WalletSection.getColumnOffset(section), WalletSection.getItemWidth(section) - lineOffset, 1);
			row.addView(line);
		}
		return views;
	}

	@Override
	public void onRecycle (List views) {
	}

	@Override
	public int getMessageWhat() {
		return 2;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		// The view is a row's button, so its parent is the row FrameLayout. On focus the divider
		// turns yellow and grows to the column-offset height; on losing focus it returns to 1
		// pixel and its normal color.
		final ViewGroup row = (ViewGroup) view.getParent();
		final View line = row.getChildAt(row.getChildCount() - 1);
		line.setBackgroundColor(focus ? 0xFFFFE400 : 0x999C9491);
		UIHelper.setHeight2(line, focus ? WalletSection.getColumnOffset(section) : 1);
	}

}
