/*
 * Reads the QR code address from the url value under /response/data, stores it on the section,
 * then sends message 3, which AddressMessageHandler turns into a QR code update. A failed call or
 * error response still sends message 3, with the stored url left unchanged.
 */
package unnamed;

import com.sellania.advertlib.layout.MallAddressSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 加载二维码正式地址
 */
public class AddressUrlCallback extends ResultCallback {
    final MallAddressSection section;

    public AddressUrlCallback(MallAddressSection section2) {
        section = section2;
    }

    @Override
    public void onResult(boolean called, int requestCode, String message, String data) {
        // Replies are matched against getQrRequestId.
        if (requestCode != MallAddressSection.getQrRequestId())
            return;

        if (!called) {
            HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 3);
        } else {
            try {
                Document doc = XmlUtil.parse(data);
                if (ResponseError.isSuccess(doc)) {
                    Node node = XmlUtil.selectNode(doc, "/response/data");
                    String url = XmlUtil.getValue(node, "url");
                    MallAddressSection.setQrCodeUrl(section, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Sent after success, error response and parse exception alike.
                HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 3);
            }
        }
    }
}
