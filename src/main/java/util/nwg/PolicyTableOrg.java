/*
 * Exposes V35PolicyTableOrg here, passing the given NwgManager to its constructor.
 */
package util.nwg;

import util.nwg.v35.V35PolicyTableOrg;

public class
PolicyTableOrg
    extends V35PolicyTableOrg
{
    public
    PolicyTableOrg(NwgManager nwgManager){
        super(nwgManager);
    }
}
