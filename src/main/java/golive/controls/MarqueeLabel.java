/*
 * A single-line TextView whose text scrolls as a marquee without end. Its reported focus comes
 * from a flag set through setFocused, which also switches the selected state that the marquee
 * responds to.
 */
package golive.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public final class MarqueeLabel extends TextView
{
  private boolean focused;

  public MarqueeLabel(Context context)
  {
    super(context);
    this.focused = false;

    this.init();
  }

  public MarqueeLabel(Context context,AttributeSet attrs)
  {
    super(context,attrs);
    this.focused = false;
    this.init();
  }

  public MarqueeLabel(Context context,AttributeSet attrs,int defStyle)
  {
    super(context,attrs,defStyle);

    this.init();
  }

  private void init()
  {
    this.setSingleLine(true);
    this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    // -1 makes the marquee repeat indefinitely.
    this.setMarqueeRepeatLimit(-1);
  }

  @Override
  public boolean isFocused()
  {
    // Reports the stored flag instead of real input focus.
    return this.focused;
  }

  public void setFocused(boolean value)
  {
    // Selection is updated only when the flag actually changes.
    if (this.focused != value)
    {
      this.focused = value;
      this.setSelected(value);
    }
  }
}
