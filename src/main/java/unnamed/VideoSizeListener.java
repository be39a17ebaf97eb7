/*
 * Re-reads the video size from the player, not from the callback arguments, and lays the video out
 * again only when both dimensions are nonzero.
 */
package unnamed;

import android.media.MediaPlayer;

import com.sellania.advertlib.widget.VideoView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final VideoView view;

    public VideoSizeListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        VideoView.setVideoWidth(view, mp.getVideoWidth());
        VideoView.setVideoHeight(view, mp.getVideoHeight());
        if (VideoView.getVideoWidth(view) != 0 && VideoView.getVideoHeight(view)
                != 0) {
            view.setVideoLayout(VideoView.getSurfaceFormat(view), VideoView.getVolume(view));
        }
    }
}
