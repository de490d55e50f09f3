package util.nwg.v31;

import util.nwg.v30.V30NwgCommand;

/**
 * V3.1のコマンドはV3.0と同じ。
 */
public interface V31NwgCommand extends V30NwgCommand
{
}
