/*
 * Item adapter that builds a TextView showing the position number. Gravity 17 is Gravity.CENTER,
 * and height -1 equals MATCH_PARENT, so the view is centered and fills the parent both ways. No
 * drop-down view is created, and reset does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellania.advertlib.widget.StoreRotateLayout;

public class StoreRotateTextAdapter implements ItemViewAdapter {

    final StoreRotateLayout layout;

    public StoreRotateTextAdapter(StoreRotateLayout layout) {
        this.layout = layout;
    }

    public View createView(Context context, int position) {
        TextView result = new TextView(context);
        result.setGravity(17);
        result.setText(String.valueOf(position));
        result.setTextColor(-16777216);
        result.setBackgroundColor(-3355444);
        result.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1));
        return result;
    }

    public View createDropDownView(Context context, int position) {
        return null;
    }

    public void reset() {
    }
}
