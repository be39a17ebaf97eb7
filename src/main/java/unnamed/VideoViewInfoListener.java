/*
 * Handles MediaPlayer info events for a VideoView. On buffering end (702) it removes message 1
 * from the playback handler and, when a stop is pending, resumes from the target state and ends
 * there. Otherwise a registered info listener gets the event. Without one, this class pauses on
 * buffering start (701) and shows the buffering view, then restarts on buffering end and hides it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewInfoListener implements MediaPlayer.OnInfoListener {
    final VideoView videoView;

    public VideoViewInfoListener(VideoView video) {
        this.videoView = video;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        VideoViewLog.logDebug("onInfo: (%d, %d)", Integer.valueOf(what), Integer.valueOf(extra));
        if (what == 702) {
            VideoViewLog.logDebug("onInfo(): MEDIA_INFO_BUFFERING_END");
            GoliveViewUtils.removeMessage(VideoView.getPlaybackHandler(this.videoView), 1);
            if (VideoView.isPendingStop(this.videoView)) {
                VideoViewLog.logDebug("onInfo(): don't call Prepared");
                VideoView.resumeFromTarget(this.videoView);
                // Returning here skips both the registered listener and the default restart.
                return true;
            }
        }
        if (VideoView.getInfoListener(this.videoView) != null) {
            VideoView.getInfoListener(this.videoView).onInfo(mp, what, extra);
        } else if (VideoView.getMediaPlayer(this.videoView) != null) {
            if (what == 701) {
                VideoView.getMediaPlayer(this.videoView).pause();
                if (VideoView.getBufferingView(this.videoView) != null) {
                    VideoView.getBufferingView(this.videoView).setVisibility(View.VISIBLE);
                }
            } else if (what == 702) {
                VideoView.getMediaPlayer(this.videoView).start();
                if (VideoView.getBufferingView(this.videoView) != null) {
                    VideoView.getBufferingView(this.videoView).setVisibility(View.GONE);
                }
            }
        }
        // Every event is reported as handled.
        return true;
    }
}
