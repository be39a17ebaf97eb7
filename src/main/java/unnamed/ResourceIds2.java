/*
 * Holds a single integer resource id constant named main.
 */
package unnamed;

public final class ResourceIds2 {
	public static final int main = 2131427328;
}
