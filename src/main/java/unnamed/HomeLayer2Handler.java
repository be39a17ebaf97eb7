/*
 * Runs the home layer's UI work on this Handler's thread, keyed by msg.what.
 * HomeLayer2DataCallback sends 1 and 2 when data arrives, and HomeLayer2ItemAdapter sends 4, 6 and
 * 9 while building item views. Case 1 schedules 8 itself. Every case reads or changes HomeLayer2
 * state through its static accessors.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.HomeLayer2;
import com.sellania.advertlib.layout.HomeLayer2$ItemLarge;

import golive.common.UIHelper;

public class HomeLayer2Handler extends Handler {
    final HomeLayer2 owner;

    public HomeLayer2Handler(HomeLayer2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Lays out the adapter to the table's margin rect, then sets the table length and
                // scrolls to the start, so the layout call must come before setLength.
                HomeLayer2.refreshLayerItems(owner);
                HomeLayer2.setActive(owner, true);

                final Rect tableRect = UIHelper.getMarginRect2(HomeLayer2.getTable(owner));
                HomeLayer2.getAdapter(owner).layout(tableRect.width(), tableRect.height());
                HomeLayer2.getTable(owner).setLength();
                HomeLayer2.getTable(owner).scrollToStart();

                // tag_6 is set on the large and user item buttons only while the adapter is empty,
                // and cleared otherwise.
                if (HomeLayer2.getAdapter(owner).isEmpty()) {
                    if (HomeLayer2.getLargeItem(owner) != null) {
                        HomeLayer2.getLargeItem(owner).button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));

                    }
                    if (HomeLayer2.getUserItem(owner) != null) {
                        HomeLayer2.getUserItem(owner).button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));

                    }
                } else {
                    if (HomeLayer2.getLargeItem(owner) != null) {
                        HomeLayer2.getLargeItem(owner).button.setTag(ViewIds2.tag_6, null);

                    }
                    if (HomeLayer2.getUserItem(owner) != null) {
                        HomeLayer2.getUserItem(owner).button.setTag(ViewIds2.tag_6, null);

                    }
                }

                HomeLayer2.scrollLayer(owner);
                // Removing pending message 8 before posting a new one keeps only one arrow refresh
                // queued, 1000 ms later.
                GoliveViewUtils.removeMessage(HomeLayer2.getHandler(owner), 8);
                HandlerUtil.sendEmptyDelayed(HomeLayer2.getHandler(owner), 8, 1000L);

                break;
            case 2:
                // A focus state of 0 skips the scroll.
                if (HomeLayer2.getFocusState(owner) != 0) {
                    HomeLayer2.scrollLayer(owner);
                }
                break;
            case 4:
                // msg.arg1 is the request index that HomeLayer2ItemAdapter's getMessageWhat pairs
                // with this case.
                HomeLayer2.getAdapter(owner).scrollTo(msg.arg1);
                break;
            case 5:
                HomeLayer2.getTable(owner).setScrollValue(msg.arg1, false);
                break;
            case 6:
                final ImageView targetView = (ImageView) msg.obj;
                // The view's tag holds the cover URL set by loadItems; a blank URL leaves the
                // image unloaded.
                final String imageUrl = (String) targetView.getTag();
                if (!StringUtils.isBlank(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, targetView, ImageCacheManager.getScaledDisplayOptions(12));
                }
                break;
            case 7: // 进行滚动
                if (!owner.isDetached()) { // 在已分离时不执行滚动
                    // Advances the large item to the next page and wraps to 0 after the last
                    // child, also storing the page through setLastPage. For example, page 2 of 3
                    // children gives next 3, which is not below 3, so the page becomes 0.
                    final int page = HomeLayer2$ItemLarge.getCurrentPage(HomeLayer2.getLargeItem(owner));
                    final int count = HomeLayer2$ItemLarge.getScrollFrame(HomeLayer2.getLargeItem(owner)).getChildCount();
                    final int next = page + 1;
                    final int current = next < count ? next : 0;
                    HomeLayer2.setLastPage(current);
                    HomeLayer2$ItemLarge.setCurrentPage(HomeLayer2.getLargeItem(owner), current);
                    HomeLayer2.getLargeItem(owner).scrollToCurrentPage();
                }
                break;
            case 8:
                HomeLayer2.refreshArrows(owner);
                break;
            case 9:
                ((Button) msg.obj).requestFocus();
                break;
            default:
                break;
        }
    }
}
