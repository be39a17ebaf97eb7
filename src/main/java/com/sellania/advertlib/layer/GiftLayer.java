/*
 * Shows a five-image slideshow layer whose images are loaded on a separate thread by relative
 * path. onViewReady fills the path list, and showCurrent turns the current index into a
 * GiftImageThread that carries a fresh request number. Key handling moves the index forward with
 * wrap-around, or back to the first image. Resume restarts from the first image once the view is
 * ready, and pause releases the shown image through UIHelper.
 */
package com.sellania.advertlib.layer;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import golive.common.UIHelper;

import java.io.File;
import java.util.ArrayList;

import unnamed.GiftHandler;
import unnamed.GiftImageThread;
import unnamed.IdRes;
import unnamed.InputModeHelper;
import unnamed.LayoutIds;

public final class GiftLayer extends Layer implements View.OnClickListener {
    private final String          tag                       = "GiftLayer";

    private final int             layerType                 = 1;

    public static final int       IMAGE_COUNT               = 5;

    private Handler               handler                   = new GiftHandler(this);
    /**
     * Position in imagePaths of the image to show; the key handling keeps it within 0..size-1.
     */
    private int                   index                     = 0;
    /**
     * Bumped before every load, so each GiftImageThread gets a number distinct from all earlier
     * ones.
     */
    private int                   requestId                 = 0;
    private ImageView             imageView;

    private ArrayList             imagePaths;

    public GiftLayer(Context c) {
        super(c);
        setLoadingVisible(true);
        imagePaths = new ArrayList(IMAGE_COUNT * 4);
    }

    private synchronized void showCurrent() {
        // With an empty list (before onViewReady) or an out-of-range index, nothing happens and no
        // thread is started.
        if (imagePaths.size() == 0 || index < 0 || index >= imagePaths.size()) {
            return;
        }
        setLoadingVisibleAsync(true);
        String s = (String) imagePaths.get(index);
        Log.v(tag, s);

        new GiftImageThread(this, ++requestId, s).start();
    }

    private void hideImage() {
        if (imageView != null) {
            UIHelper.recycleImage(imageView);
        }
    }

    @Override
    protected void onViewReady() {
        imageView = findImageView(IdRes.imageView);
        for (int i = 1; i <= IMAGE_COUNT; i++) {
            // For i from 1 to 5 this builds relative paths such as "gostore/3.jpg" where the
            // separator is "/".
            imagePaths.add("gostore" + File.separator + i + ".jpg");
        }
    }

    @Override
    public boolean onBackKey(int keyCode) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_ENTER:
        case 23:
            // Enter and key code 23 step forward; after the fifth image (index 4) the index wraps
            // to 0. The key is then still passed to super.
            index++;
            if (index >= imagePaths.size()) {
                index = 0;
            }
            showCurrent();
            break;
        case KeyEvent.KEYCODE_BACK:
            // Back on a later image returns to the first and consumes the key; on the first image,
            // back goes to super.
            if (index > 0) {
                index = 0;
                showCurrent();
                return true;
            }
            break;
        }
        return super.onBackKey(keyCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        InputModeHelper.setKeysEnabled(false);
        if (ready) {
            index = 0;
            showCurrent();
        }
    }

    @Override
    public void onShow() {
        showCurrent();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideImage();
    }

    @Override
    public int getLayerIndex() {
        return 5;
    }

    @Override
    public int getLayoutResource() {
        return LayoutIds.layer_gift;
    }

	@Override
	public void onClick(View view) {
	}

}
