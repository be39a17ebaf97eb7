package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.MallAddressSection;

import golive.common.UIHelper;

import java.util.ArrayList;

/**
 * 收货地址窗口信息处理
 */
public class AddressMessageHandler extends Handler {
    final MallAddressSection section;

    public AddressMessageHandler(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 3 follows every URL reply, whether or not a URL was read.
            case 3: {
                MallAddressSection.requestQrCodeUpdate(section);
                break;
            }
            // Message 4 signals a failed province load.
            case 4: {
                UIHelper.dismissDialog(MallAddressSection.getProvinceProgressDialog(section));
                break;
            }
            // Message 5 carries the province callback's code in arg1. Arg1 == 1 becomes the
            // boolean passed to openRegionGrid.
            case 5: {
                UIHelper.dismissDialog(MallAddressSection.getProvinceProgressDialog(section));
                if (MallAddressSection.getRegionList(section) != null
                        && !MallAddressSection.getRegionList(section).isEmpty()) {
                    MallAddressSection.openRegionGrid(section, msg.arg1 == 1);
                }
                break;
            }
            // Message 6 signals a failed city load.
            case 6: {
                UIHelper.dismissDialog(MallAddressSection.getPopupDialog(section));
                break;
            } // 加载城市错误
            case 7: {
                // obj must be an ArrayList of Pair. A null or empty list leaves the popup list
                // as it is.
                ArrayList<Pair> list = (ArrayList<Pair>) msg.obj;
                if (list != null && !list.isEmpty()) {
                    MallAddressSection.fillPopupList(section, list);
                }
                break;
            }
            // Message 8 follows every submit reply, success or not.
            case 8: {
                UIHelper.dismissDialog(MallAddressSection.getSubmitProgressDialog(section));
                break;
            }
            // Message 9 is sent only on success and reports an empty string to onResult.
            case 9: {
                UIHelper.dismissDialog(MallAddressSection.getSubmitProgressDialog(section));
                if (MallAddressSection.getAction(section) != null) {
                    MallAddressSection.getAction(section).onResult("");
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
