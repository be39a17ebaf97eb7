/*
 * Turns the XML gift-list reply into entries in GiftLayer2's welfare and big-welfare lists, then
 * sends code 1 so GiftLayerHandler rebuilds the grid. A network failure and a server error both
 * append a placeholder lucky item of type "1" to the big list and raise a code 3 message built
 * from string resources. An exception while parsing only prints the stack trace. For a matching
 * request, the loading flags are cleared on every path: directly in the failure branch, otherwise
 * in finally.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Handles the gift list result. Only responses whose requestId equals GiftLayer2.getRequestCount() are
 * processed.
 */
public class GiftLuckyCallback extends ResultCallback
{
    final GiftLayer2 layer;

    public GiftLuckyCallback(GiftLayer2 layer)
    {
        super();
        this.layer = layer;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, String response)
    {
        // A mismatched id returns without touching the loading flags, so they stay set until the
        // matching response arrives.
        if (requestId == GiftLayer2.getRequestCount())
        {
            if (!success)
            {
                // This branch sits outside the try, so its finally does not apply here and the
                // flags are cleared by hand.
                GiftLayer2.setLoadingHttp(this.layer, false);
                this.layer.setLoading(false);
                // This is the same placeholder the server-error branch adds: one item of type "1",
                // named from gift_lucky, appended to the big list before the rebuild.
                ResourceItem2 luckyItem = new ResourceItem2();
                luckyItem.type = "1";
                luckyItem.name = GiftLayer2.getLayerResources(this.layer).getString(StringResIds.gift_lucky);
                GiftLayer2.getBigWelfareList(this.layer).add(luckyItem);
                HandlerUtil.sendEmpty(GiftLayer2.getHandler(this.layer), 1);
                // The text is http_call_failnew2 formatted with the g_nav_gift string. It is sent
                // as code 3 with args 0 and 80 and no handler.
                HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_failnew2, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.g_nav_gift)));
            }
            else
            {
                try
                {
                    Document document = XmlUtil.parse(response);

                    if (!ResponseError.isSuccess(document))
                    {
                        ResourceItem2 luckyItem = new ResourceItem2();
                        luckyItem.type = "1";
                        luckyItem.name = GiftLayer2.getLayerResources(this.layer).getString(StringResIds.gift_lucky);
                        GiftLayer2.getBigWelfareList(this.layer).add(luckyItem);
                        HandlerUtil.sendEmpty(GiftLayer2.getHandler(this.layer), 1);
                        String errorMessage = ResponseError.getErrorMessage(document);
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_errornew, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.g_nav_gift), errorMessage));
                        // The return still runs finally, so the loading flags are cleared on this
                        // path too.
                        return;
                    }

                    int length;
                    ResourceItem2 welfare;
                    // Both lists are only appended to, never cleared here, so entries from earlier
                    // loads stay. Nodes that parse to null are skipped, and each kept welfare goes
                    // to both the layout manager and the welfare list.
                    NodeList welfareNodes = XmlUtil.selectNodes(document, "/response/data/welfare");

                    if (welfareNodes != null && welfareNodes.getLength() > 0)
                    {
                        length = welfareNodes.getLength();

                        for (int index = 0; index < length; ++index)
                        {
                            welfare = ResourceItem2.parseResource(welfareNodes.item(index));

                            if (welfare != null)
                            {
                                GiftLayer2.getLayoutManager(this.layer).addItem(welfare);
                                GiftLayer2.getWelfareList(this.layer).add(welfare);
                            }
                        }
                    }

                    // welfare_big nodes go only to the big list and are never added to the layout
                    // manager.
                    NodeList bigWelfareNodes = XmlUtil.selectNodes(document, "/response/data/welfare_big");

                    if (bigWelfareNodes != null && bigWelfareNodes.getLength() > 0)
                    {
                        length = bigWelfareNodes.getLength();

                        for (int index = 0; index < length; ++index)
                        {
                            welfare = ResourceItem2.parseResource(bigWelfareNodes.item(index));

                            if (welfare != null)
                            {
                                GiftLayer2.getBigWelfareList(this.layer).add(welfare);
                            }
                        }
                    }

                    // An empty notice is shown when both lists are empty, or when the welfare list
                    // is empty and the big list holds a single type "1" item. Only otherwise is
                    // the raw response written to the cache path. Example: 0 welfare and a big
                    // list of one type "1" item gives the notice and no cache write.
                    if (GiftLayer2.getWelfareList(this.layer).isEmpty() && GiftLayer2.getBigWelfareList(this.layer).isEmpty())
                    {
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_emptynew, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.g_nav_gift)));
                    }
                    else if (GiftLayer2.getWelfareList(this.layer).isEmpty() && GiftLayer2.getBigWelfareList(this.layer).size() == 1
                            && "1".equals(((ResourceItem2)GiftLayer2.getBigWelfareList(this.layer).get(0)).type))
                    {
                        // Only the placeholder lucky item is present
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_emptynew, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.g_nav_gift)));
                    }
                    else
                    {
                        AdvertCache.write(GiftLayer2.getCachePath(this.layer), response);
                    }

                    // Code 1 is sent on all three outcomes above, including the empty ones.
                    HandlerUtil.sendEmpty(GiftLayer2.getHandler(this.layer), 1);
                    return;
                }
                catch (Exception e)
                {
                    // A parse failure returns before code 1, so the grid is not rebuilt, while
                    // finally still clears the flags.
                    e.printStackTrace();
                    return;
                }
                finally
                {
                    GiftLayer2.setLoadingHttp(this.layer, false);
                    this.layer.setLoading(false);
                }
            }
        }
    }
}
