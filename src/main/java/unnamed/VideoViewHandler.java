package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.widget.VideoView;

public class VideoViewHandler extends Handler {
    final VideoView videoView;

    public VideoViewHandler(VideoView video) {
        super();
        this.videoView = video;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (VideoView.getNotifyWhat(this.videoView) > 0) {
                    GoliveViewUtils.removeMessage(VideoView.getNotifyHandler(this.videoView), VideoView.getNotifyWhat(this.videoView));
                    HandlerUtil.sendObj(VideoView.getNotifyHandler(this.videoView), VideoView.getNotifyWhat(this.videoView), VideoView.getUri(this.videoView) != null ? VideoView.getUri(this.videoView).toString() : null);
                }
            default:
        }
    }
}
