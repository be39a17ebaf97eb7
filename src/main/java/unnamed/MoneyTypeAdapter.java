/*
 * Supplies the rows of a list of category names for a MoneyLayer. Each row is a marquee text view
 * that is inflated and configured once, then reused through a view holder kept in the row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellania.advertlib.layout.MoneyLayer;
import com.sellania.advertlib.widget.MarqueeTextViewTwo;
import com.sellania.advertlib.widget.MarqueeTextViewTwo.CustomHGravity;
import com.sellania.advertlib.widget.MarqueeTextViewTwo.CustomHScrollType;

import golive.common.UIHelper;
import golive.common.UIHelper.ZoomMode;

import java.util.ArrayList;

public class MoneyTypeAdapter extends BaseAdapter {

    private ArrayList items;

    final MoneyLayer moneyLayer;

    /**
     * Keeps the given list itself, so every element must be a CategoryItem; getView casts each
     * one.
     */
    public MoneyTypeAdapter(MoneyLayer moneyLayer, ArrayList arrayList) {
        this.moneyLayer = moneyLayer;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the ID, so IDs are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MoneyTypeViewHolder moneyTypeViewHolder;
        // On a fresh row the layout is inflated and the marquee is set up once. Recycled rows skip
        // this block and only get new text.
        if (view == null) {
            moneyTypeViewHolder = new MoneyTypeViewHolder(this);
            view = ((LayoutInflater) this.moneyLayer.getAppContext().getSystemService("layout_inflater")).inflate(LayoutRes.item_listofadverttypes, null);
            moneyTypeViewHolder.nameView = (MarqueeTextViewTwo) view.findViewById(ViewIds2.tv_itemlist_typename);
            moneyTypeViewHolder.nameView.setTextColor(-16777216);
            // Width is the layer's ok-list right edge minus 5 and height is the type row height,
            // both zoomed with KeepHV.
            UIHelper.zoomSize2(moneyTypeViewHolder.nameView, MoneyLayer.getOkListRight(this.moneyLayer) - 5, MoneyLayer.getTypeItemHeight(this.moneyLayer), ZoomMode.KeepHV);
            UIHelper.zoomTextSize(moneyTypeViewHolder.nameView, 25, ZoomMode.KeepHV);
            // Resets the marquee to its start: no scroll width, position 0 and speed 1, centred,
            // with End scroll type.
            moneyTypeViewHolder.nameView.setScrollWidth(0);
            moneyTypeViewHolder.nameView.setCurrentPosition(0.0f);
            moneyTypeViewHolder.nameView.setSpeed(1);
            moneyTypeViewHolder.nameView.setCustomHGravity(CustomHGravity.Center);
            moneyTypeViewHolder.nameView.setCustomHScrollType(CustomHScrollType.End);
            view.setTag(moneyTypeViewHolder);
        } else {
            moneyTypeViewHolder = (MoneyTypeViewHolder) view.getTag();
        }
        // Runs for both new and recycled rows, so a reused row always shows the current item's
        // name.
        moneyTypeViewHolder.nameView.setText(((CategoryItem) this.items.get(i)).name);
        return view;
    }
}
