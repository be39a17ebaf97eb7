/*
 * Runnable given with the error-code dialog; running it sends the same empty message 4 as
 * GoldEggRetryClick.
 */
package unnamed;

class GoldEggRetryRunnable implements Runnable {
    final GoldEggCallback outer;

    GoldEggRetryRunnable(GoldEggCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        HandlerUtil.sendEmpty(null, 4);
    }
}
