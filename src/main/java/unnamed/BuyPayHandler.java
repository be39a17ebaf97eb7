/*
 * Dispatches payment UI messages onto MallBuyPaySection. It queries and applies pay state, hides a
 * loading indicator, loads or reloads the Zhifubao page, and fetches, draws and refreshes the
 * payment QR code. Each case only forwards to a static member of the section, and unknown codes
 * are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sellania.advertlib.layout.MallBuyPaySection;

import golive.common.UIHelper;

/**
 * 消息处理
 */
public class BuyPayHandler extends Handler {
    final MallBuyPaySection section;

    public BuyPayHandler(MallBuyPaySection section) {
        this.section = section;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: { // 查询支付结果
                MallBuyPaySection.callStartQuery(section);
                break;
            }
            case 4: { // 更新支付结果
                MallBuyPaySection.callHandlePayState(section, msg.getData());
                break;
            }
            // arg1 picks which loading view to hide: 1 hides the Weixin one and 2 the Zhifubao
            // one. Any other value does nothing.
            case 5: {
                if (msg.arg1 == 1) {
                    UIHelper.setVisible2(MallBuyPaySection.getWeixinLoading(section), false);
                } else if (msg.arg1 == 2) {
                    UIHelper.setVisible2(MallBuyPaySection.getZhifubaoLoading(section), false);
                }
                break;
            }
            case 7: { // 开始加载重试
                MallBuyPaySection.callLoadZhifubaoPage(section);
                break;
            }
            // Timeout check: if the Zhifubao page has not reported ready by the time this message
            // arrives, the page is loaded again; otherwise nothing happens.
            case 8: { // 检查加载超时
                if (!MallBuyPaySection.isZhifubaoReady(section)) {
                    Log.v("MallBuyPaySection","M_ZhifubaoWebReload()");
                    MallBuyPaySection.callLoadZhifubaoPage(section); // reload
                }
                break;
            }
            case 9: { // 获取支付二维码
                MallBuyPaySection.callFetchQrCode(section);
                break;
            }
            // The bundle must hold the QR image under the key imagedata. A missing key passes null
            // to callDrawQrCode.
            case 10: {
                Bundle bundle = msg.getData();
                String imageData = bundle.getString("imagedata");
                MallBuyPaySection.callDrawQrCode(section, imageData);
                break;
            }
            case 11: { // 请求二维码
                MallBuyPaySection.callRefreshQrCode(section);
                break;
            }
            default: {
                break;
            }
        }
    }
}
