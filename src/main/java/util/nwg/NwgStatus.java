/*
 * Final V36NwgStatus subclass whose clone casts the superclass copy to NwgStatus.
 */
package util.nwg;

import util.nwg.v36.V36NwgStatus;

public final class
NwgStatus
    extends V36NwgStatus
    implements Cloneable
{
    public Object
    clone() throws CloneNotSupportedException {
        NwgStatus nwgStatus = null;
        nwgStatus = (NwgStatus)super.clone();
        return nwgStatus;
    }
}
