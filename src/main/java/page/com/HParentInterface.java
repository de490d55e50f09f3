/*
 * Lets a child query its parent's id and active id.
 */
package page.com;

public abstract interface HParentInterface
{
    public abstract int getId();
    public abstract int getActiveId();
}
