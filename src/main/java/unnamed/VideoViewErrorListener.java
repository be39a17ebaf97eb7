/*
 * Handles MediaPlayer errors for a VideoView: it logs both codes, sets the current and target
 * states to -1, clears the speed-change flag, hides the media controller and notifies the view's
 * own error listener if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    public VideoViewErrorListener(VideoView video) {
        this.videoView = video;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoViewLog.logDebug("Error: %d, %d", new Object[]{Integer.valueOf(what), Integer.valueOf(extra)});
        VideoView.setCurrentState(videoView, -1);
        VideoView.setTargetState(this.videoView, -1);
        videoView.clearSpeedChanged();
        if (VideoView.getMediaController(this.videoView) != null) {
            VideoView.getMediaController(this.videoView).hide();
        }
        if (!(VideoView.getErrorListener(this.videoView) == null || VideoView.getErrorListener(this.videoView).onError(VideoView.getMediaPlayer(this.videoView), what, extra))) {
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
        // completion listener.
        return true;
    }
}
