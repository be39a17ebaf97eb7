/*
 * Turns the home layer's resource reply into grid items for a HomeLayer2. Each resource node with
 * a supported type and show set is added to the owner's adapter, and each supported resource_big
 * node goes to the owner's item list. Afterwards the owner's handler gets message 1, which lays
 * out the table, plus message 2 when the adapter holds no items.
 */
package unnamed;

import com.sellania.advertlib.layout.HomeLayer2;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class HomeLayer2DataCallback extends ResultCallback {
    final HomeLayer2 owner;

    public HomeLayer2DataCallback(HomeLayer2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int id, String url, String result) {
        // Results whose id differs from the value HomeLayer2.addLoadingSpinner() returns are
        // ignored.
        if (id == HomeLayer2.addLoadingSpinner()) { // 表格加载
            // The failure path returns before the try block, so the finally block's message 1 and
            // cache write do not run here.
            if (!success) {
                HomeLayer2.setDataLoaded(owner, false);
                owner.setLoading(false);
                HandlerUtil.sendEmpty(HomeLayer2.getHandler(owner), 2);
                HandlerUtil.sendArgsObj(null, 3, 0, 80,
                        HomeLayer2.getResources(owner).getString(StringResIds.http_call_failnew2, HomeLayer2.getResources(owner).getString(StringResIds.g_nav_home)));
                return;
            }

            try {
                final Document doc = XmlUtil.parse(result);
                if (ResponseError.isSuccess(doc)) {
                    final NodeList resource = XmlUtil.selectNodes(doc, "/response/data/resource");
                    if (resource != null && resource.getLength() > 0) {
                        final int count = resource.getLength();
                        for (int i = 0; i < count; ++i) {
                            final ResourceItem builderEx = ResourceItem.fromNode(resource.item(i));
                            // Example: three nodes, one of type 1 with is_show 1, one of type 1
                            // with is_show 0 and one of type 10, add only the first.
                            if ((builderEx != null) && builderEx.isSupportedType() && builderEx.show) {
                                HomeLayer2.getAdapter(owner).addItem(builderEx);
                            }
                        }
                    }
                    final NodeList large = XmlUtil.selectNodes(doc, "/response/data/resource_big");
                    if (large != null && large.getLength() > 0) {
                        final int count = large.getLength();
                        for (int i = 0; i < count; ++i) {
                            final ResourceItem builderEx = ResourceItem.fromNode(large.item(i));
                            // Unlike the resource list, is_show is not checked here.
                            if ((builderEx != null) && builderEx.isSupportedType()) {
                                HomeLayer2.getItems(owner).add(builderEx);
                            }
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after a parsed reply, an error reply or a caught exception alike.
                HomeLayer2.setDataLoaded(owner, false);
                owner.setLoading(false);
                HandlerUtil.sendEmpty(HomeLayer2.getHandler(owner), 1);
                if (HomeLayer2.getAdapter(owner).isEmpty()) {
                    HandlerUtil.sendEmpty(HomeLayer2.getHandler(owner), 2);
                } else {
                    // The raw reply is cached only when the adapter is not empty after this load.
                    AdvertCache.write(HomeLayer2.getXmlPath(owner), result);
                }
            }
        }
    }
}
