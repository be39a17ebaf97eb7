/*
 * Orders CategoryItem objects by their numeric order field and puts code "-2" ahead of all others;
 * as a raw Comparator it casts both arguments.
 */
package unnamed;

import java.util.Comparator;

public class OrderComparator implements Comparator {
	// the category with code "-2" always sorts first
	public int compareOrder(CategoryItem o1, CategoryItem o2) {
		return "-2".equals(o1.code) ? -1 : "-2".equals(o2.code) ? 1 : Integer.valueOf(o1.order) - Integer.valueOf(o2.order);
	}
	@Override
	public int compare(Object o1, Object o2) {
		return compareOrder((CategoryItem) o1, (CategoryItem) o2);
	}

}
