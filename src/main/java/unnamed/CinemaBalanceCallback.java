/*
 * Handles the balance reply for the cinema screen: on a successful response it reads the balance
 * under /response/data, stores it in the user session and posts message 7 with no target handler.
 */
package unnamed;

import com.sellania.advertlib.layout.CinemaLayer;

import org.w3c.dom.Document;

public class CinemaBalanceCallback extends ResultCallback
{

    public CinemaBalanceCallback(CinemaLayer cinemalayer)
    {
        layer = cinemalayer;
    }

    @Override
    public void onResult(boolean flag, int i, String s, String s1)
    {
        // A failed request, an error response or a parse exception leaves the stored gold
        // unchanged.
        if (flag)
        {
            try
            {
                Document document = XmlUtil.parse(s1);
                if (ResponseError.isSuccess(document))
                {
                    String s2 = XmlUtil.getValue(XmlUtil.selectNode(document, "/response/data"), "balance");
                    UserSession.getInstance().updateGold(s2);
                    HandlerUtil.sendEmpty(null, 7);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final CinemaLayer layer;
}
