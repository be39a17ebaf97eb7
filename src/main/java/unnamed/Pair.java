/*
 * Holds two untyped values in public, mutable fields named first and second.
 */
package unnamed;

public final class Pair {
	public Object first;
	public Object second;

	public Pair(Object first, Object second) {
		super();
		this.first = first;
		this.second = second;
	}
}
