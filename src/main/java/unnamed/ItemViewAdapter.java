/*
 * Contract for building one view per position and a drop-down view per position, and for
 * resetting.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract interface ItemViewAdapter {

    public abstract View createView(Context context, int position);

    public abstract void reset();

    public abstract View createDropDownView(Context context, int position);
}
