/*
 * Handles a click on the agreement screen by posting a fixed message code; the clicked view plays
 * no part.
 */
package unnamed;

import android.view.View;

import com.sellania.advertlib.layout.AgreementLayer;

/**
 * Posts message 4 through HandlerUtil with no target handler.
 */
public class AgreementClickListener implements View.OnClickListener
{
	final AgreementLayer layer;
	
	public AgreementClickListener(AgreementLayer agreementlayer)
	{
		layer = agreementlayer;
	}

	@Override
	public void onClick(View view)
	{
		HandlerUtil.sendEmpty(null, 4);
	}
}
