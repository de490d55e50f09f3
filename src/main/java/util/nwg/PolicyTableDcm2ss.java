/*
 * Exposes V35PolicyTableDcm2ss here, passing the given NwgManager to its constructor.
 */
package util.nwg;

import util.nwg.v35.V35PolicyTableDcm2ss;

public class
PolicyTableDcm2ss
    extends V35PolicyTableDcm2ss
{
    public
    PolicyTableDcm2ss(NwgManager nwgManager){
        super(nwgManager);
    }
}
