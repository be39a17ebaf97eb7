/*
 * Task whose execute passes itself to the layer's onPlayStopped.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class RefreshCallback extends Task {
	final MoneyLayer layer;

	public RefreshCallback(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void execute() {
		layer.onPlayStopped(this);
	}

}
