/*
 * Adapts a Runnable to View.OnClickListener: each click runs the action on the click's thread,
 * ignoring the view.
 */
package unnamed;

import android.view.View;

class RunnableClickListener implements View.OnClickListener
{
    private final Runnable action;

    RunnableClickListener(Runnable action)
    {
        super();
        this.action = action;
    }
    
    public void onClick(View view)
    {
    	this.action.run();
        
    }
}
