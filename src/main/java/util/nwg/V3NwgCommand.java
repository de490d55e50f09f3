package util.nwg;

import util.nwg.v36.V36NwgCommand;

/** NWGコマンドのインターフェース。
 *
 * このインターフェースはV36NwgCommandのエイリアスです。
 */
public interface
V3NwgCommand
    extends V36NwgCommand
{
}
