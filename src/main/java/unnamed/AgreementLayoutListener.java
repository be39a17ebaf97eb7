/*
 * Waits for a layout pass in which the agreement text, scroll view and OK button all exist, then
 * decides once which view takes the initial focus.
 */
package unnamed;

import com.sellania.advertlib.layout.AgreementLayer;

public class AgreementLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    public AgreementLayoutListener(AgreementLayer agreementlayer)
    {
        layer = agreementlayer;
    }

    @Override
    public void onGlobalLayout()
    {
        if (AgreementLayer.getAgreementText(layer) != null && AgreementLayer.getScrollView(layer) != null && AgreementLayer.getOkButton(layer) != null)
        {
            // Removing itself here makes the decision run once; passes with a missing view leave
            // the listener registered to try again.
            AgreementLayer.getAgreementText(layer).getViewTreeObserver().removeGlobalOnLayoutListener(this);
            boolean flag;
            // Only let the scroll view take focus when the text needs scrolling
            if (AgreementLayer.getAgreementText(layer).getLineCount() > 7)
                flag = true;
            else
                flag = false;
            // With 8 lines the scroll view becomes focusable and takes focus; with 7 it is made
            // unfocusable and the OK button gets focus.
            AgreementLayer.getScrollView(layer).setFocusable(flag);
            if (flag)
                AgreementLayer.getScrollView(layer).requestFocus();
            else
                AgreementLayer.getOkButton(layer).requestFocus();
        }
    }

    final AgreementLayer layer;
}
