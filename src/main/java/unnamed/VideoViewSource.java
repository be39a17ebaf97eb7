/*
 * Type that reports a playback state and accepts a video URI.
 */
package unnamed;

import android.net.Uri;

public interface VideoViewSource {
    int getPlaybackState();

    void setVideoUri(Uri uri);
}
