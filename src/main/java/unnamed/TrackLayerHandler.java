package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.TrackLayer;

public class TrackLayerHandler extends Handler {

    final TrackLayer layer;

    public TrackLayerHandler(TrackLayer layer) {
        this.layer = layer;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Sets the month label before rendering the calendar. Both use the current date,
                // which TrackCalendarCallback may replace with the server time.
                TrackLayer.getMonthView(layer).setText(TrackLayer.formatMonthLabel(layer, TrackLayer.getCurrentDate(layer)));
                TrackLayer.renderCalendar(layer, TrackLayer.getCurrentDate(layer));
                break;
            case 2:
                TrackLayer.updateScrollArrows(layer);
                break;
            case 3:
                // Message 3 refetches track data. TrackSignCallback sends it after a rewarded
                // sign-in.
                TrackLayer.requestTrackData(layer);
                break;
            case 4:
                TrackLayer.startArrowAnimation(layer);
                break;
            default:
                break;
        }
    }
}
