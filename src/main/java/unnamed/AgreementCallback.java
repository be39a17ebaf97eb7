/*
 * Handles the reply to an agreement request for its AgreementLayer: a successful reply is parsed
 * by the layer, and a failed one shows a dialog with a retry action.
 */
package unnamed;

import com.sellania.advertlib.layout.AgreementLayer;

public class AgreementCallback extends ResultCallback
{

    public AgreementCallback(AgreementLayer agreementlayer)
    {
        layer = agreementlayer;
    }

    @Override
    public void onResult(boolean flag, int i, String s, String s1)
    {
        // Only the reply whose id equals the layer's current request count is handled, so replies
        // to earlier requests are dropped.
        if (i == AgreementLayer.getRequestCount(layer))
        {
            try
            {
                // The failure text is the http_call_failnew string formatted with the
                // help_agreement string as its argument.
                if (!flag)
                    layer.showDialog(AgreementLayer.getLayerResources(layer).getString(StringResourceIds.http_call_failnew, AgreementLayer.getLayerResources(layer).getString(StringResourceIds.help_agreement)), AgreementLayer.getClickListener(layer), AgreementLayer.getRetryAction(layer));
                else
                    AgreementLayer.parseResponse(layer, s1);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final AgreementLayer layer;
}
