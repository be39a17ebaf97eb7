/*
 * Holds one advert entry as public fields: an int type, a title, an AdItem content and five Task
 * icon slots. copy() builds a new instance with each field assigned from this one, so both share
 * the same content and icon objects.
 */
package unnamed;

public final class AdvertListener
{
    public int type;
    public String title;
    public AdItem content;
    public Task normalIcon;
    public Task pressedIcon;
    public Task focusIcon;
    public Task disabledIcon;
    public Task extraIcon;

	public AdvertListener copy()
	{
	    AdvertListener result = new AdvertListener();
	    result.type = this.type;
	    result.title = this.title;
	    result.content = this.content;
	    result.normalIcon = this.normalIcon;
	    result.pressedIcon = this.pressedIcon;
	    result.focusIcon = this.focusIcon;
	    result.disabledIcon = this.disabledIcon;
	    result.extraIcon = this.extraIcon;
	    return result;
	}

}
