/*
 * Holds a single int resource id constant, throwcoins, whose 0x7f prefix falls in Android's
 * application resource range.
 */
package unnamed;

public final class ResourceIds3 {
    public static final int throwcoins = 0x7f050000;
}
