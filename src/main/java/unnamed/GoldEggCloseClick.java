/*
 * Click listener for GoldEggCallback's failure dialog; a click sends empty message 4 through
 * HandlerUtil with a null handler.
 */
package unnamed;

import android.view.View;

class GoldEggCloseClick implements View.OnClickListener {
    final GoldEggCallback outer;

    GoldEggCloseClick(GoldEggCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendEmpty(null, 4);
    }
}
