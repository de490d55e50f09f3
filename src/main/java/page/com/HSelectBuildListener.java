/*
 * Common parent of the list box and radio build listeners.
 */
package page.com;

public abstract interface HSelectBuildListener extends HBuildListener
{
}
