/*
 * Exposes V40BintoSIT under the name BintoSIT in sit.v3, as a final class with no added members.
 */
package sit.v3;

import sit.v3.v40.V40BintoSIT;

public final class BintoSIT extends V40BintoSIT {
}
