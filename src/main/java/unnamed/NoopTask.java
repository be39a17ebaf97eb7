/*
 * Task bound to an ItemVideoLayer whose execute() returns at once without doing anything.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemVideoLayer;

public class NoopTask extends Task {
	final ItemVideoLayer layer;
	public NoopTask(ItemVideoLayer layer) {
		this.layer = layer;
	}

	@Override
	public void execute() {
	}
}
