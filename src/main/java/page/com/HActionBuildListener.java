/*
 * Marker interface with no methods, grouping action-component build listeners under
 * HBuildListener.
 */
package page.com;

public interface HActionBuildListener extends HBuildListener {

}
