/*
 * Exposes V40SITtoBin as the final class SITtoBin, which implements NwgDefine and adds no members.
 */
package sit.v3;

import sit.v3.v40.V40SITtoBin;

public final class SITtoBin extends V40SITtoBin implements NwgDefine{
}
