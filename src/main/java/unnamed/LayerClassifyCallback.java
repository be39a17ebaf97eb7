/*
 * Loads the category list for the mall layer from an XML reply and appends each classifing element
 * to the layer's class items as a MallCategory. It then either asks the layer's handler to build
 * the categories with message 10, or sends message 3 with Gravity.BOTTOM and an empty or failure
 * notice. Replies are dropped unless their sequence matches the layer's current load request.
 */
package unnamed;

import android.view.Gravity;

import com.sellania.advertlib.layout.MallLayer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayerClassifyCallback extends ResultCallback {

    final MallLayer layer;
    
    public LayerClassifyCallback(MallLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onResult(boolean succeed, int seq, String url, String result) {
        if (seq != MallLayer.getLoadRequestSeq()) return;

        // The return here skips the finally block, so the class-loading and loading flags are also
        // cleared on this path.
        if (!succeed) {
            MallLayer.setClassLoading(layer,false);
            layer.setLoading(false);
            
            HandlerUtil.sendArgsObj(null, 3, 0, Gravity.BOTTOM,MallLayer.getResources(layer).getString(
                    StringResIds.http_call_failnew2,
                    MallLayer.getResources(layer).getString(StringResIds.item_http_class)));
            return;
        }

        try {
            Document doc = XmlUtil.parse(result);
            String code = ResponseError.getErrorMessage(doc);
            if (code != null) {
                HandlerUtil.sendArgsObj(null, 3, 0, Gravity.BOTTOM,MallLayer.getResources(layer).getString(
                        StringResIds.http_call_failnew2,
                        MallLayer.getResources(layer).getString(StringResIds.item_http_class)));
            }
            else {
                NodeList itemNodes = XmlUtil.selectNodes(doc, "/response/data/classifing");
                if (itemNodes != null) {
                    MallCategory item;
                    int nodeNum = itemNodes.getLength();
                    for (int i = 0; i < nodeNum; ++i) {
                        Node node = itemNodes.item(i);
                        item = MallCategory.fromNode(node);
                        // Items are appended to whatever the list already holds; nothing in this
                        // callback clears it first.
                        MallLayer.getClassItems(layer).add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The outcome depends on the list, not the parse result. A list that is already
            // non-empty still triggers message 10. An empty list yields the empty notice,
            // including after a server error or an exception.
            if(MallLayer.getClassItems(layer).isEmpty()){
                HandlerUtil.sendArgsObj(null, 3, 0, Gravity.BOTTOM,
                        MallLayer.getResources(layer).getString(
                        StringResIds.http_call_emptynew,
                        MallLayer.getResources(layer).getString(StringResIds.item_http_class)));
            }
            else{
                HandlerUtil.sendEmpty(MallLayer.getHandler(layer), 10);
            }
            MallLayer.setClassLoading(layer,false);
            layer.setLoading(false);
        }
    }
    
}
