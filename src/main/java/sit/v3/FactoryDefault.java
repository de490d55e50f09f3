/*
 * Exposes V40FactoryDefault as FactoryDefault in sit.v3, adding no members and remaining open to
 * subclassing.
 */
package sit.v3;

import sit.v3.v40.V40FactoryDefault;

public class FactoryDefault extends V40FactoryDefault {
}
