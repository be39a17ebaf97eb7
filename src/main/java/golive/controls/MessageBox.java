/*
 * A dialog-like RelativeLayout that inflates its own layout, sizes its labels and buttons from
 * UIHelper scale factors, and routes all three button clicks to onClick. In dual mode the buttons
 * panel with OK and Cancel is shown and the lone OK2 button is hidden; single mode does the
 * reverse. Each click hides the box unless an optional StateQuery vetoes it. The box is shown and
 * hidden through setShow.
 */
package golive.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import golive.common.UIHelper;

import unnamed.LayoutIds;
import unnamed.StateQuery;
import unnamed.StringIds;
import unnamed.ViewIds;

public final class MessageBox extends RelativeLayout implements View.OnClickListener
{
  private View bgLayout;
  private View buttonsLayout;
  private Button cancelButton;
  /**
   * Mirrors the last value passed to setDualMode; the visibility of both button groups follows it.
   */
  private boolean dualMode;
  private TextView hintLabel;
  private View imageLine;
  private Button ok2Button;
  private Button okButton;
  /**
   * Optional; when it is null, every button click closes the box.
   */
  private StateQuery listener;
  private TextView textLabel;

  public MessageBox(Context context)
  {
    super(context);
    this.initViews(context);
  }

  public MessageBox(Context context,AttributeSet attrs)
  {
    super(context,attrs);
    this.initViews(context);
  }

  private void initViews(Context context)
  {
    this.dualMode = true;
    LayoutInflater inf = LayoutInflater.from(context);

    // Because attachToRoot is true, the returned view is this layout itself, so the lookups below
    // search its inflated children.
    View view = inf.inflate( LayoutIds.messagebox, this, true );

    this.bgLayout = view.findViewById(ViewIds.bgLayout);
    this.hintLabel = (TextView)view.findViewById(ViewIds.lblHint);
    this.imageLine = view.findViewById(ViewIds.imageLine);

    this.textLabel = (TextView)view.findViewById(ViewIds.lblText);
    this.buttonsLayout = view.findViewById(ViewIds.btns);

    this.okButton = (Button)view.findViewById(ViewIds.btnOK);
    this.cancelButton = (Button)view.findViewById(ViewIds.btnCancel);
    this.ok2Button = (Button)view.findViewById(ViewIds.btnOK2);

    // Widths and margins come from base sizes scaled by scaleX, heights by scaleY, and every text
    // size from scaleMinAsFloat(36) in pixels.
    float scaleX = UIHelper.getScaleX();
    float scaleY = UIHelper.getScaleY();
    float lblSize = UIHelper.scaleMinAsFloat(36);
    int bgMargin = UIHelper.scaleByFactor(scaleX,37);
    // The cast requires bgLayout's parent in the messagebox layout to be a FrameLayout.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.bgLayout.getLayoutParams();
    lp.setMargins(bgMargin,0,bgMargin,0);
    this.bgLayout.setLayoutParams(lp);

    int pad = UIHelper.scaleByFactor(scaleX,25);

    int hSize = UIHelper.scaleByFactor(scaleY,80);
    this.hintLabel.setPadding(pad,0,pad,0);
    UIHelper.setHeight(this.hintLabel,hSize);
    this.hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,lblSize);
    hSize = UIHelper.scaleByFactor(scaleY,9);
    UIHelper.setHeight(this.imageLine,hSize);

