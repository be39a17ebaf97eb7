/*
 * Runnable given with that failure dialog; running it sends the same empty message 4 as
 * GoldEggCloseClick.
 */
package unnamed;

class GoldEggCloseRunnable implements Runnable {
    final GoldEggCallback outer;

    GoldEggCloseRunnable(GoldEggCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HandlerUtil.sendEmpty(null, 4);
    }
}
