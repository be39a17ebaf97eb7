/*
 * Holds a single integer resource id as a compile-time constant.
 */
package unnamed;

public final class MiscRes {
  public static final int throwcoins = 2131034112;
}
