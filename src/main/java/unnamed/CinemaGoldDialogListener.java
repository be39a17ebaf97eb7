/*
 * Click listener for the dialog button labelled cinema_gold_to_money; it posts message 26 with
 * arguments 1 and 300.
 */
package unnamed;

import android.view.View;

class CinemaGoldDialogListener
    implements android.view.View.OnClickListener
{

    CinemaGoldDialogListener(CinemaItemAdapter cinemaitemadapter)
    {
        adapter = cinemaitemadapter;
    }

    @Override
    public void onClick(View view)
    {
        HandlerUtil.sendArgs(null, 26, 1, 300);
    }

    final CinemaItemAdapter adapter;
}
