/*
 * Handles the reply to a welfare request whose id matches GiftLayer2.getRequestSeq(layer), and
 * only while the layer has a handler. A successful reply is parsed into a StateInfo and sent as
 * code 4, which GiftLayerHandler turns into the gift dialog. States "5" and "3" first collect the
 * gift nodes as Channel extras. Failures and server errors raise a code 3 message from string
 * resources.
 */
package unnamed;

import com.sellania.advertlib.layout.GiftLayer2;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class GiftWelfareCallback extends ResultCallback
{
    final GiftLayer2 layer;

    public GiftWelfareCallback(GiftLayer2 layer)
    {
        super();
        this.layer = layer;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, String response)
    {
        // Unlike GiftLuckyCallback, the sequence number here is read from this layer.
        if (requestId == GiftLayer2.getRequestSeq(this.layer))
        {
            DebugLog.info("response=" + response);

            // Without a handler nothing runs, so the requesting and loading flags stay set.
            if (GiftLayer2.getHandler(this.layer) != null)
            {
                if (!success)
                {
                    GiftLayer2.setRequesting(this.layer, false);
                    this.layer.setLoading(false);
                    HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_failnew2, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.gift_welfare)));
                }
                else
                {
                    try
                    {
                        Document document = XmlUtil.parse(response);

                        if (ResponseError.isSuccess(document))
                        {
                            StateInfo stateInfo = StateInfo.parseStateInfo(XmlUtil.selectNode(document, "/response/data"));

                            if (stateInfo != null)
                            {
                                // Any other state is sent to the dialog exactly as parsed, with no
                                // extras list.
                                if (!"5".equals(stateInfo.state) && !"3".equals(stateInfo.state))
                                {
                                    HandlerUtil.sendObj(GiftLayer2.getHandler(this.layer), 4, stateInfo);
                                    return;
                                }

                                // A state "5" or "3" is rewritten to "2" when no gift nodes exist
                                // or all of them parse to null. Example: state "3" with two gift
                                // nodes that both yield null leaves extras empty, so the state
                                // becomes "2".
                                stateInfo.extras = new ArrayList();
                                NodeList giftNodes = XmlUtil.selectNodes(document, "/response/data/gift");

                                if (giftNodes != null && giftNodes.getLength() > 0)
                                {
                                    int length = giftNodes.getLength();

                                    for (int index = 0; index < length; ++index)
                                    {
                                        Channel channel = Channel.parseChannel(giftNodes.item(index));

                                        if (channel != null)
                                        {
                                            stateInfo.extras.add(channel);
                                        }
                                    }

                                    if (stateInfo.extras == null || stateInfo.extras.size() <= 0)
                                    {
                                        stateInfo.state = "2";
                                    }
                                }
                                else
                                {
                                    stateInfo.state = "2";
                                }

                                HandlerUtil.sendObj(GiftLayer2.getHandler(this.layer), 4, stateInfo);
                                return;
                            }

                            // A success reply whose data node yields no StateInfo shows
                            // gift_wels_fail, passed as a resource id rather than as formatted
                            // text.
                            HandlerUtil.sendArgs(null, 3, StringResIds.gift_wels_fail, 80);
                            return;
                        }

                        // The server's error text is formatted into http_call_errornew together
                        // with the gift_welfare label.
                        String errorMessage = ResponseError.getErrorMessage(document);
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.http_call_errornew, GiftLayer2.getLayerResources(this.layer).getString(StringResIds.gift_welfare), errorMessage));
                        return;
                    }
                    catch (Exception e)
                    {
                        // Parse errors only print the trace, while finally still clears both
                        // flags.
                        e.printStackTrace();
                        return;
                    }
                    finally
                    {
                        GiftLayer2.setRequesting(this.layer, false);
                        this.layer.setLoading(false);
                    }
                }
            }
        }
    }
}
