package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.TrackLayer;

/**
 * Dispatches TrackLayer's UI messages. Code 1 redraws the month label and calendar for the layer's
 * current date, 2 refreshes the scroll arrows, 3 requests track data and 4 starts the hit
 * animation.
 */
public class TrackLayerHandler extends Handler {

    final TrackLayer layer;

    public TrackLayerHandler(TrackLayer layer) {
        this.layer = layer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                TrackLayer.getMonthView(layer).setText(TrackLayer.formatMonthLabelOf(layer, TrackLayer.getCurrentDateOf(layer)));
                TrackLayer.renderCalendarOf(layer, TrackLayer.getCurrentDateOf(layer));
                break;
            case 2:
                TrackLayer.refreshScrollArrowsOf(layer);
                break;
            case 3:
                // TrackSignCallback posts this code after a rewarded sign-in, so the calendar is
                // fetched again.
                TrackLayer.requestTrackDataOf(layer);
                break;
            case 4:
                TrackLayer.startHitAnimationOf(layer);
                break;
            default:
                break;
        }
    }
}
