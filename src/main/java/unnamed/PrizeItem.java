/*
 * Parses a prize from XML and also acts as the image loading listener for the prize icon, storing
 * the loaded bitmap in the item. A BitmapLoadListener set through setListener is told when the
 * bitmap arrives, so it must be set before loading finishes to get the call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.w3c.dom.Node;

/**
 * <p>功能描述：奖品信息</p>
 */
public class PrizeItem implements ImageLoadingListener {

    public String prizeId;
    public String prizeName;
    public String iconImg;
    public Bitmap bitmap;

    public BitmapLoadListener listener;

    public PrizeItem() {

    }

    public static PrizeItem parsePrize(Node nodeOfPrize) {
        PrizeItem prize = null;
        if (nodeOfPrize == null) return prize;

        prize = new PrizeItem();
        prize.prizeId = XmlUtil.getValue(nodeOfPrize, "prize_id");
        prize.prizeName = XmlUtil.getValue(nodeOfPrize, "prize_name");
        prize.iconImg = XmlUtil.getValue(nodeOfPrize, "icon_img");

        // A prize lacking either its name or its id is discarded and null is returned.
        if (TextUtils.isEmpty(prize.prizeName) || TextUtils.isEmpty(prize.prizeId)) {
            prize = null;
        }
        return prize;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
        // The bitmap is stored before the listener runs so onBitmapLoaded can read it; failed or
        // cancelled loads leave bitmap unchanged.
        this.bitmap = loadedImage;
        if (this.listener != null) {
            this.listener.onBitmapLoaded();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        
    }
    
    public void setListener(BitmapLoadListener listener) {
        this.listener = listener;
    }
}
