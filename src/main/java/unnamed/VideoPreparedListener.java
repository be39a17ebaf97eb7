/*
 * Runs when the player is prepared. If a stop is pending, it only resumes toward the target state.
 * Otherwise it notifies the registered listener, enables the controller, records the video size
 * and applies any saved seek. When both video dimensions are known, it lays out the video and
 * resumes only once the surface size matches the video size.
 */
package unnamed;

import android.media.MediaPlayer;

import com.sellania.advertlib.widget.VideoView;

import golive.common.UIHelper;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoView view;

    public VideoPreparedListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VideoViewLog.logDebug("onPrepared()");
        // Marks prepared (state 2) and hides the buffering indicator before any other step.
        VideoView.setCurrentState(view, 2);
        UIHelper.setVisible(VideoView.getBufferingView(view), false);
        if (VideoView.isPendingStop(view)) {
            VideoView.resumeFromTarget(view);
        } else {
            if (VideoView.getPreparedListener(view) != null) {
                VideoView.getPreparedListener(view).onPrepared(VideoView.getMediaPlayer(view));
            }
            if (VideoView.getMediaController(view) != null) {
                VideoView.getMediaController(view).setEnabled(true);
            }
            VideoView.setVideoWidth(view, mp.getVideoWidth());
            VideoView.setVideoHeight(view, mp.getVideoHeight());

            // A saved position of 0 means there is nothing to seek to.
            int seekToPosition = VideoView.getSeekPosition(
                    view);
            if (seekToPosition != 0) {
                view.seekTo(seekToPosition);
            }
            if (VideoView.getVideoWidth(view) != 0 && VideoView.getVideoHeight(
                    view)
                    != 0) {
                view.setVideoLayout(VideoView.getSurfaceFormat(view),
                        VideoView.getVolume(view));
                // Scale mode and layout mode hold the surface width and height stored in
                // surfaceChanged. Playback resumes here only when the surface already has exactly
                // the video's size, so a 640x360 video needs a 640x360 surface.
                if (VideoView.getScaleMode(view)
                        == VideoView.getVideoWidth(view)
                        && VideoView.getLayoutMode(view)
                        == VideoView.getVideoHeight(view)) {
                    VideoView.resumeFromTarget(view);
                    // State 3 after resuming shows the controller. Otherwise, a player that is
                    // stopped past the start, or that has a saved seek, shows it with argument 0.
                    if (VideoView.getCurrentState(view) == 3) {
                        if (VideoView.getMediaController(view) != null) {
                            VideoView.getMediaController(view).show();
                        }
                    } else if (!view.isPlaying() && (seekToPosition != 0
                                    || view.getCurrentPosition() > 0)) {
                        if (VideoView.getMediaController(view) != null) {
                            VideoView.getMediaController(view).show(0);
                        }
                    }
                } else if (VideoView.isPendingStop(
                        view)) {
                    VideoView.resumeFromTarget(view);
                }
            } else {
                // If either video dimension is 0, no layout is done and the player resumes toward
                // the target state directly.
                VideoView.resumeFromTarget(view);
            }
        }
    }
}
