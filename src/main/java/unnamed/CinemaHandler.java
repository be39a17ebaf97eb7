/*
 * Runs on the handler's thread and applies CinemaLayer messages, most of them posted by
 * CinemaItemAdapter and CinemaMoviesCallback, to the grid, the movie adapter or a single view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellania.advertlib.layout.CinemaLayer;

public class CinemaHandler extends Handler
{

    public CinemaHandler(CinemaLayer cinemalayer)
    {
        layer = cinemalayer;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Posted by CinemaMoviesCallback once the loaded items are laid out; it resets the grid
        // length and scrolls back to the first item.
        case 1:
            CinemaLayer.getGridTable(layer).setLength();
            CinemaLayer.triggerScrollToFirst(layer);
            break;

        case 2:
            // Code 2 matches CinemaItemAdapter.getMessageWhat; arg1 is passed to scrollTo.
            CinemaLayer.getMovieAdapter(layer).scrollTo(message.arg1);
            break;

        case 3:
            // Sets the first-load flag, which CinemaItemAdapter.onFocusChange checks before it
            // centres a focused cell.
            CinemaLayer.setFirstLoad(layer, true);
            break;

        case 4:
        {
            // The ImageView comes from loadItems and carries the cover URL as its tag; a blank tag
            // skips the load.
            ImageView imageview = (ImageView)message.obj;
            String s = (String)imageview.getTag();
            if (!StringUtils.isBlank(s))
                ImageLoader.getInstance().displayImage(s, imageview, ImageCacheManager.getDisplayOptions(), new EmptyTextLoadingListener(imageview), new ProgressTextListener(imageview));
            break;
        }

        // Posted by loadItems with the button that the layer's focus direction selected.
        case 5:
            ((Button)message.obj).requestFocus();
            break;

        case 6:
            CinemaLayer.getGridTable(layer).setScrollValue(message.arg1, false);
            break;

        default:
            break;
        }
    }

    final CinemaLayer layer;
}
