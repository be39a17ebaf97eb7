package unnamed;

import com.sellania.advertlib.layout.MallLoginSection;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The goods detail asked for by the mall login section: the description goes to the section's
 * handler as message 12, with the request number in arg1.
 */
public class ProductInfoCallback extends ResultCallback {

    final MallLoginSection section;

    public ProductInfoCallback(MallLoginSection section) {
        this.section = section;
    }

    @Override
    public void onResult(boolean success, int requestCode, String url, String xml) {
        // Failed calls and replies to an older product request are dropped.
        if (!success || requestCode != MallLoginSection.getProductRequestCode(section)) {
            return;
        }
        try {
            Document doc = XmlUtil.parse(xml);
            if (ResponseError.isSuccess(doc)) {
                Node goods = XmlUtil.selectNode(doc, "/response/data/goods");
                HandlerUtil.sendArg1Obj(MallLoginSection.getHandler(section), 12, requestCode,
                        XmlUtil.getValue(goods, "description"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
