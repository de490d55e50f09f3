/*
 * Makes V36NwgDefine available as NwgDefine in sit.v3, adding no members of its own.
 */
package sit.v3;

import sit.v3.v36.V36NwgDefine;

public interface NwgDefine extends V36NwgDefine {
}
