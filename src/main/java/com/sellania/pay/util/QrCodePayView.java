/*
 * A plain RelativeLayout: the no-argument constructor uses PayFacade.activity as context with no
 * attributes, and setVisibility only defers to the base class.
 */
package com.sellania.pay.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.PayFacade;

public class QrCodePayView extends RelativeLayout {

	public QrCodePayView() {
		this(PayFacade.activity, null);
	}

	public QrCodePayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}
