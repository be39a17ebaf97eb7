/*
 * Single-method callback that receives an ad type, an event code and an untyped payload.
 */
package unnamed;

public interface EventCallback {

    public void onEvent(final int adType, final int what, final Object data);

}
