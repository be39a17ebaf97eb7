/*
 * On playback completion, sets the current and target states to 5, stops playback and hides any
 * controller. It then forwards the event to the registered completion listener, passing the view's
 * stored player rather than the callback argument.
 */
package unnamed;

import android.media.MediaPlayer;

import com.sellania.advertlib.widget.VideoView;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoView view;

    public VideoCompletionListener(VideoView view) {
        this.view = view;
    }

    public void onCompletion(MediaPlayer mp) {
        VideoViewLog.logDebug("onCompletion");
        VideoView.setCurrentState(view, 5);
        VideoView.setTargetState(view, 5);
        view.stopPlayback();
        if (VideoView.getMediaController(view) != null) {
            VideoView.getMediaController(view).hide();
        }
        if (VideoView.getCompletionListener(view) != null) {
            VideoView.getCompletionListener(view).onCompletion(VideoView.getMediaPlayer(view));
        }
    }
}
