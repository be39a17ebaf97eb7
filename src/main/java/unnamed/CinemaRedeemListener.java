/*
 * Click listener for the dialog button labelled cinema_gold_to_cinema. It starts the cinema for
 * the stored movie id, and when startCinema returns true it records two pending requests and posts
 * a report log with no callback.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.CinemaLayer;

class CinemaRedeemListener
    implements android.view.View.OnClickListener
{

    CinemaRedeemListener(CinemaItemAdapter cinemaitemadapter, String s)
    {
        adapter = cinemaitemadapter;
        movieId = s;
    }

    @Override
    public void onClick(View view)
    {
        CinemaLayer.setRefreshPending(GoliveViewUtils.startCinema(movieId));
        if (CinemaLayer.isRefreshPending())
        {
            CinemaLayer.setPendingRequests(2);
            ApiRequest responsechecker = ApiRequest.buildReportCinimaLog("2", "2", "");
            HttpRequests.postAsync(responsechecker.getAction(), responsechecker.getBody(), null);
        }
    }

    final CinemaItemAdapter adapter;
    private final String movieId;
}
