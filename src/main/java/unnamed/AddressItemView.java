/*
 * Shows one address as three label/value pairs (name, phone and address), placed at fixed design
 * positions that UIHelper scales. The constructor creates and styles all six views once. bind
 * fills in only the three values, so the same view can be bound again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;
import golive.controls.MarqueeLabel;

/**
 * 单个地址Item的显示
 */
public class AddressItemView extends FrameLayout {
	public TextView addressLabel;
	public TextView nameLabel;
	public TextView phoneLabel;
	public TextView nameValue;
	public TextView phoneValue;
	/**
	 * Public so FocusMarqueeTask can call setFocused on it when the row's focus changes.
	 */
	public MarqueeLabel addressValue;

	public AddressItemView(Context context, float buttonHeight, int valueColor) {
		super(context);
		this.nameLabel = new TextView(context);
		this.addView(nameLabel);
		this.nameValue = new TextView(context);
		this.addView(nameValue);
		this.phoneLabel = new TextView(context);
		this.addView(phoneLabel);
		this.phoneValue = new TextView(context);
		this.addView(phoneValue);
		this.addressLabel = new TextView(context);
		this.addView(addressLabel);
		this.addressValue = new MarqueeLabel(context);
		this.addView(addressValue);

		UIHelper.zoomViewSize3(nameLabel, 0, 0, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect2(nameValue, 114, 0, 220, -2, ZoomMode.KeepHV);
		UIHelper.zoomViewSize3(phoneLabel, 356, 0, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect2(phoneValue, 466, 0, -1, -2, ZoomMode.KeepHV);
		UIHelper.zoomViewSize3(addressLabel, 0, 40, ZoomMode.KeepHV);
		UIHelper.zoomAndApplyRect2(addressValue, 114, 40, -1, -2, ZoomMode.KeepHV);

		nameLabel.setText(StringResIds.user_address_name);
		phoneLabel.setText(StringResIds.user_address_phone);
		addressLabel.setText(StringResIds.user_address_address);
		// Name and phone are cut off with an ellipsis, while the address scrolls as a marquee
		// instead.
		nameValue.setEllipsize(TextUtils.TruncateAt.END);
		phoneValue.setEllipsize(TextUtils.TruncateAt.END);

		// All six views, labels included, get single-line mode, the caller's colour and a text
		// size derived from buttonHeight.
		TextView[] values = new TextView[] { this.nameLabel, this.nameValue, this.phoneLabel, this.phoneValue,
				this.addressLabel, this.addressValue };
		for (int i = 0; i < values.length; i++) {
			values[i].setSingleLine();
			values[i].setTextColor(valueColor);
			UIHelper.applyTextSize(values[i], buttonHeight);
		}
	}

	public void bind(Address address) {
		// A null address leaves the values from any earlier bind in place.
		if (address != null) {
			this.nameValue.setText(address.name);
			this.phoneValue.setText(address.phone);
			this.addressValue.setText(address.details);
		}
	}
}
