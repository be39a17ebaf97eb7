/*
 * Applies a city choice: the province button takes the selected region's code and name, and the
 * city button takes the clicked Pair. Both pickers then close, and focus moves to the details
 * input.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AddressSection;

import golive.common.UIHelper;

/**
 * 地区按钮点击事件处理器
 */
public class RegionClickListener implements View.OnClickListener {
	final AddressSection section;

	public RegionClickListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		// 省份显示为选中省份的内容
		Pair pair = (Pair) v.getTag();
		// For both buttons the tag holds the id and the text holds the name.
		AddressSection.getProvinceButton(section).setTag(AddressSection.getSelectedRegionCode(section));
		AddressSection.getProvinceButton(section).setText(AddressSection.getSelectedRegionName(section));
		// 地市显示为点击的地市
		AddressSection.getCityButton(section).setTag(pair.first);
		AddressSection.getCityButton(section).setText((CharSequence) pair.second);

		// 隐藏地市选择
		UIHelper.dismissDialog(AddressSection.getCityPicker(section));
		UIHelper.dismissDialog(AddressSection.getRegionPicker(section));
		// 焦点移到下一按钮
		AddressSection.getDetailsInput(section).requestFocus();
	}	
}
