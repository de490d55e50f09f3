package util.nwg;

import util.nwg.v40.V40NwgUtl;

/** NWGを使用するために必要なユーティリティを提供します。
 */
public final class
NwgUtl
    extends V40NwgUtl
{
}
