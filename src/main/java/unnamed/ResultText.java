/*
 * Wraps one text value in a single public, mutable string field.
 */
package unnamed;

public class ResultText {
    public String text;
}
