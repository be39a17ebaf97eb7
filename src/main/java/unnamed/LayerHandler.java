/*
 * Runs the mall layer's UI steps from messages: category setup (10), category switching (11),
 * arrows (12, 24), filling the goods grid (20), visible-item updates (21), image loading into a
 * tagged ImageView (22), hiding the loading view (23), the scroll value (25), the grid-ready flag
 * (26) and focusing a button (27). Messages 20 and 23 carry a request sequence in arg1. They act
 * only while it still equals MallLayer.addLoadingSpinner(), so results of superseded requests are
 * dropped.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.MallLayer;

import golive.common.UIHelper;

import java.util.ArrayList;

public class LayerHandler extends Handler {

    final MallLayer layer;

    public LayerHandler(MallLayer layer) {
        this.layer = layer;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10: {
                MallLayer.callPopulateClasses(layer);
                break;
            }
            case 11: {
                MallCategory info = (MallCategory) msg.obj;
                if (info != null) {
                    MallLayer.callSwitchClass(layer,msg.arg1, info);
                }
                // The busy flag is cleared even when no category was attached.
                MallLayer.setBusy(layer,false);
                break;
            }
            case 12: {
                MallLayer.callUpdateScrollArrows(layer);
                break;
            }
            case 20: {
                if (msg.arg1 == MallLayer.addLoadingSpinner()) {
                    // The grid is emptied before refilling, so items from the previous category
                    // never mix with the new ones.
                    MallLayer.getGridTable(layer).clearItems();

                    ArrayList<MallItemInfo> itemList = (ArrayList<MallItemInfo>) msg.obj;
                    int size = itemList.size();
                    for (int i = 0; i < size; ++i) {
                        MallItemInfo item = itemList.get(i);
                        MallLayer.getGridTable(layer).addItem(item,
                                item.startRow, item.startCol, item.rowSpan, item.colSpan);
                    }

                    // The display distance comes from the grid's current laid-out width and must
                    // be set before resetContainer.
                    Rect rc = UIHelper.getLayoutRect(MallLayer.getGridTable(layer));
                    MallLayer.getGridTable(layer).setDisplayDistance(rc.width());
                    MallLayer.getGridTable(layer).resetContainer();

                    MallLayer.callScrollGrid(layer);
                    // Any pending message 24 is removed before a new one is posted, so the grid
                    // arrows update once, one second after the latest fill.
                    GoliveViewUtils.removeMessage(MallLayer.getHandler(layer), 24);
                    HandlerUtil.sendEmptyDelayed(MallLayer.getHandler(layer), 24, 1000L);
                }
                break;
            }
            case 21: {
                MallLayer.getGridTable(layer).updateVisibleItems(msg.arg1,msg.arg2);
                break;
            }
            case 22: {
                ImageView imageView = (ImageView) msg.obj;
                // The URL is read from the view's tag as a String, and a blank tag skips the load.
                String url = (String) imageView.getTag();
                if (!StringUtils.isBlank(url)) {
                    ImageLoader.getInstance().displayImage(url, imageView, MallLayer.getAdapterConfig(layer),
                            new EmptyTextLoadingListener(imageView), new ProgressTextListener(imageView));
                }
                break;
            }

            case 23: {
                if (msg.arg1 == MallLayer.addLoadingSpinner()) {
                    layer.setLoadingVisible(false);
                }
                break;
            }
            case 24: {
                MallLayer.callUpdateGridArrows(layer);
                break;
            }
            case 25: {
                MallLayer.getGridTable(layer).setScrollValue(msg.arg1);
                break;
            }
            case 26: {
                MallLayer.setGridReady(layer,true);
                break;
            }
            case 27: {
                // msg.obj must be a Button, and focus is requested on this handler's thread.
                Button button = (Button) msg.obj;
                button.requestFocus();
                break;
            }
            default:
                break;
        }
    }
}
