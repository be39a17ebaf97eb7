/*
 * Processes the server reply for a use or logistics detail request on a trade section. A reply is
 * dropped unless its sequence still equals the shared request sequence, so a reply superseded by a
 * newer request, a confirm or a reset never shows. On failure it sends what 3 with a fail string
 * through a null handler and posts 1000 to the section handler. On success it posts 2000 with the
 * sequence as arg1 and the message text as the object.
 */
package unnamed;

import com.sellania.advertlib.layout.TradeSection;

import org.w3c.dom.Document;

public class LogisticsCallback extends ResultCallback {


    final TradeSection section;

    public LogisticsCallback(TradeSection section, int code) {
        super(code);
        this.section = section;
    }

    @Override
    public void onResult(boolean success, int requestSeq, String method, String content) {
        if (requestSeq == TradeSection.getRequestSeq()) {
            // Code 1 selects the use strings; any other code selects the logistics strings.
            boolean isUse = getCode() == 1;
            if (!success) {
                HandlerUtil.sendArgs(null, 3, isUse ? StringResIds.user_order_use_fail : StringResIds.user_order_wuliu_fail, 80);
                HandlerUtil.sendEmpty(TradeSection.getHandler(section), 1000);
            } else {
                try {
                    Document doc = XmlUtil.parse(content);
                    String message = ResponseError.getErrorMessage(doc);
                    // An error message in the response takes priority over the data payload and is
                    // shown as is, followed by the same 1000 as a transport failure.
                    if (message != null) {
                        HandlerUtil.sendArgsObj(null, 3, 0, 80, message);
                        HandlerUtil.sendEmpty(TradeSection.getHandler(section), 1000);
                    } else {
                        String message2 = XmlUtil.getValue(XmlUtil.selectNode(doc, "/response/data"), "message");
                        // A blank or missing message falls back to the matching empty string
                        // resource, so the 2000 message carries text.
                        message2 = StringUtils.isBlank(message2) ? TradeSection.contextOf(section).getString(isUse ? StringResIds.user_order_use_empty : StringResIds.user_order_wuliu_empty) : message2;
                        HandlerUtil.sendArg1Obj(TradeSection.getHandler(section), 2000, requestSeq, message2);
                    }
                } catch (Exception e) {
                    // Parse failures are printed and reported like any other failure, posting 1000.
                    e.printStackTrace();
                    HandlerUtil.sendArgs(null, 3, isUse ? StringResIds.user_order_use_fail : StringResIds.user_order_wuliu_fail, 80);
                    HandlerUtil.sendEmpty(TradeSection.getHandler(section), 1000);
                }
            }
        }
    }
}
