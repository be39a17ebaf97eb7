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
    public void onResult(boolean $called, int $code, String $msg, String $data) {
        // Replies are matched against getQrRequestId.
        if ($code != MallAddressSection.getQrRequestId())
            return;

        if (!$called) {
            HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 3);
        } else {
            try {
                Document $endpoint = XmlUtil.parse($data);
                if (ResponseError.isSuccess($endpoint)) {
                    Node $address = XmlUtil.selectNode($endpoint, "/response/data");
                    String url = XmlUtil.getValue($address, "url");
                    MallAddressSection.setQrCodeUrl(section, url);
                }
            } catch (Exception $e) {
                $e.printStackTrace();
            } finally {
                // Message 3 is sent on every called path, so the QR code refreshes even when no
                // URL was set.
                HandlerUtil.sendEmpty(MallAddressSection.getHandler(section), 3);
            }
        }
    }
}
