/*
 * Orders AdItem objects ascending by their order strings parsed as integers; each order must be
 * numeric or Integer.valueOf throws.
 */
package unnamed;

import java.util.Comparator;

/**
 * <p>功能描述：比较AdItem顺序的比较器 */
public class OrderComparator2 implements Comparator {

    public int compareOrder(AdItem ad1, AdItem ad2) {

        return (Integer.valueOf(ad1.order) - Integer.valueOf(ad2.order));
    }

    @Override
    public int compare(Object ad1, Object ad2) {

        return compareOrder((AdItem) ad1, (AdItem) ad2);
    }
}
