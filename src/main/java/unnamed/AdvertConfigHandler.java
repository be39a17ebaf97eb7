/*
 * Handles the XML reply of a configuration request by parsing it once into a DOM and applying
 * nodes under /response to shared state: the server time goes to UserSession, key-value pairs to
 * the ApiRequest cache, the background id and switches to ImageConfig, and the setting values to
 * the activity and UserSession. Each putCachedValue call that returns true is counted. Whatever
 * happens, an UpdateRunnable carrying whether that count is above zero is posted to the activity's
 * handler.
 */
package unnamed;

import com.sellania.advertlib.AdvertActivity;

import java.text.SimpleDateFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdvertConfigHandler extends ResultCallback {

    /**
     * Activity whose handler receives the final UpdateRunnable and whose sync flag is set from the
     * setting node.
     */
    final  AdvertActivity activity;

    public AdvertConfigHandler(AdvertActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int result, String error, String xml) {
        // Counts putCachedValue calls that returned true, over both the mainconfig attributes and
        // its item children.
        int updated = 0;
        if (success && !StringUtils.isBlank(xml)) {
            try {
                Document doc = XmlUtil.parse(xml);
                Node eleError = XmlUtil.selectNode(doc, "/response/error");
                XmlUtil.selectNode(doc, "/response/data");
                Node eleMainconfig = XmlUtil.selectNode(doc, "/response/data/mainconfig");
                Node eleImage = XmlUtil.selectNode(doc, "/response/data/image");
                Node eleSetting = XmlUtil.selectNode(doc, "/response/data/setting");

                if (eleError != null) {
                    try {
                        String servertime = XmlUtil.getAttributeValue(eleError, "servertime");
                        // Any failure here, such as a missing or malformed servertime, is
                        // swallowed so the rest of the reply is still applied, and lastSyncDate
                        // keeps its previous value.
                        UserSession.lastSyncDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(servertime);
                    } catch (Exception ignored) {
                    }
                }

                if (eleMainconfig != null) {
                    // Each attribute of mainconfig is a cache entry whose attribute name is the
                    // key, so a mainconfig with attributes a=x and b=y makes two putCachedValue
                    // calls.
                    NamedNodeMap attrs = eleMainconfig.getAttributes();
                    if (attrs != null) {
                        int count = attrs.getLength();
                        for (int index = 0; index < count; index++) {
                            final Node item = attrs.item(index);
                            if (item != null) {
                                String guid = item.getNodeName();
                                String value = item.getNodeValue();
                                if (ApiRequest.putCachedValue(guid, value)) {
                                    updated++;
                                }
                            }
                        }
                    }
                }

                // Item children of mainconfig supply further entries, keyed by their name
                // attribute with the url attribute as the value, and are applied after the
                // attributes.
                NodeList mainconfig = XmlUtil.selectNodes(doc, "/response/data/mainconfig/item");
                if (mainconfig != null) {
                    int count = mainconfig.getLength();
                    for (int i = 0; i < count; i++) {
                        Node node = mainconfig.item(i);
                        String guid = XmlUtil.getAttributeValue(node, "name");
                        String value = XmlUtil.getAttributeValue(node, "url");
                        if (ApiRequest.putCachedValue(guid, value)) {
                            updated++;
                        }
                    }
                }

                if (eleImage != null) {
                    final ImageConfig instance = ImageConfig.getInstance();
                    instance.setUid(XmlUtil.getAttributeValue(eleImage, "bg"));
                }

                if (eleSetting != null) {
                    // The sync flag is on only when upgrade_switch equals 1 ignoring case; any
                    // other value, or null, turns it off.
                    AdvertActivity.setSyncEnabled(this.activity, "1".equalsIgnoreCase(XmlUtil.getAttributeValue(eleSetting, "upgrade_switch")));
                    UserSession.getInstance().setThreshold(XmlUtil.getAttributeValue(eleSetting, "flash_val"));

                    ImageConfig.getInstance().setAdvertEnabled(XmlUtil.getAttributeValue(eleSetting, "fun_switch"));
                    ImageConfig.getInstance().setHeadUrl(XmlUtil.getAttributeValue(eleSetting, "zhifubao_javascript"));
                }
            } catch (Exception err) {
                // An exception stops the remaining steps, but changes already applied stay and the
                // count reached so far is still reported below.
                err.printStackTrace();
            }
        }

        // Posted even when the request failed or the XML was blank, with false in that case, so
        // the receiver is notified after every result.
        UpdateRunnable runnable = new UpdateRunnable(this, updated > 0);
        AdvertActivity.getHandler(activity).post(runnable);
    }

}
