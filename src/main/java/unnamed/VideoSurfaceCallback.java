/*
 * Links the SurfaceHolder lifecycle to the VideoView player. A size change records the surface
 * size and may seek, start and re-show the controller. Creation either reattaches the display to
 * an existing player and resumes it, or opens the video. Destruction clears the holder, hides the
 * controller and releases the player.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.sellania.advertlib.widget.VideoView;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final VideoView view;

    public VideoSurfaceCallback(VideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        VideoViewLog.logInfo("surfaceChanged");
        // Surface width and height are stored through these setters, and VideoPreparedListener
        // compares them with the video size.
        VideoView.setScaleMode(view, w);
        VideoView.setLayoutMode(view, h);
        // Starts only with a player, target state 3 and a surface sized exactly to the video. Otherwise
        // the surface is left for a later change.
        boolean isValidState = (VideoView.getTargetState(view) == 3);
        boolean hasValidSize = (VideoView.getVideoWidth(view) == w && VideoView.getVideoHeight(
                view) == h);
        if (VideoView.getMediaPlayer(view) != null && isValidState && hasValidSize) {
            // A saved position other than 0 is applied before starting.
            if (VideoView.getSeekPosition(view) != 0) {
                view.seekTo(VideoView.getSeekPosition(view));
            }
            if (VideoView.getTargetState(view) == 3) {
                view.start();
            }
            if (VideoView.getMediaController(view) != null) {
                // A controller that is already showing is hidden first, so show() always runs on a
                // hidden controller.
                if (VideoView.getMediaController(view).isShowing()) {
                    VideoView.getMediaController(view).hide();
                }
                VideoView.getMediaController(view).show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VideoViewLog.logInfo("surfaceCreated");
        VideoView.setSurfaceReady(view, true);
        VideoView.setSurfaceHolder(view, holder);
        // A player that exists with target state 6 and current state 7 gets the new surface
        // attached and is resumed. Every other case opens the video again.
        if (VideoView.getMediaPlayer(view) != null && VideoView.getTargetState(view)
                == 6
                && VideoView.getCurrentState(view) == 7) {
            VideoView.getMediaPlayer(view).setDisplay(VideoView.getSurfaceHolder(view));
            view.resume();
        } else {
            VideoView.openVideo(view);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VideoViewLog.logInfo("surfaceDestroyed");
        // The holder is cleared first so nothing draws to the destroyed surface, and the player is
        // released.
        VideoView.setSurfaceHolder(view, null);
        if (VideoView.getMediaController(view) != null) {
            VideoView.getMediaController(view).hide();
        }
        VideoView.releasePlayer(view, true);
    }
}
