/*
 * Applies messages to AgreementLayer views on the handler's thread: code 1 shows message text, 2
 * sets the version label and 3 sets the date label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sellania.advertlib.layout.AgreementLayer;

public class AgreementHandler extends Handler
{

    public AgreementHandler(AgreementLayer agreementlayer)
    {
        layer = agreementlayer;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1: // '\001'
            // Code 1 skips null text; codes 2 and 3 skip the update while their label is null, and
            // any other code is ignored.
            if (message.obj != null)
                AgreementLayer.displayText(layer, (String)message.obj);
            return;

        case 2: // '\002'
            if (AgreementLayer.getVersionText(layer) != null)
                AgreementLayer.getVersionText(layer).setText((String)message.obj);
            return;

        case 3: // '\003'
            if (AgreementLayer.getDateText(layer) != null)
                AgreementLayer.getDateText(layer).setText((String)message.obj);
            return;
        }
    }

    final AgreementLayer layer;
}
