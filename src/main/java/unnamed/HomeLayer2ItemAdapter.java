/*
 * Builds and recycles the HomeLayer2 grid cells for the adapter's loading machinery. loadItems
 * makes one HomeLayer2$ItemView per ResourceItem key and wires its focus for a two-row layout,
 * where odd indices form the lower row and a column step is two indices. It then posts message 6
 * so the handler loads the cover image. When the owner has a pending focus state and this index is
 * the one to focus, it clears that state and posts message 9 to focus the new button. onRecycle
 * releases the images of the view that loadItems put in the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.sellania.advertlib.layout.HomeLayer2;
import com.sellania.advertlib.layout.HomeLayer2$ItemView;

import golive.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

public final class HomeLayer2ItemAdapter implements RecycleListener, ItemLoadCallback {
    final HomeLayer2 owner;
    private Context context;
    private float itemWidth;

    public HomeLayer2ItemAdapter(HomeLayer2 owner2) {
        super();
        owner = owner2;
        this.context = owner.getAppContext();
        itemWidth = UIHelper.scaleMinAsFloat(12);
    }

    private void centerView(View view) {
        final Rect viewRect = UIHelper.getMarginRect2(view);

        final Rect tableRect = UIHelper.getMarginRect2(HomeLayer2.getTable(owner));

        // Shifts the scroll so the view's center lands on the table's center. For a view centered
        // at 700 and a table rect from 100 to 900 (center 500), the scroll is 700 - 500 + 100 =
        // 300.
        final int newScroll = viewRect.centerX() - tableRect.centerX() + tableRect.left;
        HomeLayer2.getTable(owner).setScrollValue(newScroll);
    }

    public static void centerViewOf(HomeLayer2ItemAdapter homelayer2Item, View view) {
        homelayer2Item.centerView(view);

    }

    @Override
    public int getMessageWhat() {
        // Matches case 4 in HomeLayer2Handler, which shows the views loaded for request msg.arg1.
        return 4;
    };

    @Override
    public Handler getHandler() {
        return HomeLayer2.getHandler(owner);
    }

    @Override
    public List loadItems(Object key, int index) {
        final ResourceItem builder = (ResourceItem) key;
        final List result = new ArrayList();

        // The cell's inner size is the grid size minus the owner's paddings on each side.
        final HomeLayer2$ItemView view = new HomeLayer2$ItemView(owner, context, index, HomeLayer2.getGridWidth(owner) - HomeLayer2.getPadLeft(owner) - HomeLayer2.getPadRight(owner),
                HomeLayer2.getGridHeight(owner) - HomeLayer2.getPadTop(owner) - HomeLayer2.getPadBottom(owner),
                HomeLayer2.getPadLeft(owner), HomeLayer2.getPadTop(owner), HomeLayer2.getPadRight(owner), HomeLayer2.getPadBottom(owner),
                DrawableIds.t_home_focus_1, itemWidth);
        view.data = builder;
        view.button.setId(builder.viewId);
        view.title.setText(builder.name);
        view.bgImage.setTag(builder.coverUrl);
        view.setItemEnabled(true);

        result.add(view);

        // 设置导航
        final GridCell left = HomeLayer2.getAdapter(owner).getItem(index - 2);
        final GridCell right = HomeLayer2.getAdapter(owner).getItem(index + 2);
        if (left != null && left.key != null) {
            view.button.setNextFocusLeftId(((ResourceItem) left.key).viewId);
        }
        if (right != null && right.key != null) {
            view.button.setNextFocusRightId(((ResourceItem) right.key).viewId);
        }
        // 右边缘
        if (index >= HomeLayer2.getAdapter(owner).getItemCount() - 2) {
            view.button.setTag(ViewIds2.tag_6, Boolean.valueOf(true));
        }
        // 设置导航
        if (index % 2 == 1) {
            view.button.setNextFocusDownId(ViewIds2.g_nav_home);
        } else if (index == HomeLayer2.getAdapter(owner).getItemCount() - 1) {
            // 末尾
            if (index > 0) {
                final ResourceItem prevItem = (ResourceItem) HomeLayer2.getAdapter(owner).getItem(index - 1).key;
                view.button.setNextFocusDownId(prevItem.viewId);
            } else if (HomeLayer2.getUserItem(owner) != null) {
                view.button.setNextFocusDownId(HomeLayer2.getUserItem(owner).button.getId());
            } else {
                view.button.setNextFocusDownId(ViewIds2.g_nav_home);
            }
        }

        if (HomeLayer2.getFocusState(owner) != 0) {
            final int newState = HomeLayer2.getFocusState(owner);
            final boolean isMovingLeft = newState == -1;
            final int focusAt = HomeLayer2.getFocusIndexOf(owner);
            // Only the cell being focused resets the focus state, so later loads do not refocus;
            // the direction of movement decides whether the left or the right focus value is set
            // to -100.
            if (index == focusAt) {
                HomeLayer2.setFocusState(owner, 0);
                if (isMovingLeft) {
                    HomeLayer2.setLeftFocus(-100);

                } else {
                    HomeLayer2.setRightFocus(-100);
                }
                final Button button = view.button;
                HandlerUtil.sendObj(HomeLayer2.getHandler(owner), 9, button);
            }
        }
        HandlerUtil.sendObj(HomeLayer2.getHandler(owner), 6, view.bgImage);
        return result;
    }

    @Override
    public void onRecycle(List items) {
        if ((items != null) && !items.isEmpty()) {
            // loadItems returns a list of one item view, so only the first entry is recycled.
            final List<HomeLayer2$ItemView> collection = items;
            collection.get(0).recycleImages();
        }
    }
}
