/*
 * Result callback that shows section 7 of an ItemLayer and sets the address section's user flag
 * from a String.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class UserFlagCallback extends ResultCallback2 {
	final ItemLayer layer;
	public UserFlagCallback(ItemLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onResult(Object args) {
		defaultTFlags((String) args);
	}

    public void defaultTFlags(String arg) {
        ItemLayer.invokeShowSection(layer, 7);
        if (ItemLayer.getAddressSection(layer) != null) {
            // The flag is true only when arg equals "0" ignoring case. A null arg gives false.
            // Section 7 is shown even when the address section is null.
            ItemLayer.getAddressSection(layer).setUser("0".equalsIgnoreCase(arg));
        }
    }
}
