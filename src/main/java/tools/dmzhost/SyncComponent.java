/*
 * Contract for display parts that keep validity and condition state and redraw themselves in
 * doComponent.
 */
package tools.dmzhost;

interface SyncComponent{
    public void setValid(boolean valid);
    public boolean isValid();
    public void setCondition(int condition);
    public void doComponent();
}
