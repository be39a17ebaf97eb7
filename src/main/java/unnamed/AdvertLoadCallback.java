/*
 * Handles the result of one advert download and acts only while its requestCode still equals
 * AdvertActivity's current session id, so results from an older session are ignored. On success it
 * posts message 1001 to the activity's handler, carrying the request code, the page index and the
 * stack. On failure it first retries once; a second failure schedules the splash timeout.
 */
package unnamed;

import android.util.Log;

import com.sellania.advertlib.AdvertActivity;
import com.lidroid.xutils.exception.HttpException;

import java.util.Stack;

public class AdvertLoadCallback extends DownloadCallback implements Runnable {

	final AdvertActivity activity;
	/**
	 * Cleared by the first failure, so each callback starts at most one retry.
	 */
	private boolean firstAttempt = true;
	private int requestCode;
	private int pageIndex;
	private UpdateInfo request;
	private Stack stack;
	
	public AdvertLoadCallback(AdvertActivity activity, int requestCode, int pageIndex, UpdateInfo request, Stack stack) {
        this.activity = activity;
		this.requestCode = requestCode;
		this.pageIndex = pageIndex;
		this.request = request;
		this.stack = stack;
	}

	@Override
	public void onSuccess(DownloadResult result) {
		if (requestCode == AdvertActivity.getSessionId()) {
			HandlerUtil.sendArgsObj(AdvertActivity.getHandler(activity), 
					1001,
					requestCode,
					pageIndex,
					stack);
		}
	}

    @Override
    public void onFailure(HttpException exception, String pArg1) {
        if (requestCode == AdvertActivity.getSessionId()) {
        	// retry once, then schedule timeout
        	Log.v("AdvertActivity", "onFailure, pArg1 : " + pArg1 + ", msg : " + exception.getMessage());
        	if (firstAttempt) {
        		firstAttempt = false;
        		new Thread(this).start();
        	}
        	else {
        		AdvertActivity.invokeScheduleSplashTimeout(activity);
        	}
        }
    }

	/**
	 * Runs on the thread started by onFailure and repeats the same download with this object as
	 * the callback, so the retry's outcome comes back here.
	 */
	@Override
	public void run() {
		// retry on error
		FileDownloader.downloadFile(
				request.getUrl(), 
				request.getDownloadUrl(), 
					false, this, ImageCacheManager.getActivity());
	}
}
