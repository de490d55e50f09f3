/*
 * Declares no methods; it is the common supertype for post-event listeners.
 */
package page.com;

public interface PPostListener {
}