    hSize = UIHelper.scaleByFactor(scaleY,120);
    this.textLabel.setPadding(pad,pad,pad,pad);
    this.textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,lblSize);
    this.textLabel.setMinHeight(hSize);
    int btnWidth = UIHelper.scaleByFactor(scaleX,200);
    int btnHeight = UIHelper.scaleByFactor(scaleY,60);
    UIHelper.setSize(this.okButton,btnWidth,btnHeight);
    this.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,lblSize);
    int btnMargin = UIHelper.scaleByFactor(scaleX,60);
    UIHelper.setSize(this.cancelButton,btnWidth,btnHeight);
    this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,lblSize);
    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)this.cancelButton.getLayoutParams();
    // The left margin separates Cancel from the OK button beside it.
    rlp.setMargins(btnMargin,0,0,0);
    int btnVMargin = UIHelper.scaleByFactor(scaleX,20);
    UIHelper.setSize(this.ok2Button,btnWidth,btnHeight);
    this.ok2Button.setTextSize(TypedValue.COMPLEX_UNIT_PX,lblSize);
    RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams)this.ok2Button.getLayoutParams();
    rlp2.setMargins(0,0,0,btnVMargin);

    this.ok2Button.setLayoutParams(rlp2);

    // Bottom padding matches OK2's bottom margin, so both button modes sit at the same distance
    // from the bottom edge.
    this.buttonsLayout.setPadding(0,0,0,btnVMargin);

    this.okButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.ok2Button.setOnClickListener(this);

    // Setting the field on the first line is not enough; this call applies the matching visibility
    // to both button groups.
    this.setDualMode(true);
  }

  public void setDefaultOKText()
  {
    this.setOKText(StringIds.messagebox_ok);
  }

  public void setDualMode(boolean value)
  {
    this.dualMode = value;
    // Uses INVISIBLE rather than GONE, so the hidden group keeps its space and the layout does not
    // shift between modes.
    UIHelper.setVisibilityIfChanged(this.buttonsLayout,value?VISIBLE:INVISIBLE);
    UIHelper.setVisibilityIfChanged(this.ok2Button,value?INVISIBLE:VISIBLE);
  }

  public void setDefaultCancelText()
  {
    this.setCancelText(StringIds.messagebox_cancel);
  }

  public void setDefaultOK2Text()
  {
    this.setOK2Text(StringIds.messagebox_ok);
  }

  public boolean isDualMode()
  {
    return this.dualMode;
  }

  @Override
  public void onClick(View view)
  {
    // Each button asks a different StateQuery method whether to close: OK uses isEnabled, Cancel
    // uses isSelected, and OK2 uses isExpanded. A false answer keeps the box visible.
    if (view == this.okButton)
    {
      boolean show = true;
      if (null != this.listener)
        show = this.listener.isEnabled();
      if (show)
        this.setShow(false);
    }
    else
    if (view == this.cancelButton)
    {
      boolean show = true;
      if (null != this.listener)
        show = this.listener.isSelected();
      if (show)
        this.setShow(false);
    }
    else
    if (view == this.ok2Button)
    {
      boolean show = true;
      if (null != this.listener)
        show = this.listener.isExpanded();
      if (show)
        this.setShow(false);
    }
  }

  public void setCancelText(int res)
  {
    if (null != this.cancelButton)
      this.cancelButton.setText(res);
  }

  /**
   * Despite its name, this sets the StateQuery consulted in onClick; null restores the behavior
   * where every click closes the box.
   */
  public void setClickable(StateQuery value)
  {
    this.listener = value;
  }

  public void setOK2Text(int res)
  {
    if (null != this.ok2Button)
      this.ok2Button.setText(res);
  }

  public void setOKText(int res)
  {
    if (null != this.okButton)
      this.okButton.setText(res);
  }

  public void setShow(boolean value)
  {
    // Hiding uses INVISIBLE, so the box keeps its layout space while hidden.
    UIHelper.setVisibilityIfChanged(this,value?VISIBLE:INVISIBLE);
  }

  public void setText(int res)
  {
    if (null != this.textLabel)
      this.textLabel.setText(res);
  }

  public void setText(String text)
  {
    if (null != this.textLabel)
      this.textLabel.setText(text);
  }

  /**
   * The size is in pixels and replaces the scaled sizes that initViews set for the hint, the text
   * and all three buttons.
   */
  public void setTextSize(int size)
  {
    if (null != this.hintLabel)
      this.hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    if (null != this.textLabel)
      this.textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    if (null != this.okButton)
      this.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    if (null != this.cancelButton)
      this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    if (null != this.ok2Button)
      this.ok2Button.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
  }
}
