package util.nwg;

import util.nwg.v36.V36Nwg;

/** NWG通信クラス。
 *
 * このクラスはV36Nwgのエイリアスです。
 */
public class
V3Nwg
    extends V36Nwg
{
}
