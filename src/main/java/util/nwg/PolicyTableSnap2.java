/*
 * Exposes V35PolicyTableSnap2 here, passing the given NwgManager to its constructor.
 */
package util.nwg;

import util.nwg.v35.V35PolicyTableSnap2;

public class
PolicyTableSnap2
    extends V35PolicyTableSnap2
{
    public
    PolicyTableSnap2(NwgManager nwgManager){
        super(nwgManager);
    }
}
