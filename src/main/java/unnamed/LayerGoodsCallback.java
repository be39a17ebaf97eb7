/*
 * Builds the goods grid for one category from an XML reply. It hands the grid to the layer's
 * handler as message 20, tagged with the request sequence, or shows a dialog for a failed or empty
 * reply. Once the transport check passes, message 23 always follows 100 ms later with the same
 * sequence, and the switching flag is cleared. The category comes from the constructor payload,
 * and the constructor's code is passed to every MallItemInfo.fromNode call.
 */
package unnamed;

import com.sellania.advertlib.layout.MallLayer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayerGoodsCallback extends ResultCallback {
    
    final MallLayer layer;

    public LayerGoodsCallback(MallLayer layer, int code, Object payload) {
        super(code, payload);
        this.layer = layer;
    }

    @Override
    public void onResult(boolean succeed, int seq, String url, String result) {
        // A reply whose seq differs from MallLayer.addLoadingSpinner() is dropped, so an older
        // category request does nothing.
        if (seq != MallLayer.addLoadingSpinner())
            return;
        // For a successful reply the payload must be a non-null MallCategory, because its code,
        // kind and name are read below.
        MallCategory category = (MallCategory) getPayload();

        if (!succeed) {
            MallLayer.setSwitching(layer, false);
            layer.setLoading(false);

            layer.showDialog(MallLayer.getResources(layer).getString(StringResIds.http_call_failnew2,
                    MallLayer.getResources(layer).getString(StringResIds.item_http_list)), null, null);
            return;
        }

        final String categoryCode = category.code;
        ArrayList<MallItemInfo> items = new ArrayList<MallItemInfo>();
        String code = null;

        try {
            Document doc = XmlUtil.parse(result);
            code = ResponseError.getErrorMessage(doc);
            if (code == null) {
                int tag = getCode();
                NodeList gridNodes = XmlUtil.selectNodes(doc, "/response/data/grid");
                if (gridNodes != null) {
                    MallItemInfo item;
                    int row = -1;
                    int gridNum = gridNodes.getLength();
                    for (int i = 0; i < gridNum; ++i) {
                        Node gridNode = gridNodes.item(i);
                        NodeList goodNodes = XmlUtil.selectNodes(gridNode, "goods");
                        // Grids without goods are skipped and use up no row. For grids holding 2,
                        // 0 and 3 goods, rows 0 and 1 are used, and row * 4 passes 0 and then 4.
                        if (goodNodes != null && goodNodes.getLength() > 0) {
                            ++row;
                            int goodNum = goodNodes.getLength();
                            for (int j = 0; j < goodNum; ++j) {
                                item = MallItemInfo.fromNode(tag, category.kind, categoryCode, row * 4, goodNodes.item(j));
                                items.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception becomes a non-null code, so the finally block shows the failure
            // dialog.
            code = String.valueOf(e);
        } finally {
            if (code != null) {
                layer.showDialog(MallLayer.getResources(layer).getString(StringResIds.http_call_failnew2,
                        MallLayer.getResources(layer).getString(StringResIds.item_http_list)), null, null);
            }
            else if(items.isEmpty()){
                layer.showDialog(MallLayer.getResources(layer).getString(
                        StringResIds.http_call_emptynew,category.name), null, null);
            }
            else {
                HandlerUtil.sendArg1Obj(MallLayer.getHandler(layer), 20, seq, items);
            }
            HandlerUtil.sendArg1Delayed(MallLayer.getHandler(layer), 23, seq, 100L);
            MallLayer.setSwitching(layer,false);
        }
    }

}
