/*
 * Thread whose run only calls VideoView.runSpeedCheck, so the view's speed check runs off the
 * caller's thread.
 */
package unnamed;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewPrepareThread extends Thread {
    final VideoView videoView;

    public VideoViewPrepareThread(VideoView video) {
        super();
        this.videoView = video;
    }

    @Override
    public void run() {
        VideoView.runSpeedCheck(this.videoView);
    }
}
