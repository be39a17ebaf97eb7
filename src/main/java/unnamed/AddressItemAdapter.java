/*
 * Builds each row of the address list and handles that row's buttons. loadItems puts an
 * AddressItemView, a set-default button and a delete button in a fixed-size container. A click
 * stores the button's Address in currentAddress and opens a confirm dialog; its listener,
 * SetDefaultClickListener or DeleteClickListener, later reads that field back. A focus change
 * records the row's focus in the section's tag map and posts a FocusMarqueeTask, so the address
 * marquee follows focus. getHandler and getMessageWhat expose the section's handler and code 2,
 * which AddressSectionHandler treats as a scroll request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sellania.advertlib.layout.AddressSection;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表Adapter
 */
public final class AddressItemAdapter implements View.OnClickListener, View.OnFocusChangeListener, RecycleListener, ItemLoadCallback {

	private int buttonHeight;
	private Rect defaultButtonRect;
	private Rect deleteButtonRect;
	private int itemWidth;
	/**
	 * Package-visible so the two confirm listeners can reach the section.
	 */
	final AddressSection section;
	/**
	 * Holds the address of the most recent button click. It must be set before the dialog opens,
	 * because the confirm listeners read it only when the dialog is confirmed.
	 */
	Address currentAddress; // 当前操作地址
	private Context context;

	public AddressItemAdapter(AddressSection section, Context context) {
		this.section = section;
		this.context = context;
		// These sizes are scaled once per adapter and reused for every row.
		this.itemWidth = UIHelper.zoomPositiveWidth(730, ZoomMode.KeepHV);
		this.defaultButtonRect = UIHelper.scaledRectKeepSize(750, 0, 274, 105);
		this.deleteButtonRect = UIHelper.scaledRectKeepSize(1030, 0, 143, 105);
		this.buttonHeight = UIHelper.zoomPositiveHeight(32, ZoomMode.KeepHV);
	}

	@Override
	public void onClick(View v) {
		// Both buttons carry their row's Address as the plain tag, so the cast holds for either
		// one.
		currentAddress = (Address) v.getTag();
		
		String message;
		View.OnClickListener clickListener;
		// Only the set-default button gets tag_1, so its presence is how the two buttons are told
		// apart.
		if (v.getTag(ViewIds2.tag_1) != null) {
			message = section.getAppContext().getString(StringResIds.user_address_setdefault_confirm);
			clickListener = new SetDefaultClickListener(this);
		} else {
			message = section.getAppContext().getString(StringResIds.user_address_delete_confirm);
			clickListener = new DeleteClickListener(this);
		}
		GoliveViewUtils.showConfirmDialog(v.getContext(), message, clickListener, null, null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		AddressSection.setFocusOnList(section, hasFocus);
		// Both buttons store their row position under tag_2, so this unboxing holds for either
		// one.
		final int position = (Integer) v.getTag(ViewIds2.tag_2);
		AddressSection.getTagMap(section).put(position, hasFocus);
		// The marquee update runs 100 ms later on the section handler. It reads the focus state
		// just stored in the tag map rather than this hasFocus value.
		AddressSection.getMessageHandler(section).postDelayed(new FocusMarqueeTask(section, position), 100l);
	}

	@Override
	public List loadItems(Object data, int position) {
		final Address address = (Address) data;
		// The list holds only the container; FocusMarqueeTask reads element 0 of it as this
		// FrameLayout.
		List<View> items = new ArrayList<View>();

		FrameLayout container = new FrameLayout(context);
		UIHelper.setSize(container, AddressSection.getItemWidth(section), AddressSection.getItemHeight(section));
		items.add(container);
		
		AddressItemView item = new AddressItemView(context, buttonHeight, -2236963);
		UIHelper.setSize(item, itemWidth, AddressSection.getItemHeight(section));
		item.bind(address);
		// The item view must be added first, because FocusMarqueeTask takes child 0 of the
		// container as the AddressItemView.
		container.addView(item);

		Button defaultButton = new Button(context);
		defaultButton.setTag(address);
		defaultButton.setTag(ViewIds2.tag_1, true);
		defaultButton.setTag(ViewIds2.tag_2, position);
		defaultButton.setNextFocusLeftId(ViewIds2.btnGoNew);
		defaultButton.setText(address.defaultFlag ? StringResIds.user_address_isdefault
				: StringResIds.user_address_setdefault);
		defaultButton.setTextColor(-9426661);
		defaultButton.setPadding(0, 0, 0, 0);
		defaultButton.setBackgroundResource(DrawableIds.t_user_address_default_bg);
		defaultButton.setOnFocusChangeListener(this);
		defaultButton.setOnClickListener(address.defaultFlag ? null : this);
		UIHelper.applyRect2(defaultButton, defaultButtonRect);
		UIHelper.applyTextSize(defaultButton, buttonHeight);
		container.addView(defaultButton);

		Button deleteButton = new Button(context);
		deleteButton.setTag(address);
		deleteButton.setTag(ViewIds2.tag_2, position);
		deleteButton.setText(StringResIds.user_address_delete);
		deleteButton.setTextColor(-9426661);
		deleteButton.setPadding(0, 0, 0, 0);
		deleteButton.setBackgroundResource(DrawableIds.t_user_address_delete_bg);
		deleteButton.setOnFocusChangeListener(this);
		deleteButton.setOnClickListener(this);
		UIHelper.applyRect2(deleteButton, deleteButtonRect);
		UIHelper.applyTextSize(deleteButton, buttonHeight);
		container.addView(deleteButton);

		// 第一个按钮使用固有ID
		if (position == 0) {
			defaultButton.setId(ViewIds2.g_id1);
			// Pointing next-focus-up at itself keeps the Up key from moving focus out of the first
			// row.
			defaultButton.setNextFocusUpId(ViewIds2.g_id1);
			deleteButton.setId(ViewIds2.g_id2);
			deleteButton.setNextFocusUpId(ViewIds2.g_id2);
		}
		return items;
	}

	@Override
	public int getMessageWhat() {
		return 2;
	}

	@Override
	public Handler getHandler() {
		return AddressSection.getMessageHandler(section);
	}

	@Override
	public void onRecycle(List views) {
	}
}
