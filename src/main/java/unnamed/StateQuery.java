/*
 * Read-only query for three boolean states: enabled, selected and expanded.
 */
package unnamed;

public interface StateQuery
{
	boolean isEnabled();
	boolean isSelected();
	boolean isExpanded();
}
