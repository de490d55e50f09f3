/*
 * Exposes V37toV40SIT under the name V3toSIT as a final class with no added members.
 */
package sit.v3;

import sit.v3.v40.V37toV40SIT;

public final class V3toSIT extends V37toV40SIT {
}
