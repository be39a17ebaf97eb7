/*
 * Runnable that, when run, posts message code 4 with no target handler, as AgreementClickListener
 * does.
 */
package unnamed;

import com.sellania.advertlib.layout.AgreementLayer;

public class AgreementRunnable
    implements Runnable
{

    public AgreementRunnable(AgreementLayer agreementlayer)
    {
        layer = agreementlayer;
    }

    @Override
    public void run()
    {
        HandlerUtil.sendEmpty(null, 4);
    }

    final AgreementLayer layer;
}
