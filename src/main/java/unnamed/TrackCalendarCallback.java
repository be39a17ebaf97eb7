/*
 * Handles the calendar response for a TrackLayer. It takes the server time from the response,
 * groups calendar entries into the layer's day map keyed by date, and then asks the layer's
 * handler to redraw the calendar.
 */
package unnamed;

import com.sellania.advertlib.layout.TrackLayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TrackCalendarCallback extends ResultCallback {

    final TrackLayer layer;

    public TrackCalendarCallback(TrackLayer trackLayer) {
        this.layer = trackLayer;
    }

    @Override
    public void onResult(boolean z, int i, String str, String str2) {
        // Only responses whose request code matches TrackLayer.addLoadingSpinner() are handled.
        // Others are dropped without touching any loading state.
        if (i == TrackLayer.addLoadingSpinner()) {
            TrackLayer.setLoadState(this.layer, 1);
            // A failed call clears loading and posts message 3 with the http_call_fail string ID
            // and 80.
            if (!z) {
                this.layer.setLoading(false);
                HandlerUtil.sendArgs(null, 3, StringResIds.http_call_fail, 80);
                return;
            }
            try {
                Document parseDocument = XmlUtil.parse(str2);
                if (ResponseError.isSuccess(parseDocument)) {
                    Node selectNode = XmlUtil.selectNode(parseDocument, "/response/error");
                    if (selectNode != null) {
                        try {
                            // The server time is read from the error node. If it is missing or
                            // unparsable, the exception is ignored and the layer keeps its
                            // previous date.
                            TrackLayer.setCurrentDate(this.layer, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(XmlUtil.getValue(selectNode, "servertime")));
                        } catch (Exception ignored) {
                        }
                    }
                    NodeList selectNodeList = XmlUtil.selectNodes(parseDocument, "/response/data/calendar");
                    if (selectNodeList != null && selectNodeList.getLength() > 0) {
                        int length = selectNodeList.getLength();
                        for (int index = 0; index < length; index++) {
                            TrackCalendarItem item = TrackCalendarItem.parse(selectNodeList.item(index));
                            // Entries with a blank date are skipped. Others are appended to that
                            // date's list, which is created on first use, so a date already in the
                            // map keeps its earlier entries.
                            if (!StringUtils.isBlank(item.date)) {
                                ArrayList arrayList = (ArrayList) TrackLayer.getDayDataMap(this.layer).get(item.date);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                    TrackLayer.getDayDataMap(this.layer).put(item.date, arrayList);
                                }
                                arrayList.add(item);
                            }
                        }
                    }
                    // Message 1 makes TrackLayerHandler redraw the month label and calendar. It is
                    // sent only for successful responses.
                    HandlerUtil.sendEmpty(TrackLayer.getHandler(this.layer), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Loading is cleared in every handled case after the call succeeds, whether
                // parsing worked, threw or returned an error response.
                this.layer.setLoading(false);
            }
        }
    }
}
