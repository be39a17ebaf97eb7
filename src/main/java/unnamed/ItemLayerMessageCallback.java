/*
 * Receives a String result for an ItemLayer and shows it in the buy-fail section.
 */
package unnamed;

import com.sellania.advertlib.layout.ItemLayer;

public class ItemLayerMessageCallback extends ResultCallback2 {
    final ItemLayer owner;

    public ItemLayerMessageCallback(ItemLayer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        final String message = (String) obj;
        showMessage(message);
    }

    /**
     * Dismisses the open sections and shows section 6, setting the message when that section
     * exists; stock is reloaded even when it does not.
     */
    public void showMessage(String message) {
        ItemLayer.invokeDismissSections(owner);
        ItemLayer.invokeShowSection(owner, 6);
        if (ItemLayer.getBuyFailSection(owner) != null) {
            ItemLayer.getBuyFailSection(owner).setMessage(message);
        }

        ItemLayer.invokeLoadStock(owner); // 重新加载库存
    }
}
