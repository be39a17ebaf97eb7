/*
 * Forwards every click to the layer's answer submission, passing the clicked view and false as the
 * flag.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.MoneyLayer;

public class ItemClickListener2 implements View.OnClickListener {
    final MoneyLayer layer;

    public ItemClickListener2(MoneyLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        MoneyLayer.callSubmitAnswer(this.layer, v, false);
    }
}
