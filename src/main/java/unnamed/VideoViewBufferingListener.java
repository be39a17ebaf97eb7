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
        this.videoView.refreshStatus(2);
        if (VideoView.getOnBufferingUpdateListener(this.videoView) != null) {
            VideoView.getOnBufferingUpdateListener(this.videoView).onBufferingUpdate(mp, percent);
        }
    }
}
