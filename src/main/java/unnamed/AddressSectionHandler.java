/*
 * Runs on its Looper's thread and applies what the callbacks post. msg.what selects the step:
 * showing the list or the new-address form, closing the province, city, submit, set-default or
 * delete dialog, or reloading data. Callbacks usually send a dialog-closing code from finally plus
 * a separate success code, so one request can produce two messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.AddressSection;

import golive.common.UIHelper;

import java.util.ArrayList;

/**
 * 消息处理器
 */
public class AddressSectionHandler extends Handler {
	final AddressSection section;

	public AddressSectionHandler(AddressSection section) {
		this.section = section;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 更新地址列表
			@SuppressWarnings("unchecked")
			ArrayList<Address> addresses = (ArrayList<Address>) msg.obj;
			// Null and empty lists are treated the same way; setAddressList stores whichever one
			// arrived.
			if (addresses == null || addresses.isEmpty()) {
				// 没有地址数据时候，显示地址输入界面
				AddressSection.setAddressList(section, addresses);
				// 按已填写的用户信息设置界面焦点
				// Also from the list (the last address deleted): the focus leaves it before
				// setEditMode hides it, else it falls to the first menu item.
				if (UIHelper.isVisible(AddressSection.getNewAddressLayout(section)) || AddressSection.getAddressLayout(section).hasFocus()) {
					// Focus goes to the first blank field, checking the receiver name before the
					// phone; if both are filled it goes to the province button.
					if (StringUtils.isBlank(UserSession.getInstance().getUserName())) {
						AddressSection.getReceiverInput(section).requestFocus();
					} else if (StringUtils.isBlank(UserSession.getInstance().getPhoneNumber())) {
						AddressSection.getPhoneInput(section).requestFocus();
					} else {
						AddressSection.getProvinceButton(section).requestFocus();
					}
				}
				AddressSection.setEditMode(section, true);
				AddressSection.loadQrCode(section);
			} else {
				// A non-empty list is ignored while the new-address form is visible, so an edit in
				// progress is not replaced.
				if (!UIHelper.isVisible(AddressSection.getNewAddressLayout(section))) {
					AddressSection.setEditMode(section, false);
					AddressSection.refreshAddressList(section, addresses);
				}
			}
			break;
		case 2:// 刷新指定位置的列表项
			// arg1 is the loader's request id; the adapter reports 2 as its message code.
			AddressSection.getTableAdapter(section).scrollTo(msg.arg1);
			break;
		case 3:// 地址url查询结束
			AddressSection.showQrCode(section);
			break;
		case 4:// 查询完省份，隐藏对话框
			UIHelper.dismissDialog(AddressSection.getProvinceDialog(section));
			break;
		// arg1 carries ProvinceCallback's code, and a value of 1 is passed to showProvincePicker
		// as true.
		case 5:
			UIHelper.dismissDialog(AddressSection.getProvinceDialog(section));
			// ProvinceCallback stores the list before posting code 5, so this check sees the new
			// list.
			if (AddressSection.getProvinceList(section) != null && !AddressSection.getProvinceList(section).isEmpty()) {
				AddressSection.showProvincePicker(section, msg.arg1 == 1);
			}
			break;
		case 6: // 地市查询结束
			UIHelper.dismissDialog(AddressSection.getCityPicker(section));
			break;
		case 7: // 更新地市列表
			@SuppressWarnings("unchecked")
			ArrayList<Pair> cities = (ArrayList<Pair>) msg.obj;
			if (cities != null && !cities.isEmpty()) {
				AddressSection.showCityList(section, cities);
			}
			break;
		case 8: // 地址提交结束，隐藏对话框
			UIHelper.dismissDialog(AddressSection.getSubmitDialog(section));
			break;
		case 9: // 地址修改成功
			UIHelper.dismissDialog(AddressSection.getSubmitDialog(section));
			// Focus moves to the new-address button before edit mode ends, and then the list is
			// reloaded.
			AddressSection.getNewAddressButton(section).requestFocus();
			AddressSection.setEditMode(section, false);
			AddressSection.loadData2(section);// 重新查询
			break;
		case 10: // 地址改成默认结束，关闭设置默认对话框
			UIHelper.dismissDialog(AddressSection.getSetDefaultDialog(section));
			break;
		case 11: // 地址改成默认结束，刷新地址列表
			AddressSection.loadData2(section);
			break;
		case 12: // 删除地址结束，关闭删除对话框
			UIHelper.dismissDialog(AddressSection.getDeleteDialog(section));
			break;
		case 13: // 删除地址，刷新通知
			AddressSection.loadData2(section);
			break;
		}
	}
}
