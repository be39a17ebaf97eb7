package unnamed;

import java.util.List;

public interface RecycleListener  {
	/**
     * Called with the cached views of an item
     */
	void onRecycle(List list);
}
