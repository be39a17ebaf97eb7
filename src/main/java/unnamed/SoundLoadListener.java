/*
 * Records on the ThrowView whether the sound loaded. The flag is true only when sample id 1
 * reports status 0, SoundPool's success code.
 */
package unnamed;

import android.media.SoundPool;

import com.sellania.advertlib.widget.ThrowView;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final ThrowView view;

    public SoundLoadListener(ThrowView view) {
        this.view = view;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ThrowView.setSoundLoaded(view, sampleId == 1 && status == 0);
    }
}
