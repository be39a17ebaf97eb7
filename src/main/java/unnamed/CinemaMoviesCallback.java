/*
 * Handles the movie-list reply for CinemaLayer. Each /response/data/movie node is parsed into a
 * CinemaMovie and appended to the layer's movie adapter; then the grid is laid out and the loading
 * state cleared. These finishing steps sit in finally, so they run after success, failure and
 * parse errors alike.
 */
package unnamed;

import android.graphics.Rect;

import com.sellania.advertlib.layout.CinemaLayer;

import golive.common.UIHelper;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CinemaMoviesCallback extends ResultCallback
{

    public CinemaMoviesCallback(CinemaLayer cinemalayer)
    {
        layer = cinemalayer;
    }

    @Override
    public void onResult(boolean flag, int i, String s, String s1)
    {
        // A reply whose sequence number differs from the layer's current one is ignored entirely,
        // finishing steps included.
        if (i == CinemaLayer.getRequestSeq())
        {
            try
            {
                if (flag)
                {
                    Document document = XmlUtil.parse(s1);
                    if (ResponseError.isSuccess(document))
                    {
                        NodeList nodelist = XmlUtil.selectNodes(document, "/response/data/movie");
                        if (nodelist != null)
                        {
                            int j = nodelist.getLength();
                            for (int k = 0; k < j; k++)
                            {
                                CinemaMovie cinemamovie = CinemaMovie.parse(nodelist.item(k));
                                CinemaLayer.getMovieAdapter(layer).addItem(cinemamovie);
                            }
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                // The count is checked before padding, so the padding cells never cause a reply to
                // be written to the cache.
                if (CinemaLayer.getMovieAdapter(layer).getItemCount() > 0)
                    AdvertCache.write(CinemaLayer.getCachePath(layer), s1);
                // Pad the grid with empty cells up to four items
                while (CinemaLayer.getMovieAdapter(layer).getItemCount() < 4)
                    CinemaLayer.getMovieAdapter(layer).addItem((Object)null);
                // The adapter is laid out to the size of the grid table's margin rectangle before
                // message 1 tells CinemaHandler to reset the grid length and scroll to the first
                // item.
                Rect rect = UIHelper.getMarginRect2(CinemaLayer.getGridTable(layer));
                CinemaLayer.getMovieAdapter(layer).layout(rect.width(), rect.height());
                HandlerUtil.sendEmpty(CinemaLayer.getHandler(layer), 1);
                // Both the layer's own loading flag and its setLoading state are cleared.
                CinemaLayer.setLoadingFlag(layer, false);
                layer.setLoading(false);
            }
        }
    }

    final CinemaLayer layer;
}
