/*
 * Opens the city popup for the Pair stored in the clicked view's tag, passing the view along as
 * well.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AddressSection;

/**
 * 菜单项点击事件处理器
 */
public class ItemClickListener implements View.OnClickListener {
	final AddressSection section;

	public ItemClickListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		Pair item = (Pair) v.getTag();
		AddressSection.showCityPopup(section, v, item);
	}
}
