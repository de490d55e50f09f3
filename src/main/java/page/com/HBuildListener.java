/*
 * Empty marker type that every component build-listener interface extends.
 */
package page.com;

public interface HBuildListener {

}
