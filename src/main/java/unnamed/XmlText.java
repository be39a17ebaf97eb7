/*
 * Holds a single text string; XmlBody uses it as its extra.
 */
package unnamed;

public class XmlText {
    public String text;

}
