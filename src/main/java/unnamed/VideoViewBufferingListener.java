/*
 * Passes MediaPlayer buffering updates into a VideoView: it stores the percentage on the view,
 * runs the view's speed check with argument 2, then forwards the update to any buffering listener
 * registered on the view.
 */
package unnamed;

import android.media.MediaPlayer;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoView videoView;

    public VideoViewBufferingListener(VideoView video) {
        this.videoView = video;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        VideoView.setBufferPercentage(this.videoView, percent);
        this.videoView.checkSpeed(2);
        if (VideoView.getBufferingListener(this.videoView) != null) {
            VideoView.getBufferingListener(this.videoView).onBufferingUpdate(mp, percent);
        }
    }
}
