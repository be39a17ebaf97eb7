/*
 * Orders AdDef objects ascending by their grade strings parsed as integers; AdItem.parseAdWithDefs
 * uses it to sort adDefs.
 */
package unnamed;

import java.util.Comparator;

/**
 * <p>功能描述：按清晰度等级比较AdDef的比较器 */
public class GradeComparator implements Comparator {

    public int compareGrade(AdDef ad1, AdDef ad2) {
        return (Integer.valueOf(ad1.grade) - Integer.valueOf(ad2.grade));
    }

    @Override
    public int compare(Object ad1, Object ad2) {
        return compareGrade((AdDef) ad1, (AdDef) ad2);
    }
}
