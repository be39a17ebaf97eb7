package unnamed;

/**
 * One value of a response element.
 */
public class ValueInfo {
	public String value;
}
