/*
 * Thin final V40NwgInfo subclass that forwards construction from a name, an InetAddress or a
 * received DatagramPacket, and whose clone casts the superclass copy to NwgInfo.
 */
package util.nwg;

import java.net.DatagramPacket;
import java.net.InetAddress;

import util.nwg.v40.V40NwgInfo;

public final class
NwgInfo
    extends V40NwgInfo
    implements Cloneable
{
    public
    NwgInfo(String name){
        super(name);
    }

    public
    NwgInfo(InetAddress address){
        super(address);
    }

    public
    NwgInfo(DatagramPacket packet){
        super(packet);
    }

    public Object
    clone() throws CloneNotSupportedException {
        NwgInfo nwgInfo = null;
        nwgInfo = (NwgInfo)super.clone();
        return nwgInfo;
    }
}
